/*
 * Exercises CurriculumDetailsActivity, started through its own startActivity helper via Ui.open,
 * for a user logged in before each test. open waits for the expected tab count. Ui.list waits for
 * a catalogue fragment's rows. tapLesson expands a chapter, then a package, then taps a lesson,
 * walking the three levels the catalogue lists use. The tests check the header figures, which
 * lessons play before and after purchase, enrolment creating an order, share and customer-service
 * toasts, saved progress and advancing to the next lesson, reloading after recreation, entering
 * the live room, and the entries and player buttons a buyer gets.
 */
package com.cysarix.onlineschool.ui.curriculum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.curriculum.Ui;
import com.cysarix.onlineschool.ui.curriculum.fragment.ClassScheduleFragment;
import com.cysarix.onlineschool.ui.curriculum.fragment.LiveCatalogFragment;
import com.cysarix.onlineschool.ui.home.activity.AskingQuestionsActivity;
import com.cysarix.onlineschool.ui.login.HomeWebActivity;
import com.cysarix.onlineschool.ui.my.activity.PayDetailsActivity;
import com.cysarix.onlineschool.ui.my.model.PayOrderBean;
import com.cysarix.onlineschool.utils.PIPManager;
import com.dueeeke.videoplayer.player.VideoView;
import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** CurriculumDetailsActivity, opened as the course list opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailsTest {
    private StandInServer server;
    /**
     * Set by open and read by plays and every test.
     */
    private CurriculumDetailsActivity page;

    @Before
    public void logIn() throws Exception {
        server = StandIn.start();
        StandIn.logIn();
    }

    @After
    public void stop() {
        StandIn.settle();
        server.stop();
    }

    /**
     * tabs is the count the TabLayout must reach before the page is used; every test here passes
     * 4. All arguments but classId are the same in each call.
     */
    private void open(String classId, int tabs) throws Exception {
        page = Ui.open(CurriculumDetailsActivity.class,
                caller -> CurriculumDetailsActivity.startActivity(caller, "0", classId, 1, null, "", "", ""));
        TabLayout tabLayout = page.findViewById(R.id.tabLayout);
        StandIn.waitFor(() -> tabLayout.getTabCount() == tabs);
    }

    /** Opens chapter and package, then taps the lesson. */
    private static void tapLesson(RecyclerView list, String chapter, String pack, String lesson) throws Exception {
        // Each tapRow pauses a second first and looks only at rows on screen. So the package row
        // is found only after the chapter tap shows it, and the lesson row only after the package
        // tap.
        Ui.tapRow(list, chapter, R.id.layout_item_1);
        Ui.tapRow(list, pack, R.id.layout_item_2);
        Ui.tapRow(list, lesson, R.id.layout_item_3);
    }

    /** Waits until the player plays the server's file. */
    private void plays(String file) throws Exception {
        VideoView video = page.findViewById(R.id.video_view);
        // Playback must have started, and the URL must equal the server's base URL followed by the
        // file path.
        StandIn.waitFor(() -> video.isPlaying() && (server.getUrl() + file).equals(video.getUrl()));
    }

    @Test
    public void notBoughtShowsTheCourseAndPlaysOnlyFreeLessons() throws Exception {
        open("c01", 4);
        assertEquals("初级会计全程班", Ui.text(page, R.id.tv_name));
        assertEquals("3.33小时", Ui.text(page, R.id.tv_1));
        assertEquals("10课时", Ui.text(page, R.id.tv_2));
        assertEquals("考试时间：2027-05-17", Ui.text(page, R.id.tev_examinationtime));
        assertEquals("1980", Ui.text(page, R.id.tv_price));
        assertEquals("￥2980", Ui.text(page, R.id.tv_original_price));
        assertEquals("356人已报名", Ui.text(page, R.id.tv_sign_up));
        // recycler_type_1 holds three entries for c01.
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.recycler_type_1)).getAdapter().getItemCount());
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        assertEquals(List.of("课程介绍", "直播目录", "录播目录", "常见问题"), List.of(tabs.getTabAt(0).getText().toString(),
                tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString(), tabs.getTabAt(3).getText().toString()));

        // The free trial is the free replay the live catalogue offers.
        RecyclerView live = Ui.list(page, LiveCatalogFragment.class, R.id.my_recyclerView);
        // The test waits until the player has a URL before tapping tv_guankan.
        StandIn.waitFor(() -> ((VideoView) page.findViewById(R.id.video_view)).getUrl() != null);
        page.findViewById(R.id.tv_guankan).performClick();
        plays("files/video/rp-l01.mp4");
        // Not bought: tapping a live lesson only shows the sign-up toast.
        tapLesson(live, "实务直播精讲", "实务第一次直播", "实务第一次直播");
        assertEquals("收费课程，请先报名", ShadowToast.getTextOfLatestToast());

        // Unbought, tab 2 is the recorded catalogue.
        tabs.getTabAt(2).select();
        RecyclerView recorded = Ui.list(page, ClassScheduleFragment.class, R.id.recyclerView);
        tapLesson(recorded, "基础精讲", "第一章 会计概述", "1.2 会计的职能");
        assertEquals("收费课程，请先报名", ShadowToast.getTextOfLatestToast());
        // Lesson 1.1 plays without purchase, and its name fills tev_videoname.
        Ui.tapRow(recorded, "1.1 会计的概念与目标", R.id.layout_item_3);
        plays("files/video/c01-v1.mp4");
        assertEquals("1.1 会计的概念与目标", Ui.text(page, R.id.tev_videoname));
    }

    @Test
    public void enrolOpensPaymentForANewOrder() throws Exception {
        open("c03", 4);
        page.findViewById(R.id.tv_baoming).performClick();
        // tv_baoming starts PayDetailsActivity with a serialized PayOrderBean.DataBean as "data",
        // for c03, which is not bought here.
        PayOrderBean.DataBean order = (PayOrderBean.DataBean) Ui.started(page, PayDetailsActivity.class).getSerializableExtra("data");
        assertTrue(order.getOrderNo().startsWith("LK"));
        assertEquals("初级会计直播冲刺班", order.getClassName());
    }

    @Test
    public void shareAndCustomerService() throws Exception {
        open("c01", 4);
        page.findViewById(R.id.img_share).performClick();
        // The share dialog's WeChat option ends in the toast 分享成功.
        ShadowDialog.getLatestDialog().findViewById(R.id.tev_share_wechat).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The one-second pause keeps the customer-service click apart from the share click, as
        // Ui.tap does for rows.
        Thread.sleep(1000);
        page.findViewById(R.id.tv_kefu).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请新安装微信后再使用此功能！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void boughtPlaysLessonsSavesProgressAndAdvances() throws Exception {
        server.grantPurchase("13800000001", "c01");
        open("c01", 4);
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        // Once bought, tab 2 has a custom view labelled 我的答疑, so the recorded catalogue is reached
        // through tab 1.
        assertEquals("我的答疑", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tev_tabname)).getText().toString());
        tabs.getTabAt(1).select();
        RecyclerView recorded = Ui.list(page, ClassScheduleFragment.class, R.id.recyclerView);
        VideoView video = page.findViewById(R.id.video_view);
        tapLesson(recorded, "基础精讲", "第一章 会计概述", "1.2 会计的职能");
        plays("files/video/c01-v2.mp4");
        assertEquals("0%", Ui.text(page, R.id.tev_jindu));

        // 30 s watched, paused and played on; the progress is kept: playing the lesson again starts there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Ui.tapText(video, "暂停");
        Ui.tapText(video, "播放");
        assertTrue(video.getCurrentPosition() >= 30000);
        Ui.tapText(video, "暂停");
        // Tapping the same lesson after pausing must resume from the kept position rather than
        // zero.
        Ui.tapRow(recorded, "1.2 会计的职能", R.id.layout_item_3);
        StandIn.waitFor(() -> video.isPlaying() && video.getCurrentPosition() >= 30000);

        // At its end the next lesson of the catalogue plays.
        Thread.sleep(1000);
        // Calling onCompletion directly ends c01-v2 without playing it through; c01-v3 must
        // follow.
        video.onCompletion();
        StandIn.waitFor(() -> video.getUrl().endsWith("c01-v3.mp4") && video.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // A second apart from the last tap, img_back finishes the page.
        Thread.sleep(1000);
        page.findViewById(R.id.img_back).performClick();
        StandIn.waitFor(page::isFinishing);
    }

    @Test
    public void theCataloguesLoadAgainWhenTheScreenIsRecreated() throws Exception {
        open("c01", 4);
        Ui.list(page, LiveCatalogFragment.class, R.id.my_recyclerView);
        // A second screen is built from the same intent and recreated. Both catalogues must fill
        // again on it, and its lifecycle is then run to destroy.
        ActivityController<CurriculumDetailsActivity> screen = Robolectric.buildActivity(CurriculumDetailsActivity.class, page.getIntent()).setup().recreate();
        Ui.list(screen.get(), LiveCatalogFragment.class, R.id.my_recyclerView);
        Ui.list(screen.get(), ClassScheduleFragment.class, R.id.recyclerView);
        screen.pause().stop().destroy();
    }

    @Test
    public void watchLiveEntersTheLiveRoomOfTheCatalogue() throws Exception {
        server.grantPurchase("13800000001", "c01");
        open("c01", 4);
        Ui.list(page, LiveCatalogFragment.class, R.id.my_recyclerView);
        // image_tolook starts PolyvCloudClassHomeActivity, passing the live's title, its playback
        // URL on the server and the viewer's name.
        page.findViewById(R.id.image_tolook).performClick();
        Intent room = Ui.started(page, PolyvCloudClassHomeActivity.class);
        assertEquals("初级会计备考规划公开课", room.getStringExtra("title"));
        assertEquals(server.getUrl() + "files/live/l01.mp4", room.getStringExtra("playbackUrl"));
        assertEquals("张同学", room.getStringExtra("viewerName"));
    }

    @Test
    public void boughtEntriesOpenHandoutsDownloadsQuestionsAndTools() throws Exception {
        server.grantPurchase("13800000001", "c01");
        open("c01", 4);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        page.findViewById(R.id.img_handout).performClick();
        // The permission result is delivered directly as denied, which shows the grant-permission
        // toast.
        page.onRequestPermissionsResult(1380, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请授予权限！", ShadowToast.getTextOfLatestToast());
        // Once the shadow application grants storage, and a second has passed, the same button
        // opens HandoutActivity.
        shadowOf(page.getApplication()).grantPermissions(storage);
        Thread.sleep(1000);
        page.findViewById(R.id.img_handout).performClick();
        assertEquals("c01", Ui.started(page, HandoutActivity.class).getStringExtra("classId"));
        page.findViewById(R.id.img_download).performClick();
        Intent download = Ui.started(page, DownloadDirectoryActivity.class);
        // DownloadDirectoryActivity reads the course id under the lowercase key classid.
        assertEquals("c01", download.getStringExtra("classid"));
        assertEquals("初级会计全程班", download.getStringExtra("title"));
        page.findViewById(R.id.image_answer_questions).performClick();
        assertEquals("c01", Ui.started(page, AskingQuestionsActivity.class).getStringExtra("classId"));
        page.findViewById(R.id.tev_kcjs).performClick();
        Ui.started(page, HomeWebActivity.class);

        // The first replay is loaded: the picture-in-picture button floats it over other screens.
        VideoView video = page.findViewById(R.id.video_view);
        StandIn.waitFor(() -> (server.getUrl() + "files/video/rp-l01.mp4").equals(video.getUrl()));
        // Overlay drawing is allowed through ShadowSettings so 小窗 can start the float window.
        // PIPManager is a shared instance, so the window is stopped again straight after.
        ShadowSettings.setCanDrawOverlays(true);
        Ui.tapText(video, "小窗");
        StandIn.waitFor(() -> PIPManager.getInstance().isStartFloatWindow());
        PIPManager.getInstance().stopFloatWindow();
        Ui.tapText(video, "倍速");
        // Item 3 of the speed dialog sets 1.5.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals(1.5f, video.getSpeed(), 0);
    }
}
