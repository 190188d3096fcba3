/*
 * Exercises the account screens reached from the me tab: personal information with the name and
 * avatar upload, settings with the version, cache clearing and the agreement page, logging out,
 * changing the password and cancelling the account. setUp starts a server, logs in and opens
 * MainActivity on the me tab, and each test then follows taps through MyTabTest's helpers, where
 * tap returns the intent it started and open builds that screen. Results are checked in the UI and
 * also by asking the server directly over HTTP through get. tearDown settles and stops the server,
 * so a changed password or a deleted account does not carry over to other tests.
 */
package com.cysarix.onlineschool.ui.my;

import static com.cysarix.onlineschool.ui.my.MyTabTest.click;
import static com.cysarix.onlineschool.ui.my.MyTabTest.meTab;
import static com.cysarix.onlineschool.ui.my.MyTabTest.open;
import static com.cysarix.onlineschool.ui.my.MyTabTest.tap;
import static com.cysarix.onlineschool.ui.my.MyTabTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.MainActivity;
import com.cysarix.onlineschool.ui.my.activity.InformationActivity;
import com.cysarix.onlineschool.utils.FileUtils;
import com.jiangjun.library.user.UserConfig;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Personal information, settings, password and account, reached from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    StandInServer server;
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

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A reply of the server, as text. */
    String get(String path) throws Exception {
        // The path is added straight after getUrl, so callers pass paths with no leading slash,
        // and try-with-resources closes the stream.
        try (InputStream in = new URL(server.getUrl() + path).openStream()) {
            // Decoded as UTF-8 so that the Chinese text looked for in replies compares correctly.
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** Taps the sure button of the prompt dialog showing now. */
    static void confirm() {
        // Takes the newest dialog, so call it right after the tap that shows the prompt.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        // Idles the main looper so work posted by the sure button has run before the test checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the avatar and picks from the album; the picker's intent. */
    private static Intent pickFromAlbum(Activity info) {
        // The avatar tap shows a popup window rather than a dialog, so the popup is found through
        // the application.
        click(info, R.id.userPhoto);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_album).performClick();
        // The picker is started for a result, and its intent is kept so the result can be
        // delivered against it later.
        return shadowOf(info).getNextStartedActivityForResult().intent;
    }

    /** The album returns a picture to the screen, which then saves; the picture. */
    private static File returnPictureAndSave(Activity info, Intent pick) throws Exception {
        File png = File.createTempFile("avatar", ".png");
        // Seven bytes beginning with the four-byte PNG signature prefix, which the server's stored
        // avatar is later compared against byte for byte.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // Delivers RESULT_OK with the file's Uri, as if the album had answered.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // A second passes before the save tap, since taps closer together can be merged into one.
        Thread.sleep(1000);
        click(info, R.id.tev_save);
        // The screen finishing marks the end of the save.
        StandIn.waitFor(info::isFinishing);
        return png;
    }

    /** The avatar the server keeps for the user. */
    private byte[] avatar() throws Exception {
        // Fetches the user record with the current token and follows data.user.headPicUrl to
        // download the picture the server keeps.
        String avatar = com.google.gson.JsonParser.parseString(get("api/user/findAppUser?token=" + UserConfig.getUser().getToken()))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("user").get("headPicUrl").getAsString();
        try (InputStream in = new URL(avatar).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void informationSavesANewNameAndAvatar() throws Exception {
        Activity info = open(tap(main, R.id.user_name));
        // Waits for the name loaded from the server, so that load cannot replace the name typed
        // next.
        StandIn.waitFor(() -> "张同学".equals(text(info, R.id.tickName)));
        // The phone number is shown with its middle four digits starred.
        assertEquals("138****0001", text(info, R.id.user_phone));
        type(info, R.id.tickName, "王同学");
        Intent pick = pickFromAlbum(info);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = returnPictureAndSave(info, pick);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The me tab itself must show the new name after saving.
        StandIn.waitFor(() -> "王同学".equals(text(main, R.id.user_name)));
        // Byte-for-byte equality proves the upload reached the server intact.
        assertArrayEquals(Files.readAllBytes(png.toPath()), avatar());
    }

    @Test
    public void anAvatarPickedWhileTheScreenIsRecreatedStillArrives() throws Exception {
        // A controller is kept, rather than using open, so the screen can be recreated between the
        // pick and its result.
        ActivityController<InformationActivity> screen = Robolectric.buildActivity(InformationActivity.class, tap(main, R.id.user_name)).setup();
        Intent pick = pickFromAlbum(screen.get());
        // The result goes to the recreated activity, not the instance that started the picker, and
        // the picture must still be saved.
        File png = returnPictureAndSave(screen.recreate().get(), pick);
        assertArrayEquals(Files.readAllBytes(png.toPath()), avatar());
        // This screen was built here, so it is torn down here.
        screen.pause().stop().destroy();
    }

    @Test
    public void settingsShowTheVersionAndClearTheCache() throws Exception {
        // Empties the folder first, so the cache size shown comes only from this 2048-byte file.
        String dir = FileUtils.getFileAbsolutePath("/self");
        FileUtils.delAllFile(dir);
        File self = new File(dir, "handout.pdf");
        Files.write(self.toPath(), new byte[2048]);
        Activity settings = open(tap(main, R.id.img_setting));
        assertEquals("1.0", text(settings, R.id.tev_versionname));
        // 2048 bytes are shown as 2k.
        assertEquals("2k", text(settings, R.id.tev_ver));
        tap(settings, R.id.my_clear);
        confirm();
        // Clearing finishes asynchronously, so the test waits for its toast.
        StandIn.waitFor(() -> "缓存清理完成！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(settings, R.id.tev_ver));
        assertTrue(!self.exists());
    }

    @Test
    public void settingsOpenTheAgreementsFromTheServer() throws Exception {
        Activity settings = open(tap(main, R.id.img_setting));
        Intent web = tap(settings, R.id.tev_privacypolicy);
        Activity page = open(web);
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The page must load the server's agreement page with type=1.
        assertEquals(server.getUrl() + "api/app_h5/registerAgreementH5?type=1", url);
        // A direct fetch confirms that the server serves the privacy text at that address.
        assertTrue(get("api/app_h5/registerAgreementH5?type=1").contains("隐私政策"));
    }

    @Test
    public void logOutClearsTheUserAndOpensTheLoginChoice() throws Exception {
        Activity settings = open(tap(main, R.id.img_setting));
        tap(settings, R.id.tev_log_out);
        confirm();
        // The token may be cleared to null or to empty, and either passes.
        assertTrue(UserConfig.getUser().getToken() == null || UserConfig.getUser().getToken().isEmpty());
        // Only the bare class name is compared, with the package stripped off.
        assertEquals("SelectLoginActivity", shadowOf(settings).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertTrue(main.isFinishing() && settings.isFinishing());
    }

    @Test
    public void changePasswordNeedsANewLoginWithTheNewPassword() throws Exception {
        Activity settings = open(tap(main, R.id.img_setting));
        Activity change = open(tap(settings, R.id.tev_changepassword));
        // The current password 123456 goes first, then the new one twice.
        type(change, R.id.et_1, "123456");
        type(change, R.id.et_2, "abcdef");
        type(change, R.id.et_3, "abcdef");
        click(change, R.id.tv_search);
        StandIn.waitFor(change::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A password change must send the user to LoginActivity and finish the screens behind it.
        assertEquals("LoginActivity", shadowOf(change).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        // Logging in with the new password shows that the server stored it.
        StandIn.logIn("13800000001", "abcdef");
    }

    @Test
    public void cancelAccountDeletesItOnTheServer() throws Exception {
        Activity settings = open(tap(main, R.id.img_setting));
        Activity cancel = open(tap(settings, R.id.tev_cancelaccount));
        click(cancel, R.id.tev_cancel);
        StandIn.waitFor(cancel::isFinishing);
        assertEquals("SelectLoginActivity", shadowOf(cancel).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertTrue(UserConfig.getUser().getToken() == null || UserConfig.getUser().getToken().isEmpty());
        // The server must now refuse the account's old credentials.
        assertTrue(get("api/user/mobilePwdAppLogin?mobile=13800000001&pwd=123456").contains("手机号或密码错误"));
    }
}
