/*
 * Drives the my-courses list and the my-question-bank list under Robolectric, with a StandInServer
 * that has two purchases granted to the logged-in number, and checks the rows each list loads and
 * where a tapped row leads. Each test opens its screen through Taps, waits until the adapter holds
 * the expected number of data rows, reads a row's name, taps it and inspects the intent that tap
 * started. The question-bank test also opens the answer page from that intent and calls its
 * JavaScript bridge directly.
 */
package com.cysarix.onlineschool.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.home.activity.AnswerWebActivity;
import com.cysarix.onlineschool.ui.home.activity.MyCourseDetailsActivity1;
import com.cysarix.onlineschool.ui.home.fragment.MyQuestionBankFragment;
import com.cysarix.onlineschool.ui.my.activity.MyCourseActivity;
import com.jiangjun.library.user.UserConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The user's course and question-bank lists, and the answer page a bank opens. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // The server starts first so that the login and the grants below have something to reach.
        server = StandIn.start();
        StandIn.logIn();
        // The course test waits for exactly two rows, so adding or removing a grant here changes
        // its expected count.
        server.grantPurchase("13800000001", "c02");
        server.grantPurchase("13800000001", "c12");
    }

    @After
    public void stop() {
        // Screens are closed before the server stops, so no open screen is left calling a stopped
        // server.
        StandIn.settle();
        Taps.closeAll();
        server.stop();
    }

    @Test
    public void myCoursesListsTheBoughtOnesAndOpensOne() throws Exception {
        // Started with no intent, so the screen loads its list on its own and the test polls for
        // the result.
        MyCourseActivity host = Taps.open(MyCourseActivity.class, null);
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // Counts adapter data rather than child views, so header, empty or loading rows cannot end
        // the wait early.
        StandIn.waitFor(() -> Taps.count(list) == 2);
        // Position 1 is the second course, which the tap below must tie to classId c12.
        assertEquals("中级会计全程班", ((TextView) Taps.row(list, 1).findViewById(R.id.tv_name)).getText().toString());
        // A viewId of 0 clicks the whole row rather than a view inside it.
        Taps.tap(list, 1, 0);
        // started drains every intent the screen launched and keeps the last one.
        Intent course = Taps.started(host);
        assertEquals(MyCourseDetailsActivity1.class.getName(), course.getComponent().getClassName());
        assertEquals("c12", course.getStringExtra("classId"));
    }

    @Test
    public void myQuestionBanksOpenTheAnswerPageWhichClosesWhenThePageSaysSo() throws Exception {
        FragmentActivity host = Taps.open(FragmentActivity.class, null);
        // A plain FragmentActivity hosts the fragment, and commitNow attaches it synchronously so
        // the next line can find its RecyclerView.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MyQuestionBankFragment.getInstance()).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        StandIn.waitFor(() -> Taps.count(list) == 3);
        assertEquals("初级会计实务题库", ((TextView) Taps.row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        // This tap hits the study button inside row 0, not the row itself.
        Taps.tap(list, 0, R.id.tv_study);
        // The started intent is passed to a real AnswerWebActivity, so the page reads the extras
        // the fragment put in it.
        AnswerWebActivity answer = Taps.open(AnswerWebActivity.class, Taps.started(host));
        WebView web = answer.findViewById(R.id.webView);
        assertEquals("http://answer.example/#/myquestion?id=qp111&token=" + UserConfig.getUser().getToken() + "&hostName="
                + server.getUrl().substring(7, server.getUrl().length() - 1), shadowOf(web).getLastLoadedUrl());
        ((AnswerWebActivity.JavascriptCloseInterface) shadowOf(web).getJavascriptInterface("Answer")).over();
        // Calling over() on the bridge registered as Answer stands for the page asking to close,
        // and it must leave the activity finishing.
        assertTrue(answer.isFinishing());
    }
}
