/*
 * Exercises OfflineCourseCatalogActivity, which lists one course's downloaded lessons by subject.
 * logIn plants two lessons under subject 111 and one under 112 for course c02, which gives two
 * tabs. open builds the screen with the extras that OfflineCourseActivity passes, and page waits
 * for one pager page's list. The tests play a lesson, delete every lesson of a subject in edit
 * mode, and follow the link to download more.
 */
package com.cysarix.onlineschool.ui.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cysarix.onlineschool.GreenDaoMode.CatalogListBean2;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.MyApplication;
import com.cysarix.onlineschool.ui.curriculum.activity.DownloadDirectoryActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The downloaded lessons of a course by subject: play one, delete some, or download more. */
@RunWith(RobolectricTestRunner.class)
public class OfflineCourseCatalogActivityTest {
    private StandInServer server;
    /**
     * The two lessons of subject 111, kept so their files and database rows can be checked after
     * each action.
     */
    private List<CatalogListBean2> practice;

    @Before
    public void logIn() throws Exception {
        server = StandIn.start();
        StandIn.logIn();
        // Two calls for the same course: the course row is added once, and each call adds one
        // subject row, giving the tabs 111 and 112.
        practice = OfflineCourseActivityTest.downloaded("c02", "初级会计录播精讲班", "111", "初级会计实务", "v1", "v2");
        OfflineCourseActivityTest.downloaded("c02", "初级会计录播精讲班", "112", "经济法基础", "v7");
    }

    @After
    public void stop() {
        StandIn.settle();
        server.stop();
    }

    /** As OfflineCourseActivity opens it for a bought course. */
    static OfflineCourseCatalogActivity open() {
        Intent intent = new Intent(MyApplication.getApplication(), OfflineCourseCatalogActivity.class);
        intent.putExtra("title", "初级会计录播精讲班");
        intent.putExtra("classid", "c02");
        intent.putExtra("type", 0);
        return Robolectric.buildActivity(OfflineCourseCatalogActivity.class, intent).setup().get();
    }

    /**
     * Casts pager child i to RecyclerView, so each page view must be the list itself; waits until
     * that list has at least one row.
     */
    private static RecyclerView page(OfflineCourseCatalogActivity activity, int i) throws Exception {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        StandIn.waitFor(() -> pager.getChildCount() > i && ((RecyclerView) pager.getChildAt(i)).getChildCount() > 0);
        return (RecyclerView) pager.getChildAt(i);
    }

    @Test
    public void aLessonPlaysFromItsFile() throws Exception {
        OfflineCourseCatalogActivity activity = open();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // One tab per subject row, in the order 初级会计实务 then 经济法基础.
        assertEquals(2, tabs.getTabCount());
        assertEquals("经济法基础", tabs.getTabAt(1).getText().toString());
        RecyclerView first = page(activity, 0);
        assertEquals(2, first.getChildCount());
        // Row 1 is lesson v2. The intent carries its file path, id c02-v2, length 900 and course
        // c02, and the catalog finishes.
        first.getChildAt(1).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(OfflineCourseActivityTest.file(practice.get(1)).getPath(), play.getStringExtra("filePath"));
        assertEquals("c02-v2", play.getStringExtra("dictVideoInfoId"));
        assertEquals("900", play.getStringExtra("videoLength"));
        assertEquals("c02", play.getStringExtra("classId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectedLessonsAreDeleted() throws Exception {
        OfflineCourseCatalogActivity activity = open();
        RecyclerView first = page(activity, 0);
        // Edit shows the bottom bar; select then picks every lesson on the current tab, and delete
        // removes them.
        OfflineCourseActivityTest.tap(activity.findViewById(R.id.tev_edit));
        assertTrue(activity.findViewById(R.id.lay_bottombut).isShown());
        OfflineCourseActivityTest.tap(activity.findViewById(R.id.tv_select));
        OfflineCourseActivityTest.tap(activity.findViewById(R.id.tv_delect));
        // Both lessons of subject 111 lose their files and return to state "1".
        for (CatalogListBean2 row : practice) {
            assertFalse(OfflineCourseActivityTest.file(row).exists());
            assertEquals("1", MyApplication.getDaoSession().getCatalogListBean2Dao().load(row.getId()).getDownState());
        }
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // With no lessons left in 111 its tab disappears, so 经济法基础 moves to index 0 and the edit
        // bar hides again.
        assertEquals(1, tabs.getTabCount());
        assertEquals("经济法基础", tabs.getTabAt(0).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.lay_bottombut).getVisibility());
    }

    @Test
    public void downloadMoreOpensTheCoursesDownloadList() throws Exception {
        OfflineCourseCatalogActivity activity = open();
        // tv_downmore opens the course's download list with type "3".
        OfflineCourseActivityTest.tap(activity.findViewById(R.id.tv_downmore));
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadDirectoryActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("c02", more.getStringExtra("classid"));
        assertEquals("3", more.getStringExtra("type"));
    }
}
