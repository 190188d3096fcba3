/*
 * Checks that MyVideoActivity resumes a downloaded lesson at its saved position and writes the
 * advanced position back when the user leaves. The test plants one lesson with
 * OfflineCourseActivityTest.downloaded and sets its saved time in the database. It then opens the
 * catalog screen, taps the lesson and starts the player with the exact intent the catalog sent.
 * Advancing the looper clock counts as playback time, and the back tap must both save the position
 * and return to the catalog of the same course.
 */
package com.cysarix.onlineschool.ui.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cysarix.onlineschool.GreenDaoMode.CatalogListBean2;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.gen.CatalogListBean2Dao;
import com.cysarix.onlineschool.ui.MyApplication;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** A downloaded lesson plays from where the user left it; leaving keeps the new place and goes back to the lessons. */
@RunWith(RobolectricTestRunner.class)
public class MyVideoActivityTest {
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

    @Test
    public void playsOnFromTheSavedPlaceAndKeepsTheNewOne() throws Exception {
        CatalogListBean2 row = OfflineCourseActivityTest.downloaded("c02", "初级会计录播精讲班", "111", "初级会计实务", "v1").get(0);
        CatalogListBean2Dao dao = MyApplication.getDaoSession().getCatalogListBean2Dao();
        // Saved positions are strings of seconds; 300 is where playback is expected to begin.
        row.setViewingtime("300");
        dao.update(row);
        OfflineCourseCatalogActivity catalog = OfflineCourseCatalogActivityTest.open();
        ViewPager pager = catalog.findViewById(R.id.viewPager);
        // Waits for the first subject page and at least one lesson row before tapping its first
        // row.
        StandIn.waitFor(() -> pager.getChildCount() > 0 && ((RecyclerView) pager.getChildAt(0)).getChildCount() > 0);
        ((RecyclerView) pager.getChildAt(0)).getChildAt(0).performClick();
        Intent play = shadowOf(catalog).getNextStartedActivity();

        MyVideoActivity video = Robolectric.buildActivity(MyVideoActivity.class, play).setup().get();
        shadowOf(Looper.getMainLooper()).idle(); // the player starts, at the saved 300 s
        // Sixty seconds of looper time, so playback that started at 300 should be saved as 360.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(video.mVideoView.isPlaying());
        assertEquals(OfflineCourseActivityTest.file(row).getPath(), video.mVideoView.getUrl());
        // tap also runs the looper, so the save triggered by back has finished before the database
        // is read.
        OfflineCourseActivityTest.tap(video.findViewById(R.id.img_back));
        // 300 + 60 = 360, loaded fresh from the DAO rather than from the row object held by the
        // test.
        assertEquals("360", dao.load(row.getId()).getViewingtime());
        Intent back = shadowOf(video).getNextStartedActivity();
        assertEquals(OfflineCourseCatalogActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("c02", back.getStringExtra("classid"));
        assertTrue(video.isFinishing());
    }
}
