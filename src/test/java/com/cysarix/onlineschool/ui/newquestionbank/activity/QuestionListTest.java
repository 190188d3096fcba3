/*
 * Opens QuestionListActivity as the chapter-practice entry for subject 111 and expands a chapter
 * to show its papers. It then opens one paper in MakeQuestionActivity from the intent the list
 * starts, answers one question and leaves with saving. Pausing and resuming the list reloads it,
 * and the paper row then shows the continue label, the count done and the accuracy.
 */
package com.cysarix.onlineschool.ui.newquestionbank.activity;

import static com.cysarix.onlineschool.ui.newquestionbank.activity.PracticeTest.option;
import static com.cysarix.onlineschool.ui.newquestionbank.activity.PracticeTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.MyApplication;
import com.cysarix.onlineschool.ui.newquestionbank.model.NewUserQuestionTitleListInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** 章节练习: the chapters of a subject with their papers, each paper's last result and how it is opened. */
@RunWith(RobolectricTestRunner.class)
public class QuestionListTest {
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

    static String text(View row, int id) {
        // Reads the text of the view with the given id in a row; it throws ClassCastException if
        // that view is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void chaptersListPapersWithTheirLastPractice() throws Exception {
        Bundle b = new Bundle();
        b.putString("type", "4");
        b.putString("threeClassifyId", "111");
        b.putString("questionTypeId", "qt1");
        b.putString("questionTypeName", "章节练习");
        ActivityController<QuestionListActivity> c = Robolectric.buildActivity(QuestionListActivity.class,
                new Intent(MyApplication.getApplication(), QuestionListActivity.class).putExtras(b)).setup();
        RecyclerView rows = c.get().findViewById(R.id.my_recyclerView);
        // The list fills asynchronously, so the test waits until both chapters are bound.
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("第二章 会计要素", text(row(rows, 1), R.id.tev_primarycategoryname));
        // Tapping a chapter header expands it in place and inserts its papers below it. The count
        // goes from 2 to 4, so row 1 is now the first paper of chapter one.
        row(rows, 0).findViewById(R.id.queslayout_item_1).performClick();
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("试题总数：4", text(row(rows, 1), R.id.tev_item_name1));
        assertEquals("开始测试", text(row(rows, 1), R.id.tev_lookworing));
        row(rows, 1).performClick();
        // The paper row only starts an activity; its intent is taken and built here, so the extras
        // the list sends are tested as they are.
        Intent paper = shadowOf(c.get()).getNextStartedActivity();
        assertEquals("1", paper.getStringExtra("questiontype"));
        MakeQuestionActivity a = Robolectric.buildActivity(MakeQuestionActivity.class, paper).setup().get();
        StandIn.waitFor(() -> a.mqViewpager.getAdapter() != null);
        // The later 0% accuracy with one question done shows that option 1 is a wrong answer to
        // this question.
        option(a, 1);
        // llLeftContainer brings up the save dialog, confirmed with tev_right; the list is only
        // reloaded after the activity has finished.
        a.llLeftContainer.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tev_right).performClick();
        StandIn.waitFor(a::isFinishing);

        c.pause().resume();
        // the reload, not a late reply to the first load: the paper now has a last practice (listType 1)
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 2 && ((NewUserQuestionTitleListInfo)
                ((BaseQuickAdapter) rows.getAdapter()).getItem(0)).getChaildList().get(0).getListType() == 1);
        // After the reload only the two chapters are rows again, so the chapter is expanded once
        // more before the paper row is read.
        row(rows, 0).findViewById(R.id.queslayout_item_1).performClick();
        assertEquals("继续练习", text(row(rows, 1), R.id.tev_lookworing));
        assertEquals("上次完成：1", text(row(rows, 1), R.id.tev_item_name2));
        assertEquals("正确率：0%", text(row(rows, 1), R.id.tev_item_name3));
    }
}
