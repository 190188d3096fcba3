/*
 * Drives the exam-time screen, opened from the me tab, against the server that StandIn.start
 * returns. It checks the tabs and rows shown for the logged-in user's area, then checks them again
 * after another area is picked. Each test starts the server and logs in first. tearDown lets
 * pending work settle before it stops the server. The shown helper flattens the tab titles and the
 * visible rows into one string, so a whole page is compared with a single assertEquals.
 */
package com.cysarix.onlineschool.ui.my;

import static com.cysarix.onlineschool.ui.my.MyTabTest.list;
import static com.cysarix.onlineschool.ui.my.MyTabTest.meTab;
import static com.cysarix.onlineschool.ui.my.MyTabTest.open;
import static com.cysarix.onlineschool.ui.my.MyTabTest.rows;
import static com.cysarix.onlineschool.ui.my.MyTabTest.tap;
import static com.cysarix.onlineschool.ui.my.MyTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.google.android.material.tabs.TabLayout;
import com.jiangjun.library.user.UserConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** 考试时间 for the user's area, and choosing another area. */
@RunWith(RobolectricTestRunner.class)
public class ExamTimeJobsTest {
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

    /** The tabs' titles, and the "name time" rows of the page shown. */
    static String shown(Activity exams) {
        View root = exams.getWindow().getDecorView();
        // The whole window is measured and laid out at a fixed 1080×1920 so the RecyclerView has
        // child row views whose text can be read below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        TabLayout tabs = exams.findViewById(R.id.tabLayout);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) s.append(tabs.getTabAt(i).getText()).append(" ");
        // The first fragment in the support manager's list is read as the page on show.
        Fragment page = ((FragmentActivity) exams).getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = page.getView().findViewById(R.id.my_recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row adds "| name time ", so the result reads like "财会类 建筑类 | 初级会计 2027-05-17 |
            // 中级会计 2027-09-06" once the trailing space is trimmed.
            s.append("| ").append(((TextView) list.getChildAt(i).findViewById(R.id.tev_name)).getText())
                    .append(" ").append(((TextView) list.getChildAt(i).findViewById(R.id.tev_time)).getText()).append(" ");
        }
        return s.toString().trim();
    }

    @Test
    public void examTimesFollowTheChosenArea() throws Exception {
        Activity exams = open(tap(meTab(), R.id.tev_examinationtime));
        // The tabs come from the server, so the checks wait until both category tabs exist.
        StandIn.waitFor(() -> ((TabLayout) exams.findViewById(R.id.tabLayout)).getTabCount() == 2);
        assertEquals("北京", text(exams, R.id.tev_adress));
        assertEquals("财会类 建筑类 | 初级会计 2027-05-17 | 中级会计 2027-09-06", shown(exams));
        // fra_selectadress opens the area picker as a separate screen.
        Activity areas = open(tap(exams, R.id.fra_selectadress));
        // Waits for the picker's adapter to hold four areas; the one at index 1 is expected to
        // become 上海 once it is tapped.
        StandIn.waitFor(() -> rows(areas, R.id.rey_coupon) == 4);
        RecyclerView grid = list(areas, R.id.rey_coupon);
        grid.getChildAt(1).performClick();
        // Picking an area finishes the picker, so its finishing state marks that the choice was
        // saved.
        StandIn.waitFor(areas::isFinishing);
        assertEquals("上海", UserConfig.getUserArea().getName());
        // The exam-time screen answers the new area by starting a fresh copy of itself and
        // finishing. The new copy shows the same categories with the dates served for 上海.
        Intent again = shadowOf(exams).getNextStartedActivity();
        Activity shanghai = open(again);
        assertTrue(exams.isFinishing());
        StandIn.waitFor(() -> ((TabLayout) shanghai.findViewById(R.id.tabLayout)).getTabCount() == 2);
        assertEquals("上海", text(shanghai, R.id.tev_adress));
        assertEquals("财会类 建筑类 | 初级会计 2027-05-18 | 中级会计 2027-09-07", shown(shanghai));
    }
}
