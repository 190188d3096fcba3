/*
 * Drives MakeQuestionActivity in practice mode against a StandInServer that is started for each
 * test and stopped once the main looper has been drained. open builds the activity from the same
 * extras the paper lists send and waits for the pager adapter. page picks the shown page by the
 * tag on its next-question button, and row forces a layout so that a RecyclerView binds the wanted
 * position. option taps an answer and later advances the clock. One test answers a single-choice,
 * a multiple-choice and a short-answer question, saves on leaving, and checks that reopening
 * restores the position and the answers; the other submits a fault report.
 */
package com.cysarix.onlineschool.ui.newquestionbank.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.MyApplication;
import com.cysarix.onlineschool.ui.newquestionbank.model.UserQuestionTitleListInfo;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Practice (questiontype "1"): each kind of question answered, the progress saved and resumed, a fault reported.
 * Its helpers open a paper as the lists do and tap the shown page.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    /**
     * Assigned in setUp and stopped in tearDown, so each test gets its own server.
     */
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.logIn();
    }

    @After
    public void tearDown() {
        StandIn.settle();
        // The main looper is drained before server.stop, so posted callbacks run while the server
        // still answers.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** A paper of bank qp111 opened as the paper lists open it (time "0"). */
    public static MakeQuestionActivity open(String paper, String type) throws Exception {
        UserQuestionTitleListInfo info = new UserQuestionTitleListInfo();
        info.setId(paper);
        info.setQuestionParentId("qp111");
        Bundle b = new Bundle();
        b.putSerializable("info", info);
        b.putString("time", "0");
        b.putString("questiontype", type);
        MakeQuestionActivity a = Robolectric.buildActivity(MakeQuestionActivity.class,
                new Intent(MyApplication.getApplication(), MakeQuestionActivity.class).putExtras(b)).setup().get();
        // The pager's adapter can still be null when setup() returns, so callers wait here before
        // any page lookup, because page needs the pager's children.
        StandIn.waitFor(() -> a.mqViewpager.getAdapter() != null);
        return a;
    }

    /** The page of the question shown, in the question screen or the review screen. */
    public static View page(Activity a) {
        // ViewPager keeps neighbouring pages as children in no fixed order, so the shown page is
        // found by matching the current index against the tag each page sets on but_nextquestion.
        // For example, item 2 matches the child whose button tag equals Integer 2; a tag of
        // another type, such as Long or String, never matches.
        ViewPager vp = a.findViewById(R.id.mq_viewpager);
        for (int i = 0; i < vp.getChildCount(); i++) {
            View v = vp.getChildAt(i);
            if (Integer.valueOf(vp.getCurrentItem()).equals(v.findViewById(R.id.but_nextquestion).getTag())) return v;
        }
        // Reached when no child carries the current index, for example before the page for that
        // index has been added.
        throw new AssertionError("no page " + vp.getCurrentItem());
    }

    public static View row(RecyclerView rv, int i) {
        // Robolectric lays out nothing by itself, so the list is measured and laid out at a fixed
        // 1000 x 3000 px before the holder is looked up. A position that does not fit in that
        // height has no holder, and the .itemView call then throws NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps option i of the current page and lets the list redraw. */
    public static void option(MakeQuestionActivity a, int i) {
        RecyclerView rv = page(a).findViewById(R.id.my_recyclerView);
        row(rv, i).findViewById(R.id.tev_option).performClick();
        // The result is discarded; only the second measure and layout matter, so that rows rebound
        // after the click show their new state to the next assertion.
        row(rv, i);
    }

    public static void later() {
        // Moves the main looper's clock 1100 ms ahead so that delayed tasks posted with shorter
        // delays run, such as the move to the next page that answersAreSavedAndResumed expects
        // after the first answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    public static String letters(String answer) {
        // Keeps only capital letters, so a stored multiple-choice answer compares the same
        // whatever separators it holds; for example, "A,B,D" becomes "ABD".
        return answer.replaceAll("[^A-Z]", "");
    }

    @Test
    public void answersAreSavedAndResumed() throws Exception {
        MakeQuestionActivity a = open("pt02", "1");
        // Paper pt02 has three questions, and the counter reads current/total.
        assertEquals("1/3", a.tevLook.getText().toString());
        assertEquals(View.VISIBLE, a.layHint.getVisibility());
        // Tapping an option on the first question answers it at once and shows its explanation;
        // after later() the pager has moved on to index 1.
        option(a, 0);
        assertEquals(View.VISIBLE, page(a).findViewById(R.id.lay_explanation).getVisibility());
        later();
        assertEquals(1, a.mqViewpager.getCurrentItem());
        // On the second question several options are picked, then confirmed with tev_confirm.
        // Options 0, 1 and 3 are the letters ABD that are checked after the resume.
        option(a, 0);
        option(a, 1);
        option(a, 3);
        page(a).findViewById(R.id.tev_confirm).performClick();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        later();
        assertEquals("3/3", a.tevLook.getText().toString());
        ((EditText) page(a).findViewById(R.id.edt_studentanswer)).setText("分期结算");
        ((EditText) page(a).findViewById(R.id.edit_sco)).setText("4");
        // ll_back opens a dialog that reports the number of answered questions, 3 here. tev_right
        // saves, and the activity finishes only after that, so the toast is checked after the
        // wait.
        a.findViewById(R.id.ll_back).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("已做题数：3题", ((TextView) d.findViewById(R.id.tev_text1)).getText().toString());
        d.findViewById(R.id.tev_right).performClick();
        StandIn.waitFor(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Reopening the same paper resumes on the third question (index 2) with its text and score
        // restored, and layHint is now gone.
        MakeQuestionActivity b = open("pt02", "1");
        assertEquals(2, b.mqViewpager.getCurrentItem());
        assertEquals(View.GONE, b.layHint.getVisibility());
        assertEquals("分期结算", ((EditText) page(b).findViewById(R.id.edt_studentanswer)).getText().toString());
        assertEquals("4", ((EditText) page(b).findViewById(R.id.edit_sco)).getText().toString());
        // tevLook opens the answer-sheet list reyTiliangdx; tapping its first row moves the pager
        // back to question 0.
        b.tevLook.performClick();
        row(b.reyTiliangdx, 0).performClick();
        assertEquals(0, b.mqViewpager.getCurrentItem());
        assertEquals("A", b.qInfoLists.get(0).getStudentAnswer());
        assertEquals("ABD", letters(b.qInfoLists.get(1).getStudentAnswer()));
        assertEquals("4", b.qInfoLists.get(2).getJdtStuScore());
    }

    @Test
    public void aFaultInAQuestionIsReported() throws Exception {
        MakeQuestionActivity a = open("pt01", "1");
        option(a, 0);
        // tev_jiucuo opens the feedback dialog; the content and one radio choice are filled before
        // submitting.
        page(a).findViewById(R.id.tev_jiucuo).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edt_feedback_content)).setText("选项重复");
        d.findViewById(R.id.rb_feedback_2).performClick();
        d.findViewById(R.id.tev_feedback_submit).performClick();
        // The test passes only when the success toast appears; waitFor gives the server's reply
        // time to arrive.
        StandIn.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
