/*
 * Runs the live calendar end to end under Robolectric. Each test starts a StandInServer through
 * StandIn, logs in and grants c01 before any activity exists. The test then opens the study tab,
 * taps its calendar entry and builds LiveCalendarActivity from the intent MainActivity fired. It
 * checks marked days, lists a past day's lives, opens a replay in PolyvCloudClassHomeActivity and
 * returns to today. Teardown calls StandIn.settle before the server stops.
 */
package com.cysarix.onlineschool.ui.study.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.MainActivity;
import com.cysarix.onlineschool.ui.curriculum.Ui;
import com.cysarix.onlineschool.ui.study.StudyFragment;
import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;
import com.haibin.calendarview.CalendarView;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

/** The live calendar, opened from the study tab, for user 1 with c01 bought (on a phone-sized screen). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class LiveCalendarTest {
    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        server = StandIn.start();
        StandIn.logIn();
        // The purchase is granted in setup, so the calendar's first load already sees it.
        server.grantPurchase("13800000001", "c01");
    }

    @After
    public void stop() {
        StandIn.settle();
        server.stop();
    }

    @Test
    public void marksLiveDaysListsADaysLivesAndOpensAReplay() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main looper's pending tasks so the study tab is in place before Ui.tab looks it
        // up.
        ShadowLooper.idleMainLooper();
        Ui.tab(main, R.id.main_tab_study, StudyFragment.class).findViewById(R.id.tev_rili).performClick();
        // Robolectric records a started activity but does not launch it, so the page is built from
        // the intent Ui.started returns.
        LiveCalendarActivity page = Robolectric.buildActivity(LiveCalendarActivity.class,
                Ui.started(main, LiveCalendarActivity.class)).setup().get();
        CalendarView calendar = page.findViewById(R.id.calendarView);
        LocalDate today = LocalDate.now();
        // Nothing today; a mark on the day after tomorrow (实务第二次直播), when it is in this month.
        StandIn.waitFor(() -> page.findViewById(R.id.lay_noorder).getVisibility() == View.VISIBLE);
        // Checked only inside the shown month: on the 30th of a 31-day month, today+2 is the 1st
        // of the next month, so the check is skipped.
        LocalDate live = today.plusDays(2);
        if (live.getMonthValue() == today.getMonthValue()) {
            StandIn.waitFor(() -> Ui.shows(calendar, live.getDayOfMonth() + "\n直播"));
        }

        // Two days ago: the replay of 初级会计备考规划公开课.
        LocalDate replay = today.minusDays(2);
        // If two days ago is in the previous month (today is the 1st), tev_left pages back once
        // and the header must read that year年month月.
        if (replay.getMonthValue() != today.getMonthValue()) {
            page.findViewById(R.id.tev_left).performClick();
            assertEquals(replay.getYear() + "年" + replay.getMonthValue() + "月", Ui.text(page, R.id.tev_date));
        }
        StandIn.waitFor(() -> Ui.shows(calendar, replay.getDayOfMonth() + "\n直播"));
        // Day cells read as the day number and 直播 on two lines; tapping one loads that day's lives
        // into my_recyclerView.
        Ui.tapText(calendar, replay.getDayOfMonth() + "\n直播");
        RecyclerView lives = page.findViewById(R.id.my_recyclerView);
        StandIn.waitFor(() -> Ui.shows(lives, "初级会计备考规划公开课"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tev_today).getVisibility());
        Ui.tapRow(lives, "初级会计备考规划公开课", R.id.tev_state4);
        Intent room = Ui.started(page, PolyvCloudClassHomeActivity.class);
        assertTrue(room.getStringExtra("playbackUrl").endsWith("files/live/l01.mp4"));

        // Back on today the header shows the current month again, and lay_noorder shows because
        // today has no live.
        page.findViewById(R.id.tev_today).performClick();
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", Ui.text(page, R.id.tev_date));
        StandIn.waitFor(() -> page.findViewById(R.id.lay_noorder).getVisibility() == View.VISIBLE);
    }
}
