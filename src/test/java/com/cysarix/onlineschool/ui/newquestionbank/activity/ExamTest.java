/*
 * Tests a timed paper reached from the 模拟考试 list and a daily practice opened directly.
 * openFromList and takeExam are public statics so other tests can use them: openFromList builds
 * QuestionListActivity with the bundle the tab sends, taps through to the first paper and starts
 * MakeQuestionActivity from the recorded intent. takeExam answers pt04, submits, and returns the
 * start-for-result whose request code is 160. The daily practice is scored without waiting, and a
 * number tapped on its results screen sends the pager back to that question.
 */
package com.cysarix.onlineschool.ui.newquestionbank.activity;

import static com.cysarix.onlineschool.ui.newquestionbank.activity.PracticeTest.later;
import static com.cysarix.onlineschool.ui.newquestionbank.activity.PracticeTest.option;
import static com.cysarix.onlineschool.ui.newquestionbank.activity.PracticeTest.page;
import static com.cysarix.onlineschool.ui.newquestionbank.activity.PracticeTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.constant.AppConstants;
import com.cysarix.onlineschool.ui.MyApplication;
import com.cysarix.onlineschool.ui.my.activity.ExaminationResultsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** A timed paper (questiontype "2") and the daily practice ("11"): answering, the countdown and submitting. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.logIn();
    }

    @After
    public void tearDown() {
        StandIn.settle();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The first paper of the 模拟考试 list of subject 111, started from that list as the tab leads there. */
    public static MakeQuestionActivity openFromList() throws Exception {
        Bundle b = new Bundle();
        b.putString("type", "5");
        b.putString("threeClassifyId", "111");
        b.putString("questionTypeId", "qt5");
        QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class,
                new Intent(MyApplication.getApplication(), QuestionListActivity.class).putExtras(b)).setup().get();
        RecyclerView rows = list.findViewById(R.id.my_recyclerView);
        // The list is filled from the server; one paper row is expected before tapping.
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The first tap adds a second row under the paper; tapping that row starts the question
        // screen.
        row(rows, 0).findViewById(R.id.queslayout_item_1).performClick();
        row(rows, 1).performClick();
        // The question screen is built from the intent the list recorded, so it gets exactly the
        // extras the list sent.
        MakeQuestionActivity a = Robolectric.buildActivity(MakeQuestionActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        StandIn.waitFor(() -> a.mqViewpager.getAdapter() != null);
        return a;
    }

    /** Answers pt04: the first single choice right, the second wrong, the multiple choice right, the short answer with full marks; then submits. */
    public static ShadowActivity.IntentForResult takeExam(MakeQuestionActivity a) throws Exception {
        option(a, 0);
        // later() lets auto-next carry the pager from the first single choice to the second, where
        // option 0 is wrong.
        later();
        option(a, 0);
        later();
        a.mqViewpager.setCurrentItem(3);
        for (int i : new int[]{2, 0, 1}) option(a, i);
        a.mqViewpager.setCurrentItem(5);
        ((EditText) page(a).findViewById(R.id.edt_studentanswer)).setText("确认、计量、记录和报告");
        ((EditText) page(a).findViewById(R.id.edit_sco)).setText("5");
        a.tevEndquestion.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("已做题数：4题", ((TextView) d.findViewById(R.id.tev_text1)).getText().toString());
        d.findViewById(R.id.tev_left).performClick();
        StandIn.waitFor(() -> "2".equals(a.isSubmit));
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        while (sent.requestCode != 160) sent = shadowOf(a).getNextStartedActivityForResult();
        return sent;
    }

    @Test
    public void timedPaperCountsDownAndIsScoredOnSubmit() throws Exception {
        MakeQuestionActivity a = openFromList();
        assertEquals(6, a.mqViewpager.getAdapter().getCount());
        // The prefix matches any second from 02:29:50 to 02:29:59, so the wait passes once the
        // clock has ticked into that window.
        StandIn.waitFor(() -> a.title.getText().toString().startsWith("倒计时：02:29:5"));
        ShadowActivity.IntentForResult result = takeExam(a);
        assertEquals(ExaminationResultsActivity.class.getName(), result.intent.getComponent().getClassName());
        assertEquals("2", result.intent.getStringExtra("jumptype"));
        // Three of six questions are correct (first single choice, multiple choice, short answer),
        // which is 50%, and the score is 10.
        assertEquals(10f, AppConstants.resultsInfo.studentScore, 0);
        assertEquals(3, AppConstants.resultsInfo.correctNum);
        assertEquals("50", AppConstants.resultsInfo.rightRate);
        // After submitting, the end button hides and each page shows its explanation.
        assertEquals(View.GONE, a.tevEndquestion.getVisibility());
        assertEquals(View.VISIBLE, page(a).findViewById(R.id.lay_explanation).getVisibility());
        a.layCollection.performClick();
        StandIn.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Collecting marks the question on the current page with collectType 1.
        assertEquals(1, a.qInfoLists.get(a.mqViewpager.getCurrentItem()).getCollectType());
    }

    @Test
    public void dailyPracticeIsScoredLocallyAndReturnsToATappedNumber() throws Exception {
        Bundle b = new Bundle();
        b.putString("questiontype", "11");
        b.putString("questionParentId", "qp111");
        b.putString("threeClassifyId", "111");
        MakeQuestionActivity a = Robolectric.buildActivity(MakeQuestionActivity.class,
                new Intent(MyApplication.getApplication(), MakeQuestionActivity.class).putExtras(b)).setup().get();
        StandIn.waitFor(() -> a.mqViewpager.getAdapter() != null);
        assertEquals(5, a.mqViewpager.getAdapter().getCount());
        assertEquals("每日一练", a.tvTitles1.getText().toString());
        option(a, 0);
        a.tevEndquestion.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tev_left).performClick();
        // Unlike the timed paper, results are read without waiting, so this kind is scored during
        // the click itself.
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, AppConstants.resultsInfo.completedNum);
        ExaminationResultsActivity results = Robolectric.buildActivity(ExaminationResultsActivity.class, sent.intent).setup().get();
        assertEquals(View.VISIBLE, results.findViewById(R.id.tev_hgsj).getVisibility());
        RecyclerView grid = results.findViewById(R.id.rey_tiliangjd);
        // The grid starts as rey_tiliangjd, and each empty grid is swapped for the next id in
        // turn; if every grid is empty, the last one is kept.
        for (int id : new int[]{R.id.rey_tiliangpd, R.id.rey_tiliangduox, R.id.rey_tiliangdx}) {
            if (grid.getAdapter().getItemCount() == 0) grid = results.findViewById(id);
        }
        // Tapping the last number closes the results screen with a result that carries its
        // position.
        row(grid, grid.getAdapter().getItemCount() - 1).performClick();
        assertTrue(results.isFinishing());
        // Robolectric does not route results between activities, so the results screen's code and
        // intent are handed to the question screen by hand.
        shadowOf(a).receiveResult(sent.intent, shadowOf(results).getResultCode(), shadowOf(results).getResultIntent());
        // The position comes back under the extra key "postion", and the pager must move to it.
        assertEquals(shadowOf(results).getResultIntent().getIntExtra("postion", 0), a.mqViewpager.getCurrentItem());
        assertTrue(a.mqViewpager.getCurrentItem() > 0);
    }
}
