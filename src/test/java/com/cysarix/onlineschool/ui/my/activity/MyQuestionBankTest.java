/*
 * Opens the question bank screen for a user with one bought course and walks its three lists:
 * papers, subjects and question types. Each test logs in on a fresh server. tearDown lets the main
 * looper run after StandIn.settle, so queued work ends before the server stops. Counts come from
 * the BaseQuickAdapter data, and rows come from the row helper shared with PracticeTest.
 */
package com.cysarix.onlineschool.ui.my.activity;

import static com.cysarix.onlineschool.ui.newquestionbank.activity.PracticeTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.newquestionbank.model.QInfoList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** 我的题库: the question banks of the bought courses, by class, subject and question type. */
@RunWith(RobolectricTestRunner.class)
public class MyQuestionBankTest {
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

    /**
     * Counts the adapter's data items rather than laid-out children, so it also holds for rows off
     * screen; list must be a RecyclerView backed by a BaseQuickAdapter.
     */
    static int count(View list) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getData().size();
    }

    @Test
    public void boughtBanksAreBrowsedByClassSubjectAndType() throws Exception {
        // The purchase is granted before the screen opens, so the first load already sees the
        // course.
        server.grantPurchase("13800000001", "c01");
        MyQuestionBankActivity bank = Robolectric.buildActivity(MyQuestionBankActivity.class).setup().get();
        View papers = bank.findViewById(R.id.fragment_container).findViewById(R.id.my_recyclerView);
        StandIn.waitFor(() -> count(papers) == 2);
        assertEquals("(初级会计)", ((TextView) bank.findViewById(R.id.tv_twoclassifyname)).getText().toString());
        assertEquals(2, count(bank.findViewById(R.id.recyclerView2)));
        RecyclerView types = bank.findViewById(R.id.recyclerView3);
        assertEquals("每日一练", ((TextView) row(types, 1).findViewById(R.id.tev_tcname)).getText().toString());

        // Picking the second subject narrows the paper list from 2 papers to 1.
        row(bank.findViewById(R.id.recyclerView2), 1).performClick();
        StandIn.waitFor(() -> count(papers) == 1);

        // Question type row 1 (每日一练) swaps in the practice cards below and hides the paper
        // container.
        row(types, 1).performClick();
        RecyclerView cards = bank.findViewById(R.id.fragment_wrongcontainer).findViewById(R.id.my_recyclerView);
        StandIn.waitFor(() -> count(cards) == 5);
        assertEquals(View.GONE, bank.findViewById(R.id.fragment_container).getVisibility());
        // The model object is taken before the tap, so the answer recorded by the tap can be read
        // from that same object.
        QInfoList first = (QInfoList) ((BaseQuickAdapter<?, ?>) cards.getAdapter()).getData().get(0);
        // Taps the second option, index 1, of the first card's option list; the card is expected
        // to record "1" as the student's answer.
        row(row(cards, 0).findViewById(R.id.my_recyclerView), 1).findViewById(R.id.tev_option).performClick();
        assertEquals("1", first.getStudentAnswer());

        // Type row 3 starts TestPaperActivity instead of showing a list, and passes the subject
        // picked above, 112.
        row(types, 3).performClick();
        Intent wrong = shadowOf(bank).getNextStartedActivity();
        assertEquals(TestPaperActivity.class.getName(), wrong.getComponent().getClassName());
        assertEquals("112", wrong.getStringExtra("threeClassifyId"));
        // Tapping ll_container closes the screen.
        bank.findViewById(R.id.ll_container).performClick();
        assertTrue(bank.isFinishing());
    }
}
