/*
 * Covers the downloads screen, OfflineCourseActivity, and holds helpers that the other offline
 * tests share. downloaded writes rows the way the download screens would: one course row per user
 * and course, one subject row, and one lesson row plus an empty file per video name. file gives
 * the path where each lesson file is kept, and tap clicks a view and then idles the main looper.
 * The tests plant rows, open the screen and check the list, lesson states and what a course tap
 * starts: the catalog for a bought course, or otherwise a dialog that deletes the files or orders
 * the course again.
 */
package com.cysarix.onlineschool.ui.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cysarix.onlineschool.GreenDaoMode.CatalogListBean1;
import com.cysarix.onlineschool.GreenDaoMode.CatalogListBean2;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.gen.CatalogListBean2Dao;
import com.cysarix.onlineschool.gen.DaoSession;
import com.cysarix.onlineschool.gen.OfflineCourseBeanDao;
import com.cysarix.onlineschool.ui.MyApplication;
import com.cysarix.onlineschool.ui.curriculum.activity.DownLoadingActivity;
import com.cysarix.onlineschool.ui.my.model.OfflineCourseBean;
import com.cysarix.onlineschool.ui.my.model.PayOrderBean;
import com.jiangjun.library.user.UserConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * "我的下载": the courses with lesson files on this device; a bought course opens its offline lessons,
 * an expired one offers to delete its files or to enrol again.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineCourseActivityTest {
    private StandInServer server;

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
     * Lesson files sit in the app's files directory under accounts_dictVideoInfoId.mp4; for
     * example, lesson c02-v1 of the logged-in account becomes that account followed by
     * _c02-v1.mp4.
     */
    static File file(CatalogListBean2 row) {
        return new File(MyApplication.getApplication().getFilesDir(), row.getAccounts() + "_" + row.getDictVideoInfoId() + ".mp4");
    }

    /** Rows and files as the download screens leave them: the course, its subject tab, lessons downloaded ("2"). */
    static List<CatalogListBean2> downloaded(String classId, String className, String three, String threeName, String... videos) throws Exception {
        // All rows are keyed by the logged-in mobile, so a user must be logged in before this is
        // called.
        String mobile = UserConfig.getUser().getMobile();
        DaoSession s = MyApplication.getDaoSession();
        // The course row is added only once per mobile and course, so a second call for another
        // subject of c02 still leaves a single course. That matters because greenDAO's unique()
        // throws if more than one row matches.
        if (s.getOfflineCourseBeanDao().queryBuilder().where(OfflineCourseBeanDao.Properties.Mobile.eq(mobile),
                OfflineCourseBeanDao.Properties.ClassParentId.eq(classId)).unique() == null) {
            s.getOfflineCourseBeanDao().insert(new OfflineCourseBean(null, mobile, classId, "2029-06-30", null, null, className, 0, 0));
        }
        // A subject row is inserted on every call, so two calls with different subjects give the
        // course two subject tabs.
        s.getCatalogListBean1Dao().insert(new CatalogListBean1(mobile, classId, className, "2", three, threeName, "[]"));
        List<CatalogListBean2> rows = new ArrayList<>();
        for (String v : videos) {
            // The lesson id is classId-video, for example c02-v2. rows.size() passes 0 for the
            // first lesson and 1 for the next. Each lesson is created in the downloaded state that
            // later tests change with setDownState, with "900" as the length sent on as
            // videoLength.
            CatalogListBean2 row = new CatalogListBean2(mobile, classId, "2", three, classId + "-f1", "基础精讲", classId + "-p1",
                    "第一章", classId + "-" + v, 0, rows.size(), null, "900", "0", "课节" + v, "65536", "0", "2", 0, "1");
            s.getCatalogListBean2Dao().insert(row);
            // An empty file is enough: the tests only need it to exist, and deleting it is how a
            // lesson is made lost.
            new FileOutputStream(file(row)).close();
            rows.add(row);
        }
        return rows;
    }

    /** A tap on a ButterKnife-bound view; the main looper then runs, which reopens its double-tap guard. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CatalogListBean2Dao lessons() {
        return MyApplication.getDaoSession().getCatalogListBean2Dao();
    }

    private static OfflineCourseActivity open() {
        return Robolectric.buildActivity(OfflineCourseActivity.class).setup().get();
    }

    /**
     * Waits until the list has more than row children, then clicks that child.
     */
    private static void tapCourse(OfflineCourseActivity activity, int row) throws Exception {
        StandIn.waitFor(() -> activity.myRecyclerView.getChildCount() > row);
        activity.myRecyclerView.getChildAt(row).performClick();
    }

    @Test
    public void listsCoursesWithTheirLessonFilesAndResetsLostOnes() throws Exception {
        // Three lessons of c02; the third one's file is removed below so that lesson counts as
        // lost.
        List<CatalogListBean2> c02 = downloaded("c02", "初级会计录播精讲班", "111", "初级会计实务", "v1", "v2", "v3");
        downloaded("c05", "初级会计实务单科班", "111", "初级会计实务", "v1");
        file(c02.get(2)).delete();
        // A c09 lesson left in state "5" instead of the downloaded state.
        CatalogListBean2 waiting = downloaded("c09", "初级会计习题强化班", "111", "初级会计实务", "v5").get(0);
        waiting.setDownState("5");
        lessons().update(waiting);

        OfflineCourseActivity activity = open();
        // Tapping row 1 makes the test wait until both course rows are laid out.
        tapCourse(activity, 1);
        // Only c02 and c05 are listed; c09 is left out because it has no downloaded lesson.
        assertEquals(2, activity.offlineCourseBeans.size());
        // c02 shows 2 lessons rather than 3, because the third lesson's file is gone.
        assertEquals("已下载2节", ((TextView) activity.myRecyclerView.getChildAt(0).findViewById(R.id.tev_num)).getText().toString());
        assertEquals("初级会计实务单科班", ((TextView) activity.myRecyclerView.getChildAt(1).findViewById(R.id.tev_classname)).getText().toString());
        // The download badge counts the c09 lesson in state "5".
        assertEquals("1", activity.tevDownnum.getText().toString());
        // The lost lesson is reset to "1" in the database, while lessons whose files exist stay
        // "2".
        assertEquals("1", lessons().load(c02.get(2).getId()).getDownState());
        assertEquals("2", lessons().load(c02.get(0).getId()).getDownState());

        // fra_down opens the download queue with the extra sate set to "0".
        tap(activity.findViewById(R.id.fra_down));
        Intent queue = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownLoadingActivity.class.getName(), queue.getComponent().getClassName());
        assertEquals("0", queue.getStringExtra("sate"));
    }

    @Test
    public void aBoughtCourseOpensItsOfflineLessons() throws Exception {
        // The purchase decides which way a course tap goes; without it the tap opens the dialog
        // used in the next two tests.
        server.grantPurchase("13800000001", "c02");
        downloaded("c02", "初级会计录播精讲班", "111", "初级会计实务", "v1");
        OfflineCourseActivity activity = open();
        tapCourse(activity, 0);
        // The catalog starts after an asynchronous step, so the test polls for the intent.
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent catalog = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfflineCourseCatalogActivity.class.getName(), catalog.getComponent().getClassName());
        assertEquals("c02", catalog.getStringExtra("classid"));
        assertEquals("初级会计录播精讲班", catalog.getStringExtra("title"));
        // Type 0 is the same mode that OfflineCourseCatalogActivityTest.open passes.
        assertEquals(0, catalog.getIntExtra("type", -1));
    }

    @Test
    public void anExpiredCoursesFilesCanBeDeleted() throws Exception {
        List<CatalogListBean2> rows = downloaded("c02", "初级会计录播精讲班", "111", "初级会计实务", "v1", "v2");
        OfflineCourseActivity activity = open();
        tapCourse(activity, 0);
        // No purchase was granted, so the tap ends in the dialog.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("您的课程已过期或退课请重新开课",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tev_text1)).getText().toString());
        // tev_left deletes the course's downloads: the files go, each lesson is reset to "1" and
        // the list empties.
        ShadowDialog.getLatestDialog().findViewById(R.id.tev_left).performClick();
        assertEquals(0, activity.myRecyclerView.getAdapter().getItemCount());
        for (CatalogListBean2 row : rows) {
            assertFalse(file(row).exists());
            assertEquals("1", lessons().load(row.getId()).getDownState());
        }
        // A newly opened screen shows layNoorder, because no course has a downloaded lesson left.
        assertTrue(open().layNoorder.isShown());
    }

    @Test
    public void anExpiredCourseCanBeOrderedAgain() throws Exception {
        downloaded("c02", "初级会计录播精讲班", "111", "初级会计实务", "v1");
        OfflineCourseActivity activity = open();
        tapCourse(activity, 0);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // tev_right orders the course again; the new order opens in PayDetailsActivity with type
        // "2".
        ShadowDialog.getLatestDialog().findViewById(R.id.tev_right).performClick();
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayDetailsActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("2", pay.getStringExtra("type"));
        PayOrderBean.DataBean order = (PayOrderBean.DataBean) pay.getSerializableExtra("data");
        assertEquals("初级会计录播精讲班", order.getClassName());
        assertEquals("980", order.getSalePresentPrice());
        // The order waits in the unpaid tab.
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // page blocks until tab 0 has a row, so this passes only if the new order is listed there.
        assertEquals(1, OrderListActivityTest.page(orders, 0).getAdapter().getItemCount());
    }

    @Test
    public void theDownloadingCountFollowsTheQueue() throws Exception {
        CatalogListBean2 row = downloaded("c02", "初级会计录播精讲班", "111", "初级会计实务", "v1").get(0);
        // State "3" counts toward the downloading badge, as the next assertion shows.
        row.setDownState("3");
        lessons().update(row);
        ActivityController<OfflineCourseActivity> screen = Robolectric.buildActivity(OfflineCourseActivity.class).setup();
        assertEquals("1", screen.get().tevDownnum.getText().toString());
        // The lesson finishes while the user is away; back on the screen nothing is downloading.
        row.setDownState("2");
        lessons().update(row);
        // Pausing and then resuming the same screen must reread the states; no new activity is
        // built.
        screen.pause().resume();
        assertEquals("0", screen.get().tevDownnum.getText().toString());
        // The course stays listed, because its lesson is now in the downloaded state.
        assertEquals(1, screen.get().offlineCourseBeans.size());
    }
}
