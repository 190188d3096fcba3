/*
 * Checks the guards the me tab's screens apply before they call the server, and how they react to
 * the server's refusal. The guards cover network state, unchanged or blank names, password field
 * rules and the feedback form's required fields. Each test builds the me tab through
 * MyTabTest.meTab after the server starts and the user logs in. Most taps go through press so that
 * a one-second guard against double taps does not drop them.
 */
package com.cysarix.onlineschool.ui.my;

import static com.cysarix.onlineschool.ui.my.AccountJobsTest.type;
import static com.cysarix.onlineschool.ui.my.MyTabTest.click;
import static com.cysarix.onlineschool.ui.my.MyTabTest.list;
import static com.cysarix.onlineschool.ui.my.MyTabTest.meTab;
import static com.cysarix.onlineschool.ui.my.MyTabTest.open;
import static com.cysarix.onlineschool.ui.my.MyTabTest.tap;
import static com.cysarix.onlineschool.ui.my.MyTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.MainActivity;
import com.jiangjun.library.user.UserConfig;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The checks the me tab's jobs make before and after asking the server. */
@RunWith(RobolectricTestRunner.class)
public class MyRulesTest {
    StandInServer server;
    /**
     * The main screen with the me tab chosen, shared by every test in this class.
     */
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.logIn();
        main = meTab();
    }

    @After
    public void tearDown() {
        StandIn.settle();
        server.stop();
    }

    /** Taps a view a second later than the last tap, as a user does, and runs what it sends. */
    static void press(Activity activity, int id) throws InterruptedException {
        // A tap within a second of the previous one is dropped as a double tap, so waiting first
        // makes each press count.
        Thread.sleep(1000);
        click(activity, id);
    }

    @Test
    public void entriesNeedTheNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the device reads as offline. The settings entry then starts
        // no screen, so tap returns null.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNull(tap(main, R.id.img_setting));
        assertEquals("请连接网络后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void informationSavesOnlyAChangedNonBlankName() throws Exception {
        Activity info = open(tap(main, R.id.user_name));
        // The form is checked only after the server's nickname has loaded into it.
        StandIn.waitFor(() -> "张同学".equals(text(info, R.id.tickName)));
        press(info, R.id.tev_save);
        assertEquals("请修改内容后再保存", ShadowToast.getTextOfLatestToast());
        // A single space is rejected in the same way as an empty name.
        type(info, R.id.tickName, " ");
        press(info, R.id.tev_save);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
    }

    @Test
    public void passwordChangeChecksTheFieldsAndTheOldPassword() throws Exception {
        // Opens settings, then the change-password screen from it.
        Activity change = open(tap(open(tap(main, R.id.img_setting)), R.id.tev_changepassword));
        type(change, R.id.et_1, "123456");
        type(change, R.id.et_2, "123456");
        // The checks run in the order the toasts show: equal old and new passwords first, then
        // mismatched new passwords, then the server's answer.
        press(change, R.id.tv_search);
        assertEquals("新旧密码不能相同", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_2, "abcdef");
        type(change, R.id.et_3, "abcdeg");
        press(change, R.id.tv_search);
        assertEquals("两次新密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_1, "000000");
        type(change, R.id.et_3, "abcdef");
        press(change, R.id.tv_search);
        // Only this case reaches the server, which rejects the old password 000000. The toast
        // arrives asynchronously, so the check waits for it.
        StandIn.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        // A rejected change keeps the screen open and leaves the stored login token in place.
        assertFalse(UserConfig.getUser().getToken().isEmpty());
    }

    @Test
    public void feedbackNeedsATypeAndTextAndADeletedPictureLeavesTheServer() throws Exception {
        Activity form = open(tap(open(tap(main, R.id.tev_questionfeedback)), R.id.tev_edit));
        StandIn.waitFor(() -> list(form, R.id.my_recyclerviewqtype).getChildCount() == 3);
        // With nothing filled in, the missing type is reported before the missing text.
        press(form, R.id.tev_submit);
        assertEquals("选择反馈类型", ShadowToast.getTextOfLatestToast());
        list(form, R.id.my_recyclerviewqtype).getChildAt(0).performClick();
        press(form, R.id.tev_submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        File picture = FeedbackJobsTest.attach(form);
        // The uploaded picture's URL is read before deletion so the server's copy can still be
        // fetched afterwards.
        String url = ((com.cysarix.onlineschool.ui.my.adaper.SelectedImageAdapter) list(form, R.id.rv_selected_image).getAdapter()).getData().get(0).getUrl();
        RecyclerView images = list(form, R.id.rv_selected_image);
        images.getChildAt(0).findViewById(R.id.img_del).performClick();
        // After the picture is deleted, only the "add" tile remains.
        assertEquals(1, images.getAdapter().getItemCount());
        // Waits until the content at the old URL no longer matches the file, showing that the
        // deletion reached the server.
        StandIn.waitFor(() -> !Arrays.equals(bytes(url), bytes(picture)));
    }

    /**
     * Reads every byte of a File or of a URL string. Checked exceptions are wrapped so the method
     * can be called inside the waitFor lambda.
     */
    static byte[] bytes(Object source) {
        try (InputStream in = source instanceof File ? Files.newInputStream(((File) source).toPath()) : new URL((String) source).openStream()) {
            return in.readAllBytes();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
