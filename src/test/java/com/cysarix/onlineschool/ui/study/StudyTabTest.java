/*
 * Tests the study tab of MainActivity for a user who holds two courses granted on the
 * StandInServer. It covers the course list, the lives of the coming days, the viewing agreement
 * shown before a course opens, resuming a recorded lesson at the saved second, the agreement and
 * study report entries, subscribing to a live through the calendar, and the empty state for a
 * second account. openTab builds MainActivity, gets the tab view through Ui.tab and waits until
 * both lists are bound. learn posts a learning record first where a test needs one. The nested
 * Calendars provider answers every query with one calendar and records every insert.
 */
package com.cysarix.onlineschool.ui.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.MainActivity;
import com.cysarix.onlineschool.ui.MyApplication;
import com.cysarix.onlineschool.ui.curriculum.Ui;
import com.cysarix.onlineschool.ui.curriculum.activity.CurriculumDetailsActivity;
import com.cysarix.onlineschool.ui.home.activity.MyCourseDetailsActivity1;
import com.cysarix.onlineschool.ui.my.activity.MyAgreementDetailsActivity;
import com.cysarix.onlineschool.ui.my.activity.StudyReportActivity;
import com.cysarix.onlineschool.ui.my.adaper.MyLiveListAdapter;
import com.dueeeke.videoplayer.player.VideoView;
import com.jiangjun.library.api.NovateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

/** The study tab of the main screen, for user 1 with a new-type (c01) and an old-type (c02) course bought. */
@RunWith(RobolectricTestRunner.class)
public class StudyTabTest {
    private StandInServer server;
    /**
     * Set by openTab; a test that calls openTab twice works with the second MainActivity's views.
     */
    private MainActivity main;
    private View tab;
    private RecyclerView courses;
    private RecyclerView lives;

    @Before
    public void logIn() throws Exception {
        server = StandIn.start();
        StandIn.logIn();
        // Purchases are granted before any screen loads, so the tab's first request already sees
        // both courses.
        server.grantPurchase("13800000001", "c01");
        server.grantPurchase("13800000001", "c02");
    }

    @After
    public void stop() {
        StandIn.settle();
        server.stop();
    }

    private void openTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted during setup before the study tab is selected.
        ShadowLooper.idleMainLooper();
        tab = Ui.tab(main, R.id.main_tab_study, StudyFragment.class);
        courses = tab.findViewById(R.id.my_recyclerView);
        lives = tab.findViewById(R.id.recy_nearlive);
        // Waits until both courses and at least one live are bound; for this reason
        // withoutCoursesTheTabSaysSo cannot use openTab, because its lists stay empty.
        StandIn.waitFor(() -> courses.getAdapter().getItemCount() == 2 && lives.getAdapter().getItemCount() > 0);
    }

    /** 125 s of lesson 2.1 of c01 learned, as the course page saves it. */
    private static void learn() throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("dictVideoInfoId", "c01-v3");
        map.put("classParentId", "c01");
        map.put("learnLength", "125");
        map.put("type", "0");
        // A one-element array lets the callback flag success for the waitFor lambda. onError
        // leaves it false, so a failed save shows only as a wait that is never met.
        boolean[] saved = new boolean[1];
        NovateUtils.getInstance().Post(MyApplication.getApplication(), "api/userCenter/saveUserLearnRate", map, false,
                new NovateUtils.setRequestReturn<Object>() {
                    @Override
                    public void onSuccee(Object response) {
                        saved[0] = true;
                    }

                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                    }
                });
        StandIn.waitFor(() -> saved[0]);
    }

    @Test
    public void showsMyCoursesAndTheLivesOfTheNextSevenDays() throws Exception {
        // learn runs before openTab so that the course row can show the lesson learned.
        learn();
        openTab();
        MyLiveListAdapter mine = (MyLiveListAdapter) courses.getAdapter();
        assertEquals("初级会计全程班", mine.getItem(0).getClassName());
        assertEquals("初级会计录播精讲班", mine.getItem(1).getClassName());
        assertTrue(Ui.shows(courses, "学习至：2.1 资产与负债"));
        // c01's lives from tomorrow on: 1, 2, 3 and 4 days ahead.
        assertEquals(4, lives.getAdapter().getItemCount());
        assertTrue(Ui.shows(lives, "会计要素公开课"));
        // With lives present, the no-live text is hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.tev_nolive).getVisibility());
    }

    @Test
    public void coursesOpenAfterTheViewingAgreementAndContinueWhereLeft() throws Exception {
        learn();
        openTab();
        // A tap on the row first shows the viewing agreement, and the details page starts only
        // after dialog_sure.
        Ui.tap(courses, 0);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        Intent details = Ui.started(main, CurriculumDetailsActivity.class);
        assertEquals("c01", details.getStringExtra("classId"));
        // The plain row tap gives tabIndex "0", while 去学习 below gives "1".
        assertEquals("0", details.getStringExtra("tabIndex"));

        // Agreed: 去学习 opens the recorded catalogue at the lesson and second where the user left off.
        Ui.tapRow(courses, "初级会计全程班", R.id.rel_tostudy);
        Intent resume = Ui.started(main, CurriculumDetailsActivity.class);
        assertEquals("1", resume.getStringExtra("tabIndex"));
        assertEquals("c01-v3", resume.getStringExtra("currentLearningVideoId"));
        assertEquals("125", resume.getStringExtra("currentLearningVideoLength"));
        CurriculumDetailsActivity page = Robolectric.buildActivity(CurriculumDetailsActivity.class, resume).setup().get();
        VideoView video = page.findViewById(R.id.video_view);
        // Playback must reach at least 125000 ms, the 125 s saved by learn, so the video must have
        // been moved to the saved point.
        StandIn.waitFor(() -> video.isPlaying() && video.getCurrentPosition() >= 125000);
        assertTrue(video.getUrl().endsWith("files/video/c01-v3.mp4"));
        assertEquals("2.1 资产与负债", Ui.text(page, R.id.tev_videoname));

        // The old-type course opens its own page with the same agreement first.
        ShadowDialog.reset();
        Ui.tap(courses, 1);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        assertEquals("c02", Ui.started(main, MyCourseDetailsActivity1.class).getStringExtra("classId"));
    }

    @Test
    public void agreementAndStudyReportEntries() throws Exception {
        openTab();
        Ui.tapRow(courses, "初级会计全程班", R.id.rel_havexy);
        Intent agreement = Ui.started(main, MyAgreementDetailsActivity.class);
        // The agreement id ends with the course id. isSign reads 0, not the default -1, so the
        // extra is present and set to 0.
        assertTrue(agreement.getStringExtra("id").endsWith("-c01"));
        assertEquals(0, agreement.getIntExtra("isSign", -1));
        Ui.tapRow(courses, "初级会计全程班", R.id.tev_xxbg);
        Intent report = Ui.started(main, StudyReportActivity.class);
        assertEquals("c01", report.getStringExtra("classid"));
        assertEquals("1", report.getStringExtra("classtype"));
        Ui.tapRow(courses, "初级会计录播精讲班", R.id.tev_xxbg);
        // classtype depends on the kind of course: "1" for the new-type c01 and "10" for the
        // old-type c02.
        assertEquals("10", Ui.started(main, StudyReportActivity.class).getStringExtra("classtype"));
    }

    /** The device's calendar: one calendar; events and reminders are kept. */
    public static class Calendars extends ContentProvider {
        /**
         * Static so the test can read inserts made through the provider instance that Robolectric
         * creates; it is cleared at the start of the test that uses it.
         */
        static final List<ContentValues> written = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns one row with _id 1, whatever its selection, so any calendar
            // lookup finds exactly one calendar.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
            cursor.addRow(new Object[]{1L});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserts are kept in order, and the returned Uri ends with the count so far; for
            // example, the first insert gets id 1 and the second gets id 2.
            written.add(values);
            return ContentUris.withAppendedId(uri, written.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes and updates change nothing and report 0 rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void remindingALiveAsksForTheCalendarAndSubscribes() throws Exception {
        // written is static, so it is emptied before this test relies on index 0.
        Calendars.written.clear();
        // Registered under the calendar authority so that the app's calendar calls reach
        // Calendars.
        Robolectric.setupContentProvider(Calendars.class, "com.android.calendar");
        openTab();
        Ui.tapRow(lives, "会计要素公开课", R.id.tev_state2);
        // The remind tap asks for the calendar permissions. Robolectric shows no permission
        // dialog, so the test grants the permissions and delivers the result by hand with the
        // request code the activity used.
        int code = shadowOf(main).getLastRequestedPermission().requestCode;
        String[] calendar = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
        shadowOf(main.getApplication()).grantPermissions(calendar);
        main.onRequestPermissionsResult(code, calendar, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        StandIn.waitFor(() -> Ui.shows(lives, "已预约"));
        // The first value written carries the live's name as its title.
        assertEquals("会计要素公开课", Calendars.written.get(0).getAsString("title"));

        // The server keeps it: the tab, loaded again, shows the live as subscribed.
        openTab();
        StandIn.waitFor(() -> Ui.shows(lives, "已预约"));
    }

    @Test
    public void withoutCoursesTheTabSaysSo() throws Exception {
        // A second account with no purchases; the tab is opened by hand because openTab would wait
        // for courses that never come.
        StandIn.logIn("13800000002", "654321");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        tab = Ui.tab(main, R.id.main_tab_study, StudyFragment.class);
        StandIn.waitFor(() -> tab.findViewById(R.id.lay_noorder).getVisibility() == View.VISIBLE
                && tab.findViewById(R.id.tev_nolive).getVisibility() == View.VISIBLE);
        assertEquals("您还没有购买任何课程～", Ui.text(tab, R.id.tev_nocontent));
    }
}
