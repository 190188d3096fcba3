/*
 * Checks the request helpers NovateUtils and BasePresenter against one StandInServer, which is
 * shared by every test in the class. setUp points NovateUtils.Url at that server before each test.
 * Every callback writes into an AtomicReference, and each result is prefixed with "!" when the
 * callback ran off the main thread. await polls that reference while idling the Robolectric main
 * looper, so callbacks posted there can run. One test registers by SMS code, stores the returned
 * token and repeats a tokened request from a worker thread. The other test sends a refused login
 * and an expired token through the error paths.
 */
package com.jiangjun.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.user.User;
import com.jiangjun.library.user.UserConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

/**
 * NovateUtils and BasePresenter against the stand-in server: replies, errors and the token, on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkTest {
    private static StandInServer server;
    private Context context;
    /** "path=data" from onSuccess, "fail:msg" from onFail, with "!" when not on the main thread. */
    private final AtomicReference<String> viewResult = new AtomicReference<>();
    /**
     * Both callbacks write one string into viewResult, so a whole result can be compared with a
     * single assertEquals.
     */
    private final BaseContract.View view = new BaseContract.View() {
        @Override
        public void onSuccess(String url, Object data) {
            viewResult.set(thread() + url + "=" + new Gson().toJson(data));
        }

        @Override
        public void onFail(String msg) {
            viewResult.set(thread() + "fail:" + msg);
        }
    };

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(0);
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Runs before every test because both tests write or read the user through UserConfig.
        UserConfig.init(context);
        NovateUtils.Url = server.getUrl();
    }

    private static String thread() {
        // An empty prefix means the main thread, so "!api/x=..." shows a callback ran elsewhere.
        return Looper.myLooper() == Looper.getMainLooper() ? "" : "!";
    }

    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        // Waits at most 10000 ms. Each pass runs the main looper's queued tasks, then sleeps 10
        // ms. getAndSet(null) empties the slot so the next await on the same reference waits for a
        // fresh result.
        long end = System.currentTimeMillis() + 10000;
        while (ref.get() == null) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("no callback");
            Thread.sleep(10);
        }
        return ref.getAndSet(null);
    }

    private static Map<String, Object> params(String... kv) {
        Map<String, Object> map = new HashMap<>();
        // Arguments alternate key and value, so params("mobile", m, "code", c) gives {mobile=m,
        // code=c}. An odd count throws ArrayIndexOutOfBoundsException at kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    @Test
    public void loginPostThenTokenedGetFromWorkerThread() throws Exception {
        String mobile = "13900001111";
        BasePresenter<BaseContract.View> presenter = new BasePresenter<>(view);
        presenter.getPostData(context, "/api/user/register/sms/code", params("mobile", mobile), false);
        // The reply carries no data, so Gson writes null. The missing "!" shows onSuccess ran on
        // the main thread.
        assertEquals("/api/user/register/sms/code=null", await(viewResult));

        AtomicReference<User> user = new AtomicReference<>();
        AtomicReference<String> userThread = new AtomicReference<>();
        NovateUtils.getInstance().Post(context, "api/user/registerAndLogin/mobileCodeV3",
                params("mobile", mobile, "code", server.lastSmsCode(mobile)), false, new NovateUtils.setRequestReturn<User>() {
                    @Override
                    public void onSuccee(User response) {
                        userThread.set(thread());
                        user.set(response);
                    }

                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        fail(e.getMessage());
                    }
                });
        // await returns the User and clears the slot; the callback thread was recorded separately
        // in userThread.
        User.DataBean data = await(user).getData();
        assertEquals("", userThread.get());
        assertEquals(mobile, data.getMobile());
        assertFalse(data.getToken().isEmpty());
        // Stored so later requests carry the token; the round trip shows UserConfig keeps it.
        UserConfig.setUser(data);
        assertEquals(data.getToken(), UserConfig.getUser().getToken());

        // findAppUser needs the token; called off the main thread as CurriculumFragment does.
        Thread worker = new Thread(() -> presenter.getData(context, "api/user/findAppUser", params(), false));
        worker.start();
        // join only waits until getData has been called; the reply arrives later, so await still
        // idles the main looper. startsWith on the bare path also rules out a "!" prefix, so
        // onSuccess ran on the main thread.
        worker.join();
        String result = await(viewResult);
        assertTrue(result, result.startsWith("api/user/findAppUser={\"user\":{"));
        assertTrue(result, result.contains("\"mobile\":\"" + mobile + "\""));
    }

    @Test
    public void refusedRequestsReachOnErrorAndInvalidTokenTheListener() throws Exception {
        AtomicReference<String> error = new AtomicReference<>();
        NovateUtils.getInstance().Post(context, "api/user/mobilePwdAppLogin", params("mobile", "13900002222", "pwd", "123456"),
                false, new NovateUtils.setRequestReturn<Object>() {
                    @Override
                    public void onSuccee(Object response) {
                        fail("refused login succeeded");
                    }

                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        error.set(thread() + e.getMessage());
                    }
                });
        // No "!" prefix, so onError also ran on the main thread.
        assertEquals("手机号或密码错误", await(error));

        AtomicReference<String> invalidation = new AtomicReference<>();
        NovateUtils.getInstance().setSetReturnTokenInvalidation(code -> invalidation.set(thread() + code));
        // fromJson fills only the token field, giving a user whose token the server refuses.
        UserConfig.setUser(new Gson().fromJson("{\"token\":\"expired\"}", User.DataBean.class));
        new BasePresenter<>(view).getPostData(context, "api/user/findAppUser", params(), false);
        assertEquals("fail:令牌失效", await(viewResult));
        // Read without waiting, so the listener must already have fired, on the main thread,
        // before onFail's result arrived.
        assertEquals("401", invalidation.get());
    }
}
