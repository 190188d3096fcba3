/*
 * Checks the collected-question list when it is opened with no extras. Two questions are collected
 * through the practice screen from PracticeTest, and the list then shows both. Uncollecting one
 * from the list removes it. tearDown idles the main looper after settling, so work still posted
 * there runs before the server stops.
 */
package com.cysarix.onlineschool.ui.my.activity;

import static com.cysarix.onlineschool.ui.newquestionbank.activity.PracticeTest.open;
import static com.cysarix.onlineschool.ui.newquestionbank.activity.PracticeTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.newquestionbank.activity.MakeQuestionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** 收藏题库 as a flat list of every collected question (opened with an empty bundle). */
@RunWith(RobolectricTestRunner.class)
public class CollectionQuestionTest {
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

    @Test
    public void collectedQuestionsAreListedAndUncollected() throws Exception {
        // Opens practice questions through PracticeTest's helper. The first two questions are
        // collected below.
        MakeQuestionActivity a = open("pt01", "1");
        for (int i = 0; i < 2; i++) {
            ((ViewPager) a.findViewById(R.id.mq_viewpager)).setCurrentItem(i);
            a.findViewById(R.id.lay_collection).performClick();
            StandIn.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
            // Clearing toasts makes the next wait see the second "收藏成功" toast rather than the
            // first.
            ShadowToast.reset();
        }
        CollectionQuestionActivity list = Robolectric.buildActivity(CollectionQuestionActivity.class).setup().get();
        RecyclerView cards = list.findViewById(R.id.my_recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) cards.getAdapter();
        // The list loads from the server, so the wait lasts until both collected questions are in
        // the adapter.
        StandIn.waitFor(() -> adapter.getData().size() == 2);
        // The delete view stays hidden on rows in this list.
        assertEquals(View.GONE, row(cards, 0).findViewById(R.id.tev_del).getVisibility());
        row(cards, 1).findViewById(R.id.lay_collection).performClick();
        StandIn.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful uncollect removes the row from the adapter's data.
        assertEquals(1, adapter.getData().size());
    }
}
