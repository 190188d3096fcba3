/*
 * Opens OldCurriculumDetailsActivity for course c02 the way the course list does, through its
 * static startActivity, and walks the page with its AliyunVodPlayerView. The test checks the
 * header and tabs, that the schedule's first free lesson is loaded and plays, that a paid lesson
 * is refused, that another free lesson can be reached through the schedule, the speed setting, and
 * the news tab. Setup starts the StandInServer and logs in; no course is granted, so c02 is not
 * bought.
 */
package com.cysarix.onlineschool.ui.curriculum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.curriculum.Ui;
import com.cysarix.onlineschool.ui.curriculum.fragment.ClassScheduleFragment;
import com.cysarix.onlineschool.ui.curriculum.fragment.ExaminationInformationFragment;
import com.example.aliplayer.AliyunVodPlayerView;
import com.example.aliplayer.SpeedValue;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** OldCurriculumDetailsActivity (Aliyun player), opened as the course list opens it. */
@RunWith(RobolectricTestRunner.class)
public class OldCourseDetailsTest {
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
    public void showsTheScheduleWithItsFreeLessonAndPlaysFreeLessons() throws Exception {
        OldCurriculumDetailsActivity page = Ui.open(OldCurriculumDetailsActivity.class,
                caller -> OldCurriculumDetailsActivity.startActivity(caller, "c02"));
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        // Four tabs mean the course detail has loaded.
        StandIn.waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("初级会计录播精讲班", Ui.text(page, R.id.tv_name));
        assertEquals("最新资讯", tabs.getTabAt(3).getText().toString());
        // The pager opens on index 1 rather than the first tab.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.viewPager)).getCurrentItem());

        // The schedule's first free lesson is loaded; the trial button plays it.
        AliyunVodPlayerView player = page.findViewById(R.id.video_views);
        RecyclerView schedule = Ui.list(page, ClassScheduleFragment.class, R.id.recyclerView);
        // Before any tap, the player already holds the URL of the schedule's first free lesson,
        // c02-v1.
        StandIn.waitFor(() -> (server.getUrl() + "files/video/c02-v1.mp4").equals(player.getUrl()));
        page.findViewById(R.id.tv_guankan).performClick();
        assertTrue(player.isPlaying());

        // Its chapter is open.
        Ui.tapRow(schedule, "2.1 资产与负债", R.id.layout_item_3);
        // Lesson 2.1 is paid, so tapping it only shows a toast.
        assertEquals("收费课程，请先报名", ShadowToast.getTextOfLatestToast());
        // Scrolling back to the top and idling lets the header row be laid out before it is
        // tapped.
        schedule.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        Ui.tap(schedule.findViewById(R.id.recycler_head), 1);
        // Group, chapter and lesson are tapped in order, each opening the next level.
        Ui.tapRow(schedule, "基础精讲", R.id.layout_item_1);
        Ui.tapRow(schedule, "第一章 总论", R.id.layout_item_2);
        Ui.tapRow(schedule, "1.1 法律基础", R.id.layout_item_3);
        // Free lesson 1.1 switches the player to c02-v7 and plays it.
        StandIn.waitFor(() -> (server.getUrl() + "files/video/c02-v7.mp4").equals(player.getUrl()) && player.isPlaying());

        // The "more" settings change the speed.
        Ui.tapText(player, "更多");
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.rb_speed_onehalf).getParent()).check(R.id.rb_speed_onehalf);
        assertEquals(SpeedValue.OneHalf, player.getCurrentSpeed());

        tabs.getTabAt(3).select();
        RecyclerView news = Ui.list(page, ExaminationInformationFragment.class, R.id.my_recyclerView);
        // More than two rows show that the news list loaded from the server.
        assertTrue(news.getAdapter().getItemCount() > 2);
    }
}
