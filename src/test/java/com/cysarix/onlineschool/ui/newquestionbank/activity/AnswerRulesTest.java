/*
 * Tests how MakeQuestionActivity takes, keeps and scores answers, using the helpers from
 * PracticeTest. submit() ends the paper through the end button and the dialog's left button, then
 * waits until isSubmit is "2"; after that, AppConstants.resultsInfo holds the results.
 * background() reads the drawable an option's letter was built from, so selection can be checked
 * without reading internal state. pt01 and pt02 are opened with questiontype "1", and pt04 with
 * "2", the timed kind that counts down and asks before leaving.
 */
package com.cysarix.onlineschool.ui.newquestionbank.activity;

import static com.cysarix.onlineschool.ui.newquestionbank.activity.PracticeTest.later;
import static com.cysarix.onlineschool.ui.newquestionbank.activity.PracticeTest.open;
import static com.cysarix.onlineschool.ui.newquestionbank.activity.PracticeTest.option;
import static com.cysarix.onlineschool.ui.newquestionbank.activity.PracticeTest.page;
import static com.cysarix.onlineschool.ui.newquestionbank.activity.PracticeTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.constant.AppConstants;
import com.cysarix.onlineschool.ui.my.model.ExaminationResultsInfo;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** How answers are taken, kept and scored in the question screen. */
@RunWith(RobolectricTestRunner.class)
public class AnswerRulesTest {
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

    static void submit(MakeQuestionActivity a) throws Exception {
        a.tevEndquestion.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tev_left).performClick();
        // Submitting finishes later, so isSubmit is polled instead of read once.
        StandIn.waitFor(() -> "2".equals(a.isSubmit));
    }

    static int background(MakeQuestionActivity a, int option) {
        // getCreatedFromResId returns the drawable resource id, which tests compare with
        // R.drawable.selectedbut or selectbut.
        return shadowOf(row(page(a).findViewById(R.id.my_recyclerView), option).findViewById(R.id.tev_option).getBackground()).getCreatedFromResId();
    }

    @Test
    public void lettersCountInAnyOrderAndAShortAnswerScoresWhatTheUserGaveIt() throws Exception {
        // Worked numbers: the multiple choice scores 3 and the short answer scores the 3 the user
        // gave it, which makes 6; one correct answer out of six questions is 16.67%, shown
        // truncated as "16".
        MakeQuestionActivity a = open("pt04", "2");
        option(a, 1);
        a.mqViewpager.setCurrentItem(3);
        // Tapping 3 twice takes it back, leaving {2, 0, 1}, the same letters takeExam picks in
        // another order, and the question counts as correct.
        for (int i : new int[]{2, 3, 0, 1, 3}) option(a, i);
        a.mqViewpager.setCurrentItem(4);
        option(a, 1);
        a.mqViewpager.setCurrentItem(5);
        ((EditText) page(a).findViewById(R.id.edt_studentanswer)).setText("确认和计量");
        ((EditText) page(a).findViewById(R.id.edit_sco)).setText("3");
        submit(a);
        ExaminationResultsInfo r = AppConstants.resultsInfo;
        assertEquals(4, r.completedNum);
        assertEquals(1, r.multipleChoiceCorrectNum);
        assertEquals(0, r.singleChoiceCorrectNum + r.judgeCorrectNum + r.jdCorrectNum);
        assertEquals(6f, r.studentScore, 0);
        assertEquals("16", r.rightRate);
    }

    @Test
    public void picksOfAMultipleChoiceSurviveLeavingThePage() throws Exception {
        MakeQuestionActivity a = open("pt01", "1");
        a.mqViewpager.setCurrentItem(2);
        // A pick is made, the page is left and reopened, and a second pick is added; both must
        // still be shown selected, and option 2 must not.
        option(a, 0);
        a.mqViewpager.setCurrentItem(0);
        a.mqViewpager.setCurrentItem(2);
        option(a, 1);
        assertEquals(R.drawable.selectedbut, background(a, 0));
        assertEquals(R.drawable.selectedbut, background(a, 1));
        assertEquals(R.drawable.selectbut, background(a, 2));
    }

    @Test
    public void takingBackEveryPickLeavesAQuestionUnanswered() throws Exception {
        MakeQuestionActivity a = open("pt01", "1");
        a.mqViewpager.setCurrentItem(2);
        // Each option is tapped twice, so nothing is left picked.
        for (int i : new int[]{0, 1, 0, 1}) option(a, i);
        // The dialog this opens reports the answered count, which must be zero.
        a.llLeftContainer.performClick();
        assertEquals("已做题数：0题", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tev_text1)).getText().toString());
    }

    @Test
    public void aSelfScoreAboveTheQuestionsScoreIsRefused() throws Exception {
        MakeQuestionActivity a = open("pt02", "1");
        a.mqViewpager.setCurrentItem(2);
        ((EditText) page(a).findViewById(R.id.edt_studentanswer)).setText("分期");
        ((EditText) page(a).findViewById(R.id.edit_sco)).setText("6");
        page(a).findViewById(R.id.but_nextquestion).performClick();
        assertEquals("自评分数不能超过试题分数", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShortAnswerWhoseSelfScoreIsClearedMovesOnAndScoresNothing() throws Exception {
        MakeQuestionActivity a = open("pt04", "2");
        a.mqViewpager.setCurrentItem(5);
        ((EditText) page(a).findViewById(R.id.edt_studentanswer)).setText("确认和计量");
        ((EditText) page(a).findViewById(R.id.edit_sco)).setText("3");
        ((EditText) page(a).findViewById(R.id.edit_sco)).setText("");
        page(a).findViewById(R.id.but_nextquestion).performClick();
        submit(a);
        assertEquals(1, AppConstants.resultsInfo.completedNum);
        assertEquals(0f, AppConstants.resultsInfo.studentScore, 0);
    }

    @Test
    public void withAutoNextOffAChoiceStaysOnItsPage() throws Exception {
        MakeQuestionActivity a = open("pt01", "1");
        // With auto-next off, later() lets any delayed move run, and the page must still be 0;
        // turned back on, the next pick moves to page 1.
        a.imgAutonext.performClick();
        option(a, 0);
        later();
        assertEquals(0, a.mqViewpager.getCurrentItem());
        a.imgAutonext.performClick();
        option(a, 1);
        later();
        assertEquals(1, a.mqViewpager.getCurrentItem());
    }

    @Test
    public void whenTimeRunsOutThePaperCanOnlyBeSubmitted() throws Exception {
        MakeQuestionActivity a = open("pt04", "2");
        // Reflection sets the private recLen to 2, so the countdown ends within seconds; the field
        // name has to match the activity.
        Field left = MakeQuestionActivity.class.getDeclaredField("recLen");
        left.setAccessible(true);
        left.setInt(a, 2);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.cysarix.onlineschool.ui.my.activity.TestPaperDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("考试时间已结束", ((TextView) d.findViewById(R.id.tev_title)).getText().toString());
        // With the right button hidden, submitting through the left one is the only way out.
        assertEquals(View.GONE, d.findViewById(R.id.tev_right).getVisibility());
        d.findViewById(R.id.tev_left).performClick();
        StandIn.waitFor(() -> "2".equals(a.isSubmit));
        // Nothing was answered before time ran out, so no question counts as done.
        assertEquals(0, AppConstants.resultsInfo.completedNum);
    }

    @Test
    public void leavingATimedPaperAsksFirst() throws Exception {
        MakeQuestionActivity a = open("pt04", "2");
        a.llLeftContainer.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确定退出答题吗？", ((TextView) d.findViewById(R.id.tev_title)).getText().toString());
        // On a timed paper, leaving first shows this dialog, and its left button closes the
        // screen.
        d.findViewById(R.id.tev_left).performClick();
        assertTrue(a.isFinishing());
    }
}
