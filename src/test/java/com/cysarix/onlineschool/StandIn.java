package com.cysarix.onlineschool;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cysarix.onlineschool.ui.MyApplication;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.user.User;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.ButtonUtils;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** Tests' one helper: the stand-in server in-process on a free port, a logged-in user, and waiting on the main looper. */
public final class StandIn {
    private static final List<StandInServer> SERVERS = new ArrayList<>();

    private StandIn() {
    }

    /**
     * Starts the stand-in server and points the app at it. Also reopens the two double-tap guards, which keep their
     * state in statics: ButterKnife's is reopened by a message on the main looper, so a previous test that ended
     * before the looper ran leaves it shut; ButtonUtils' last tap time would swallow this test's first tap.
     */
    public static StandInServer start() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field lastTap = ButtonUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0);
        StandInServer server = new StandInServer(0);
        server.start();
        NovateUtils.Url = server.getUrl();
        SERVERS.add(server);
        return server;
    }

    /**
     * Lets the replies still on their way arrive within this test: one that arrives later is posted to the next
     * test's main looper, where it lays out a screen of this one. Each test that starts the server ends with it.
     */
    public static void settle() {
        try {
            for (int quiet = 0; quiet < 3; ) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                boolean busy = false;
                for (StandInServer server : SERVERS) busy |= server.busy() > 0;
                quiet = busy ? 0 : quiet + 1;
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        SERVERS.clear();
    }

    /** Logs a seed user in through the app's password login path and keeps it as the app does. */
    public static void logIn(String mobile, String pwd) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("pwd", pwd);
        NovateUtils.getInstance().Post(MyApplication.getApplication(), "api/user/mobilePwdAppLogin", params, false,
                new NovateUtils.setRequestReturn<User>() {
                    @Override
                    public void onSuccee(User response) {
                        UserConfig.setUser(response.getData());
                    }

                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                    }
                });
        waitFor(() -> mobile.equals(UserConfig.getUser().getMobile()));
    }

    /** The first seed user (categories chosen), logged in. */
    public static void logIn() throws Exception {
        logIn("13800000001", "123456");
    }

    /** Runs the main looper (where replies arrive) until the condition holds; fails after 15 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
