/*
 * Tests TestPaperActivity against a local server. open() passes the type and the ids of subject
 * 111 (qp111/111) the way the question bank does. With two favourites saved through
 * StudyReportActivityTest.post, the screen must list two papers, and a tap must start
 * QuestionListActivity for that paper with the type passed on. An empty wrong book must show the
 * empty layout instead.
 */
package com.cysarix.onlineschool.ui.my.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.MyApplication;
import com.cysarix.onlineschool.ui.newquestionbank.activity.QuestionListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** "试卷列表" of the favourites (type "1") or the wrong book (type "2"): the papers holding such questions. */
@RunWith(RobolectricTestRunner.class)
public class TestPaperActivityTest {
    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        server = StandIn.start();
        StandIn.logIn();
    }

    @After
    public void stop() {
        StandIn.settle();
        server.stop();
    }

    /** As the question bank opens it for 收藏题库 / 错题库 of a subject. */
    private static TestPaperActivity open(String type) {
        Intent intent = new Intent(MyApplication.getApplication(), TestPaperActivity.class);
        intent.putExtra("type", type);
        // These are the ids of the first subject that QuestionBankTabTest sees on the tab.
        intent.putExtra("questionParentId", "qp111");
        intent.putExtra("threeClassifyId", "111");
        return Robolectric.buildActivity(TestPaperActivity.class, intent).setup().get();
    }

    @Test
    public void listsThePapersOfTheCollectedQuestions() throws Exception {
        // Type "1" saves a favourite, matching open("1") below.
        StudyReportActivityTest.post("api/userCenter/saveUserQuestion", "type", "1", "questionInfoId", "qs0005");
        StudyReportActivityTest.post("api/userCenter/saveUserQuestion", "type", "1", "questionInfoId", "qs0013");
        TestPaperActivity papers = open("1");
        // Two collected questions give two rows, so they lie in different papers.
        StandIn.waitFor(() -> papers.myRecyclerView.getChildCount() == 2);
        assertEquals("第二节 会计基本假设", ((TextView) papers.myRecyclerView.getChildAt(0).findViewById(R.id.tev_name)).getText().toString());
        // The second row is paper pt04; its id and the favourites type are handed to the question
        // list.
        papers.myRecyclerView.getChildAt(1).performClick();
        Intent list = shadowOf(papers).getNextStartedActivity();
        assertEquals(QuestionListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("pt04", list.getStringExtra("questionTitleId"));
        assertEquals("1", list.getStringExtra("type"));
    }

    @Test
    public void anEmptyWrongBookSaysSo() throws Exception {
        // Nothing was saved with type "2", so the list comes back empty.
        TestPaperActivity papers = open("2");
        StandIn.waitFor(() -> papers.layNoorder.isShown());
        assertEquals("暂无题目", papers.tevNocontent.getText().toString());
    }
}
