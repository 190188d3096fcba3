/*
 * Tests the question-bank tab of MainActivity. openTab builds the main screen, waits for its
 * pager, taps the tab and stores the view of NewQuestionBankFragment in tab, which rows() and
 * tile() then search. waitForLists reads tab, so it has to follow openTab. The tests check where
 * each type tile leads for the subject chosen in the drop-down, that the continue bar shows after
 * a practice is saved and hides after it is dropped, and that without a network the tab offers a
 * retry that works once the network is back.
 */
package com.cysarix.onlineschool.ui.newquestionbank;

import static com.cysarix.onlineschool.ui.newquestionbank.activity.PracticeTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.MainActivity;
import com.cysarix.onlineschool.ui.MyApplication;
import com.cysarix.onlineschool.ui.my.activity.TestPaperActivity;
import com.cysarix.onlineschool.ui.newquestionbank.activity.MakeQuestionActivity;
import com.cysarix.onlineschool.ui.newquestionbank.activity.PracticeTest;
import com.cysarix.onlineschool.ui.newquestionbank.activity.QuestionListActivity;
import com.cysarix.onlineschool.ui.newquestionbank.model.UserQuestionTitleListInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The question-bank tab of the main screen: subjects, question types and where each tile leads. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTabTest {
    StandInServer server;
    MainActivity main;
    View tab;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.logIn();
    }

    void openTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The pager and its adapter may still be missing right after setup, so the tab button is
        // tapped only once both exist.
        StandIn.waitFor(() -> main.findViewById(R.id.home_viewpager) != null
                && ((ViewPager) main.findViewById(R.id.home_viewpager)).getAdapter() != null);
        main.findViewById(R.id.main_tab_questionbank).performClick();
        // When no NewQuestionBankFragment is attached, tab stays null and the first rows() call
        // throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewQuestionBankFragment) tab = f.getView();
        }
    }

    void waitForLists() throws Exception {
        // The five type tiles and the two subjects both come from the server, so the wait covers
        // both lists.
        StandIn.waitFor(() -> rows(R.id.recyclerView_questiontype).getAdapter().getItemCount() == 5
                && rows(R.id.recyclerView_threecategory).getAdapter().getItemCount() == 2);
    }

    @After
    public void tearDown() {
        StandIn.settle();
        // Idling the main looper after settle runs any posted main-thread work before the server
        // is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    RecyclerView rows(int id) {
        return tab.findViewById(id);
    }

    /** Taps the type tile named so and returns the screen it starts. */
    Intent tile(String name) {
        // Every row whose name matches is clicked, with no early exit. getNextStartedActivity then
        // returns the oldest start not yet taken, or null if nothing was started.
        RecyclerView types = rows(R.id.recyclerView_questiontype);
        for (int i = 0; i < types.getAdapter().getItemCount(); i++) {
            View v = row(types, i);
            if (name.equals(((TextView) v.findViewById(R.id.tev_typename)).getText().toString())) v.performClick();
        }
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void subjectChosenInTheDropDownLeadsEachTile() throws Exception {
        openTab();
        waitForLists();
        // The first subject, 111, is the one chosen when the tab opens.
        assertEquals("初级会计实务", ((TextView) row(rows(R.id.recyclerView_threecategory), 0).findViewById(R.id.tev_tcname)).getText().toString());
        Intent chapters = tile("章节练习");
        assertEquals(QuestionListActivity.class.getName(), chapters.getComponent().getClassName());
        // With no choice made yet, chapter practice goes to subject 111.
        assertEquals("4", chapters.getStringExtra("type"));
        assertEquals("111", chapters.getStringExtra("threeClassifyId"));

        // The drop-down opens a popup; its second row switches the tab to subject 112 (qp112) for
        // every tile clicked afterwards.
        tab.findViewById(R.id.lay_type).performClick();
        RecyclerView choices = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recy_choice);
        row(choices, 1).performClick();
        Intent daily = tile("每日一练");
        assertEquals(MakeQuestionActivity.class.getName(), daily.getComponent().getClassName());
        // The daily practice skips the list and goes straight to the question screen with
        // questiontype "11".
        assertEquals("11", daily.getStringExtra("questiontype"));
        assertEquals("qp112", daily.getStringExtra("questionParentId"));
        assertEquals("112", daily.getStringExtra("threeClassifyId"));
        Intent wrong = tile("错题库");
        assertEquals(TestPaperActivity.class.getName(), wrong.getComponent().getClassName());
        assertEquals("2", wrong.getStringExtra("type"));
        // Favourites open the same paper list as the wrong book, only with type "1" instead of
        // "2".
        assertEquals("1", tile("收藏题库").getStringExtra("type"));
        Intent exam = tile("模拟考试");
        assertEquals("5", exam.getStringExtra("type"));
        assertEquals("112", exam.getStringExtra("threeClassifyId"));
    }

    @Test
    public void continueBarReopensTheLastSavedPracticeUntilItIsDropped() throws Exception {
        openTab();
        waitForLists();
        View bar = tab.findViewById(R.id.lay_bottom);
        // No practice has been saved yet, so the bar starts hidden.
        assertEquals(View.GONE, bar.getVisibility());
        // After one answer, going back asks whether to keep the progress; the right button keeps
        // it, and the bar then shows without the tab being reopened.
        MakeQuestionActivity a = PracticeTest.open("pt02", "1");
        PracticeTest.option(a, 0);
        a.findViewById(R.id.ll_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tev_right).performClick();
        StandIn.waitFor(() -> bar.getVisibility() == View.VISIBLE);
        assertEquals("第二节 会计基本假设", ((TextView) tab.findViewById(R.id.tev_name)).getText().toString());
        tab.findViewById(R.id.tev_continue).performClick();
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals("1", again.getStringExtra("questiontype"));
        // The continue intent carries the saved paper itself, pt02, in the info extra.
        assertEquals("pt02", ((UserQuestionTitleListInfo) again.getSerializableExtra("info")).getId());

        // The screen is started from the bar's own intent, as the system would start it.
        MakeQuestionActivity b = Robolectric.buildActivity(MakeQuestionActivity.class, again).setup().get();
        StandIn.waitFor(() -> ((ViewPager) b.findViewById(R.id.mq_viewpager)).getAdapter() != null);
        b.findViewById(R.id.ll_back).performClick();
        // This time the left button drops the saved progress, and the bar hides again.
        ShadowDialog.getLatestDialog().findViewById(R.id.tev_left).performClick();
        StandIn.waitFor(() -> bar.getVisibility() == View.GONE);
    }

    @Test
    public void withoutANetworkTheTabOffersARetry() throws Exception {
        // The current network is saved so it can be restored; a null active network makes the tab
        // see no connection.
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        openTab();
        // The no-network layout is checked without waiting, so it is shown while the tab opens.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ic_nonetwork).getVisibility());
        tab.findViewById(R.id.tev_refresh).performClick();
        // A retry while still offline only shows this toast.
        assertEquals("请连接网络后重试", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(network);
        // Idling lets work queued by the change of network run before the second retry.
        shadowOf(Looper.getMainLooper()).idle();
        tab.findViewById(R.id.tev_refresh).performClick();
        waitForLists();
        assertEquals(View.GONE, tab.findViewById(R.id.ic_nonetwork).getVisibility());
    }
}
