/*
 * Opens MainActivity for a logged-in account and checks what the home tab, HomeFragment, shows and
 * starts. open starts the server, grants the given courses, logs in, and waits until the teacher,
 * live and course adapters all hold data. It then drains the intent recorded while loading, so
 * each test's Taps.started sees only its own tap. Taps.aSecondLater is called between taps that
 * must each start a screen. The offline test does its own setup, because the network has to be
 * down before MainActivity is created.
 */
package com.cysarix.onlineschool.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.LiveRemindActivity;
import com.cysarix.onlineschool.ui.MainActivity;
import com.cysarix.onlineschool.ui.curriculum.activity.CurriculumDetailsActivity;
import com.cysarix.onlineschool.ui.curriculum.activity.OldCurriculumDetailsActivity;
import com.cysarix.onlineschool.ui.home.activity.GetCouponsActivity;
import com.cysarix.onlineschool.ui.home.activity.LiveDetailsActivity;
import com.cysarix.onlineschool.ui.home.activity.LiveListActivity;
import com.cysarix.onlineschool.ui.home.activity.MyCourseDetailsActivity1;
import com.cysarix.onlineschool.ui.home.activity.RealTimeInfoListActivity;
import com.cysarix.onlineschool.ui.login.HomeWebActivity;
import com.cysarix.onlineschool.ui.my.activity.ExaminationTimeActivity;
import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.user.UserConfig;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The home tab, from the main screen a logged-in user reaches. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Each test assigns this itself, through open() or directly, and stop() assumes that was done.
     */
    private StandInServer server;
    private MainActivity main;
    private HomeFragment home;

    @After
    public void stop() {
        StandIn.settle();
        Taps.closeAll();
        server.stop();
    }

    /**
     * Purchases are granted before login and before the main screen loads, so the home data
     * already reflects them.
     */
    private void open(String... bought) throws Exception {
        server = StandIn.start();
        for (String c : bought) {
            server.grantPurchase("13800000001", c);
        }
        StandIn.logIn();
        main = Taps.open(MainActivity.class, null);
        // The fragment at index 0 is taken as the home tab.
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Only homeTerAdapter is null-checked. The other two adapters are read right after it, so
        // this relies on them existing once it does.
        StandIn.waitFor(() -> home.homeTerAdapter != null && !home.homeTerAdapter.getData().isEmpty()
                && !home.homeLiveAdapter.getData().isEmpty() && !home.recommendRecyAdapter.getData().isEmpty());
        Taps.started(main);
    }

    private View view(int id) {
        return home.getView().findViewById(id);
    }

    @Test
    public void showsBannerLivesCoursesTeachersAreaAndStoresConfig() throws Exception {
        open();
        Banner banner = (Banner) view(R.id.banner);
        // There are three banners, three lives, three recommended courses and four teachers.
        StandIn.waitFor(() -> banner.getRealCount() == 3);
        assertEquals(3, home.homeLiveAdapter.getData().size());
        assertEquals(3, home.recommendRecyAdapter.getData().size());
        assertEquals(4, home.homeTerAdapter.getData().size());
        assertEquals("北京", ((TextView) view(R.id.tev_adress)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.img_coupon).getVisibility());
        // The home config is stored as JSON text, and it carries videoWatermarkStatus "1".
        assertTrue(UserConfig.getString("homeConfig", "").contains("\"videoWatermarkStatus\":\"1\""));
    }

    @Test
    public void bannerOpensItsLinkOrItsPage() throws Exception {
        open();
        Banner banner = (Banner) view(R.id.banner);
        StandIn.waitFor(() -> banner.getRealCount() == 3);
        // The banner's ViewPager2 keeps its pages in a RecyclerView, its first child.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        Taps.tap(pages, 2, 0);
        // Page 2 opens a news link built on the server URL, while page 1 opens the banner page
        // built on NovateUtils.Url.
        assertEquals(server.getUrl() + "api/app_h5/findLatestNewsDescriptionH5?latestNewsId=n1", Taps.webUrl(Taps.started(main)));
        Taps.tap(pages, 1, 0);
        Intent page = Taps.started(main);
        assertEquals(NovateUtils.Url + "api/app_h5/findBannerH5?bannerId=b1", Taps.webUrl(page));
        HomeWebActivity web = Taps.open(HomeWebActivity.class, page);
        // The web screen loads exactly the URL it was given.
        assertEquals(Taps.webUrl(page), shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void courseNotBoughtOpensItsDetails() throws Exception {
        open();
        RecyclerView list = (RecyclerView) view(R.id.recommend_recy);
        // Row 0 (c01) opens CurriculumDetailsActivity with liveAndRecord 1, and row 1 (c02) opens
        // OldCurriculumDetailsActivity.
        Taps.tap(list, 0, 0);
        Intent i = Taps.started(main);
        assertEquals(CurriculumDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("c01", i.getStringExtra("classId"));
        assertEquals(1, i.getIntExtra("liveAndRecord", -1));
        Taps.tap(list, 1, 0);
        i = Taps.started(main);
        assertEquals(OldCurriculumDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("c02", i.getStringExtra("classId"));
    }

    @Test
    public void boughtCourseShowsTheNoticeOnceThenOpensThePlayer() throws Exception {
        open("c02");
        RecyclerView list = (RecyclerView) view(R.id.recommend_recy);
        Taps.tap(list, 1, 0);
        // Because c02 is bought, the tap first shows a dialog and starts no screen.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(Taps.started(main));
        Taps.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        Intent i = Taps.started(main);
        assertEquals(MyCourseDetailsActivity1.class.getName(), i.getComponent().getClassName());
        assertEquals("c02", i.getStringExtra("classId"));
        // A second passes before the repeat tap. The repeat starts the player directly, and the
        // notice is not shown again.
        Taps.aSecondLater();
        Taps.tap(list, 1, 0);
        assertEquals("c02", Taps.awaitStarted(main).getStringExtra("classId"));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void liveRowOpensItsDetails() throws Exception {
        open();
        Taps.tap((RecyclerView) view(R.id.recy_live), 1, 0);
        Intent i = Taps.started(main);
        assertEquals(LiveDetailsActivity.class.getName(), i.getComponent().getClassName());
        // Row 1 is live l02, and its dictVideoParentId is lc001.
        assertEquals("l02", i.getStringExtra("id"));
        assertEquals("lc001", i.getStringExtra("dictVideoParentId"));
    }

    @Test
    public void comingLiveIsBookedWithACalendarReminderAndEndedLivePlaysItsReplay() throws Exception {
        open();
        RecyclerView list = (RecyclerView) view(R.id.recy_live);
        // One calendar row is supplied, so the reminder has a calendar to insert into.
        org.robolectric.fakes.RoboCursor calendars = new org.robolectric.fakes.RoboCursor();
        calendars.setColumnNames(java.util.Collections.singletonList("_id"));
        calendars.setResults(new Object[][]{{7L}});
        shadowOf(main.getContentResolver()).setCursor(android.provider.CalendarContract.Calendars.CONTENT_URI, calendars);
        Taps.tap(list, 1, R.id.tev_look);
        // Before the calendar permission is granted, booking leaves the status at 1.
        assertEquals(1, home.homeLiveAdapter.getItem(1).getSubscribeStatus());
        String[] calendar = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(calendar);
        // The permission result is fed to the activity as the system would deliver it.
        main.onRequestPermissionsResult(123, calendar, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // After the grant, the status becomes 0, the label changes, and one event titled with the
        // live's name is inserted.
        StandIn.waitFor(() -> home.homeLiveAdapter.getItem(1).getSubscribeStatus() == 0);
        assertEquals("已预约", ((TextView) Taps.row(list, 1).findViewById(R.id.tev_look)).getText().toString());
        assertEquals("会计要素公开课", shadowOf(main.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString("title"));
        // Drains anything started so far, so the replay tap below is the next intent.
        Taps.started(main);
        Taps.aSecondLater();
        Taps.tap(list, 0, R.id.tev_look);
        Intent room = Taps.awaitStarted(main);
        assertEquals(PolyvCloudClassHomeActivity.class.getName(), room.getComponent().getClassName());
        // Ended live l01 opens the room with its replay URL and the account as viewer.
        assertEquals(server.getUrl() + "files/live/l01.mp4", room.getStringExtra("playbackUrl"));
        assertEquals("13800000001", room.getStringExtra("viewerId"));
    }

    @Test
    public void runningOfficialLiveShowsTheLiveNotice() throws Exception {
        open();
        // Once l02 is live, a refresh starts LiveRemindActivity with type 1.
        server.startLive("l02");
        Taps.click(view(R.id.tev_refresh));
        Intent notice = Taps.awaitStarted(main);
        assertEquals(LiveRemindActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(1, notice.getIntExtra("type", -1));
        assertEquals(server.getUrl() + "files/img/live-remind.png", notice.getStringExtra("picUrl"));
        LiveRemindActivity remind = Taps.open(LiveRemindActivity.class, notice);
        // The notice's button opens the live list and finishes the notice.
        Taps.click(remind.findViewById(R.id.tev_tostudy));
        assertEquals(LiveListActivity.class.getName(), Taps.started(remind).getComponent().getClassName());
        assertTrue(remind.isFinishing());
        StandIn.waitFor(() -> home.homeLiveAdapter.getItem(1).getLiveStatus() == 1);
        Taps.tap((RecyclerView) view(R.id.recy_live), 1, R.id.tev_look);
        Intent room = Taps.awaitStarted(main);
        assertEquals(PolyvCloudClassHomeActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("chl02", room.getStringExtra("channelId"));
        // A running live opens its channel, chl02, with no replay URL.
        assertNull(room.getStringExtra("playbackUrl"));
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        open();
        // Six entries, paired by index with the screen each starts; the last three all open
        // LiveListActivity.
        int[] ids = {R.id.img_coupon, R.id.tev_home_kssj, R.id.tev_home_zxzx, R.id.tev_home_kczb, R.id.tev_alllive, R.id.tv_personal};
        Class<?>[] screens = {GetCouponsActivity.class, ExaminationTimeActivity.class, RealTimeInfoListActivity.class,
                LiveListActivity.class, LiveListActivity.class, LiveListActivity.class};
        for (int k = 0; k < ids.length; k++) {
            Taps.click(view(ids[k]));
            assertEquals(screens[k].getName(), Taps.started(main).getComponent().getClassName());
        }
        Taps.click(view(R.id.tev_home_xkzx));
        // This entry shows a toast instead of starting a screen.
        StandIn.waitFor(() -> ShadowToast.showedToast("请新安装微信后再使用此功能！"));
        Taps.click(view(R.id.tev_more));
        // "More" switches the main pager to page 1.
        StandIn.waitFor(() -> ((ViewPager) main.findViewById(R.id.home_viewpager)).getCurrentItem() == 1);
    }

    @Test
    public void offlinePanelReloadsOnceTheNetworkIsBack() throws Exception {
        server = StandIn.start();
        StandIn.logIn();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm.getActiveNetworkInfo()).setConnectionStatus(android.net.NetworkInfo.State.DISCONNECTED);
        main = Taps.open(MainActivity.class, null);
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // While offline, only homeLiveAdapter is waited for, since the other data cannot load.
        StandIn.waitFor(() -> home.homeLiveAdapter != null);
        assertEquals(View.VISIBLE, view(R.id.ic_nonetwork).getVisibility());
        Taps.click(view(R.id.tev_refresh));
        // Refreshing while disconnected only shows a toast.
        assertTrue(ShadowToast.showedToast("请连接网络后重试"));
        shadowOf(cm.getActiveNetworkInfo()).setConnectionStatus(android.net.NetworkInfo.State.CONNECTED);
        // A second separates the two refresh taps.
        Taps.aSecondLater();
        Taps.click(view(R.id.tev_refresh));
        // The offline panel hides as soon as the click is handled, before the data comes back.
        assertEquals(View.GONE, view(R.id.ic_nonetwork).getVisibility());
        StandIn.waitFor(() -> home.homeTerAdapter.getData().size() == 4 && home.homeLiveAdapter.getData().size() == 3
                && home.recommendRecyAdapter.getData().size() == 3 && ((Banner) view(R.id.banner)).getRealCount() == 3);
    }
}
