/*
 * Covers the collection list and the wrong-question list of TestPaperActivity. Questions are first
 * collected, or answered wrongly, in MakeQuestionActivity through PracticeTest.open and option.
 * cards then opens the paper list for type "1" or "2", taps its first paper and returns the
 * RecyclerView of the QuestionListActivity that this starts. The tests read, uncollect and delete
 * cards, checking the adapter's data size after each server toast.
 */
package com.cysarix.onlineschool.ui.newquestionbank.fragment;

import static com.cysarix.onlineschool.ui.newquestionbank.activity.PracticeTest.open;
import static com.cysarix.onlineschool.ui.newquestionbank.activity.PracticeTest.option;
import static com.cysarix.onlineschool.ui.newquestionbank.activity.PracticeTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.MyApplication;
import com.cysarix.onlineschool.ui.my.activity.TestPaperActivity;
import com.cysarix.onlineschool.ui.newquestionbank.activity.MakeQuestionActivity;
import com.cysarix.onlineschool.ui.newquestionbank.activity.QuestionListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** 收藏题库 and 错题库: the papers holding such questions, then the questions of one paper as cards. */
@RunWith(RobolectricTestRunner.class)
public class WrongQuestionTest {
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

    /** The cards of the first listed paper of the collection ("1") or the wrong book ("2") of subject 111. */
    public static RecyclerView cards(String type, int papers) throws Exception {
        Intent i = new Intent(MyApplication.getApplication(), TestPaperActivity.class);
        i.putExtra("type", type);
        i.putExtra("questionParentId", "qp111");
        i.putExtra("threeClassifyId", "111");
        TestPaperActivity list = Robolectric.buildActivity(TestPaperActivity.class, i).setup().get();
        RecyclerView rows = list.findViewById(R.id.my_recyclerView);
        // papers is the number of paper rows expected in the list; both tests pass 3.
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == papers);
        assertEquals("第二节 会计基本假设", ((TextView) row(rows, 0).findViewById(R.id.tev_name)).getText().toString());
        row(rows, 0).performClick();
        // The tap only starts QuestionListActivity; it is built from that intent here, so the
        // returned list may still be empty, and callers wait on count.
        QuestionListActivity questions = Robolectric.buildActivity(QuestionListActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        return questions.findViewById(R.id.my_recyclerView);
    }

    public static int count(RecyclerView cards) {
        // Counts the data list itself, unlike getItemCount, which in BaseQuickAdapter also counts
        // header and footer views.
        return ((BaseQuickAdapter<?, ?>) cards.getAdapter()).getData().size();
    }

    static void collect(MakeQuestionActivity a, int page, String toast) throws Exception {
        ((ViewPager) a.findViewById(R.id.mq_viewpager)).setCurrentItem(page);
        a.findViewById(R.id.lay_collection).performClick();
        StandIn.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    @Test
    public void collectedQuestionsAreListedAndUncollected() throws Exception {
        MakeQuestionActivity a = open("pt02", "1");
        collect(a, 0, "收藏成功");
        collect(a, 1, "收藏成功");
        collect(a, 2, "收藏成功");
        // Question 2 is collected and then uncollected, which leaves questions 0 and 1, so the
        // list holds two cards.
        collect(a, 2, "取消收藏成功");
        RecyclerView cards = cards("1", 3);
        StandIn.waitFor(() -> count(cards) == 2);
        View card = row(cards, 1);
        // A card starts with its explanation hidden, and tev_lookanswer reveals it.
        assertEquals(View.GONE, card.findViewById(R.id.lay_explanation).getVisibility());
        card.findViewById(R.id.tev_lookanswer).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.lay_explanation).getVisibility());
        // Card 1 is the second question, whose correct answer has the same letters ABD picked in
        // PracticeTest.
        assertEquals("【正确答案】 ABD", ((TextView) card.findViewById(R.id.tev_answer)).getText().toString());
        // Uncollecting from a card removes it from the list once the server replies, so the count
        // drops to 1.
        row(cards, 0).findViewById(R.id.lay_collection).performClick();
        StandIn.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, count(cards));
    }

    @Test
    public void wrongAnswersAreListedAndDeleted() throws Exception {
        MakeQuestionActivity a = open("pt02", "1");
        // Option 1 on question 0 and option 2 on question 1 are wrong answers, so both questions
        // reach the wrong book after the save.
        option(a, 1);
        ((ViewPager) a.findViewById(R.id.mq_viewpager)).setCurrentItem(1);
        option(a, 2);
        a.findViewById(R.id.ll_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tev_right).performClick();
        StandIn.waitFor(a::isFinishing);
        RecyclerView cards = cards("2", 3);
        StandIn.waitFor(() -> count(cards) == 2);
        // Deleting a card waits for the server's toast, after which the adapter holds one card.
        row(cards, 0).findViewById(R.id.tev_del).performClick();
        StandIn.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, count(cards));
        // The remaining wrong question can still be collected from its card.
        row(cards, 0).findViewById(R.id.lay_collection).performClick();
        StandIn.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
