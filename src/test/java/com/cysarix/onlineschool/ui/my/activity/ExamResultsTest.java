/*
 * Checks the screens that follow a submitted paper. These are the fresh result, the saved report
 * opened from the paper list, and the review of one question reached from either. setUp opens the
 * paper and answers it through ExamTest's helpers, then builds the result screen from the intent
 * that submitting starts. background identifies an option or a question number by the drawable
 * resource its view was created from.
 */
package com.cysarix.onlineschool.ui.my.activity;

import static com.cysarix.onlineschool.ui.newquestionbank.activity.PracticeTest.page;
import static com.cysarix.onlineschool.ui.newquestionbank.activity.PracticeTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.MyApplication;
import com.cysarix.onlineschool.ui.newquestionbank.activity.ExamTest;
import com.cysarix.onlineschool.ui.newquestionbank.activity.LookQuestionActivity;
import com.cysarix.onlineschool.ui.newquestionbank.activity.MakeQuestionActivity;
import com.cysarix.onlineschool.ui.newquestionbank.activity.QuestionListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

/** The result screens of a submitted paper: the fresh result, the saved report, and reviewing a question from them. */
@RunWith(RobolectricTestRunner.class)
public class ExamResultsTest {
    StandInServer server;
    MakeQuestionActivity exam;
    ExaminationResultsActivity results;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.logIn();
        // The paper screen is kept because some actions on the result screen finish it.
        exam = ExamTest.openFromList();
        results = Robolectric.buildActivity(ExaminationResultsActivity.class, ExamTest.takeExam(exam).intent).setup().get();
    }

    @After
    public void tearDown() {
        StandIn.settle();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Option rows carry tev_option and number-grid rows carry tev_tinum1. The drawable's resource
     * id tells a correct, selected or answered look apart.
     */
    static int background(View row) {
        View v = row.findViewById(R.id.tev_option) != null ? row.findViewById(R.id.tev_option) : row.findViewById(R.id.tev_tinum1);
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void resultShowsTheScoreAndOpensTheReviewAtATappedNumber() throws Exception {
        assertEquals("10.0", text(results, R.id.tev_df));
        assertEquals("6", text(results, R.id.tev_num1));
        assertEquals("3", text(results, R.id.tev_num2));
        assertEquals("66.67%", text(results, R.id.tev_num3));
        assertEquals("单选题数：3", text(results, R.id.tev_item_dxnum));
        assertEquals("得分：5", text(results, R.id.tev_item_jdtdf));
        // Tapping number 1 in the single-choice grid finishes the paper screen and starts the
        // review at position 1.
        row(results.findViewById(R.id.rey_tiliangdx), 1).performClick();
        assertTrue(exam.isFinishing());
        Intent review = shadowOf(results).getNextStartedActivity();
        assertEquals(1, review.getIntExtra("postion", 0));
        LookQuestionActivity look = Robolectric.buildActivity(LookQuestionActivity.class, review).setup().get();
        // Position 1 counts from zero and shows as "2/6".
        StandIn.waitFor(() -> "2/6".equals(text(look, R.id.tev_look)));
        assertEquals("正确答案: C", ((TextView) page(look).findViewById(R.id.tev_answer)).getText().toString());
        assertEquals(R.drawable.redroumd, background(row(page(look).findViewById(R.id.my_recyclerView), 0)));
        // tev_look is tapped, then the first entry of rey_tiliangduox. After that, option 1 of the
        // page on show carries the selected background.
        look.findViewById(R.id.tev_look).performClick();
        row(look.findViewById(R.id.rey_tiliangduox), 0).performClick();
        assertEquals(R.drawable.selectedbut, background(row(page(look).findViewById(R.id.my_recyclerView), 1)));
        // The main looper is idled so the posted work from the taps runs before tev_look is tapped
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        look.findViewById(R.id.tev_look).performClick();
        assertEquals(R.drawable.question_numberbag5, background(row(look.findViewById(R.id.rey_tiliangduox), 0)));
        shadowOf(Looper.getMainLooper()).idle();
        look.findViewById(R.id.lay_collection).performClick();
        StandIn.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void retestStartsThePaperAgain() {
        // Retest finishes both the result and paper screens and starts the paper again with
        // questiontype "2".
        results.findViewById(R.id.tev_retest).performClick();
        assertTrue(exam.isFinishing() && results.isFinishing());
        Intent again = shadowOf(results).getNextStartedActivity();
        assertEquals(MakeQuestionActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("2", again.getStringExtra("questiontype"));
    }

    @Test
    public void paperListOpensTheSavedReport() throws Exception {
        // The extras a question list of type 5 reads. The server serves one group for them.
        Bundle b = new Bundle();
        b.putString("type", "5");
        b.putString("threeClassifyId", "111");
        b.putString("questionParentId", "qp111");
        b.putString("questionTypeId", "qt5");
        b.putString("questionTypeName", "模拟考试");
        QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class,
                new Intent(MyApplication.getApplication(), QuestionListActivity.class).putExtras(b)).setup().get();
        RecyclerView rows = list.findViewById(R.id.my_recyclerView);
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Expanding the first group adds its paper as row 1.
        row(rows, 0).findViewById(R.id.queslayout_item_1).performClick();
        View paper = row(rows, 1);
        assertEquals("测试报告", ((TextView) paper.findViewById(R.id.tev_lookworing)).getText().toString());
        assertEquals("上次得分：10分", ((TextView) paper.findViewById(R.id.tev_item_name2)).getText().toString());
        paper.performClick();
        // The paper starts the saved report for a result, so the intent is taken from the
        // for-result queue.
        LookExaminationResultsActivity report = Robolectric.buildActivity(LookExaminationResultsActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        StandIn.waitFor(() -> "10".equals(text(report, R.id.tev_df)));
        assertEquals("50%", text(report, R.id.tev_num3));
        // The progress value is read from the view's private "progress" field by reflection.
        StandIn.waitFor(() -> (int) ReflectionHelpers.getField(report.findViewById(R.id.progress_zb), "progress") == 10);
        row(report.findViewById(R.id.rey_tiliangjd), 0).performClick();
        // The first entry of rey_tiliangjd starts the review at position 5.
        assertEquals(5, shadowOf(report).getNextStartedActivity().getIntExtra("postion", 0));
    }
}
