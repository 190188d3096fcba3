/*
 * Tests the me tab on the main screen: its header from the server, its entries, customer service,
 * sharing, the live list and the about-us pages. Its static helpers are also used by the other
 * tests in this package. meTab yields a main screen with the header loaded and no pending started
 * intents. tap and click perform a tap and run the main looper. open builds the activity an intent
 * names. list lays out a RecyclerView so its rows can be read. A test typically chains
 * open(tap(...)) to follow the app from screen to screen.
 */
package com.cysarix.onlineschool.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.MainActivity;
import com.cysarix.onlineschool.ui.my.activity.MyLiveListActivity;
import com.cysarix.onlineschool.ui.my.activity.ShareFriendsActivity;

import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The me tab as the launcher's main screen shows it: header from the server, its entries, service and share. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.logIn();
    }

    @After
    public void tearDown() {
        StandIn.settle();
        server.stop();
    }

    /** The main screen with the me tab chosen and its header loaded. */
    static MainActivity meTab() throws Exception {
        // setup takes the activity through create, start and resume before the tab views are
        // looked for.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.waitFor(() -> main.findViewById(R.id.main_tab_my) != null);
        main.findViewById(R.id.main_tab_my).performClick();
        // The header counts as loaded once the user name view exists and shows text from the
        // server.
        StandIn.waitFor(() -> main.findViewById(R.id.user_name) != null && text(main, R.id.user_name).length() > 0);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        Thread.sleep(1000); // a tap on the same entry within a second is dropped as a double tap
        return main;
    }

    /** Taps a view and returns the screen it starts at once (null if none). */
    static Intent tap(Activity activity, int id) {
        click(activity, id);
        // Returns null when the tap started nothing, as in the offline check, where a toast is
        // shown instead.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, so started intents and toasts are
        // recorded before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen an Intent names, as the system would. */
    static Activity open(Intent intent) throws Exception {
        // The intent must name an explicit component. Its class name is loaded and must be an
        // Activity subclass.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The number of data rows a list's adapter holds. */
    static int rows(Activity activity, int id) {
        // Counts the adapter's data rather than child views, so it works before layout. The
        // adapter must be a BaseQuickAdapter.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list(activity, id).getAdapter()).getData().size();
    }

    static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // measure(0, 0) gives unspecified specs and layout fixes a 1080×1920 size, so the
        // adapter's rows are bound as child views.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void headerShowsTheServersProfileAndEntriesOpenTheirScreens() throws Exception {
        MainActivity main = meTab();
        assertEquals("张同学", text(main, R.id.user_name));
        // ids and screens are matched by index: each tap of ids[i] must start the screen named by
        // screens[i].
        int[] ids = {R.id.user_pic, R.id.img_setting, R.id.my_tiku, R.id.my_ksyx, R.id.my_about, R.id.my_order,
                R.id.tev_questionfeedback, R.id.lay_livebroadcast, R.id.tev_agreement, R.id.tev_examinationtime,
                R.id.tev_offlinecourse, R.id.tev_coupon, R.id.my_course};
        String[] screens = {"InformationActivity", "SettingActivity", "MyQuestionBankActivity", "ChoiceTypeActivity",
                "AboutUsActivity", "OrderListActivity", "QuestionFeedbackActivity1", "MyLiveListActivity",
                "MyAgreementActivity", "ExaminationTimeActivity", "OfflineCourseActivity", "MyCouponsActivity", "MyCourseActivity"};
        for (int i = 0; i < ids.length; i++) {
            Intent next = tap(main, ids[i]);
            assertNotNull(screens[i], next);
            // The regex strips everything up to the last dot, e.g.
            // ".ui.my.activity.SettingActivity" becomes "SettingActivity".
            assertEquals(screens[i], next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
    }

    @Test
    public void customerServiceNeedsWeChat() throws Exception {
        MainActivity main = meTab();
        tap(main, R.id.tev_xkzx);
        // Customer service shows this toast instead of opening a screen when WeChat is not found.
        assertEquals("请新安装微信后再使用此功能！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteSharesToWeChat() throws Exception {
        MainActivity main = meTab();
        tap(main, R.id.tev_yqhy);
        // The invite entry opens a share sheet as a dialog, and its moments item starts the share.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tev_share_moments).performClick();
        StandIn.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myCourseTabSwitchesToTheCurriculumPage() throws Exception {
        MainActivity main = meTab();
        tap(main, R.id.tev_my_course);
        // This entry switches the main pager to page 1 and starts no screen.
        StandIn.waitFor(() -> ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.home_viewpager)).getCurrentItem() == 1);
    }

    @Test
    public void myLivesListsTheClassesWithLives() throws Exception {
        // Three classes are granted, but only two appear in the live list. The second row opens
        // class c03.
        server.grantPurchase("13800000001", "c01");
        server.grantPurchase("13800000001", "c02");
        server.grantPurchase("13800000001", "c03");
        // The cast holds because the earlier entry test shows lay_livebroadcast starts
        // MyLiveListActivity.
        MyLiveListActivity lives = (MyLiveListActivity) open(tap(meTab(), R.id.lay_livebroadcast));
        StandIn.waitFor(() -> rows(lives, R.id.my_recyclerView) == 2);
        RecyclerView rows = list(lives, R.id.my_recyclerView);
        assertEquals("初级会计全程班", ((TextView) rows.getChildAt(0).findViewById(R.id.tev_classname)).getText().toString());
        assertEquals("初级会计直播冲刺班", ((TextView) rows.getChildAt(1).findViewById(R.id.tev_classname)).getText().toString());
        rows.getChildAt(1).findViewById(R.id.rel_tostudy).performClick();
        assertEquals("c03", shadowOf(lives).getNextStartedActivity().getStringExtra("classId"));
    }

    @Test
    public void aboutUsListsTheSchoolsPagesAndOpensOne() throws Exception {
        Activity about = open(tap(meTab(), R.id.my_about));
        StandIn.waitFor(() -> rows(about, R.id.recyclerView) == 3);
        RecyclerView rows = list(about, R.id.recyclerView);
        assertEquals("师资力量", ((TextView) rows.getChildAt(1).findViewById(R.id.tev_name)).getText().toString());
        rows.getChildAt(1).performClick();
        Activity page = open(shadowOf(about).getNextStartedActivity());
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // Tapping row 1 loads the server's H5 page with that page's id, u2, as the query
        // parameter.
        assertEquals(server.getUrl() + "api/app_h5/findAboutUsH5?aboutUsId=u2", url);
        // The loaded URL is fetched from the server to check that the page's text is served there.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("学校拥有百余名一线授课教师。"));
        }
    }

    /** The screen has no caller in the app (only the unused OldMyFragment starts it). */
    @Test
    public void shareFriendsSharesToWeChat() throws Exception {
        // The screen is built directly because no entry of the me tab reaches it.
        Activity share = Robolectric.buildActivity(ShareFriendsActivity.class).setup().get();
        tap(share, R.id.tv_but);
        ShadowDialog.getLatestDialog().findViewById(R.id.tev_share_wechat).performClick();
        StandIn.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
