/*
 * Tests StudyReportActivity against a local server: a purchase is granted, learning time for two
 * lessons is posted, and the report must show the course header, the totals and a per-subject list
 * that expands when tapped. post() is shared with TestPaperActivityTest; it sends key/value pairs
 * through NovateUtils and blocks until the success callback has run.
 */
package com.cysarix.onlineschool.ui.my.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.MyApplication;
import com.jiangjun.library.api.NovateUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** "学习报告" of a bought course, computed from what the user has learned. */
@RunWith(RobolectricTestRunner.class)
public class StudyReportActivityTest {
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

    /** Sends what another screen sends (a learned lesson, a collected question) and waits for the reply. */
    static void post(String path, String... kv) throws Exception {
        Map<String, Object> map = new HashMap<>();
        // kv is read in pairs, so ("type", "1") becomes {type=1}; an odd count makes kv[i + 1] run
        // past the end of the array.
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        // The callback writes the flag and waitFor reads it while polling, so an AtomicBoolean
        // keeps that write visible.
        AtomicBoolean done = new AtomicBoolean();
        NovateUtils.getInstance().Post(MyApplication.getApplication(), path, map, false, new NovateUtils.setRequestReturn<Object>() {
            @Override
            public void onSuccee(Object o) {
                done.set(true);
            }

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // An error is reported by throwing from the callback; done then stays false.
                throw new AssertionError(e.getMessage());
            }
        });
        // Blocks until the success callback has set the flag, so the next step sees the saved
        // record.
        StandIn.waitFor(done::get);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRecordedCoursesProgressBySubject() throws Exception {
        // Only a bought course is reported, so c02 is granted to the account first.
        server.grantPurchase("13800000001", "c02");
        // The two posts add up to 900 + 1200 = 2100 s = 35 minutes, the "0小时35分钟" checked below;
        // two lessons learned out of 10 give "2" and "20%".
        post("api/userCenter/saveUserLearnRate", "classParentId", "c02", "dictVideoInfoId", "c02-v1", "learnLength", "900");
        post("api/userCenter/saveUserLearnRate", "classParentId", "c02", "dictVideoInfoId", "c02-v2", "learnLength", "1200");
        // As the study tab opens it for a recorded course (classParentType 0).
        Intent intent = new Intent(MyApplication.getApplication(), StudyReportActivity.class);
        intent.putExtra("classid", "c02");
        intent.putExtra("classtype", "10");
        StudyReportActivity report = Robolectric.buildActivity(StudyReportActivity.class, intent).setup().get();
        // The header and list are filled from server replies, so the test waits for both subjects
        // to load before reading any text.
        StandIn.waitFor(() -> report.lbAdapter.getItemCount() == 2);
        assertEquals("初级会计录播精讲班", text(report, R.id.tev_name));
        assertEquals("课程有效期至：2029-06-30 23:59:59", text(report, R.id.tev_yxq));
        assertEquals("累计学习天数：1天", text(report, R.id.tev_xxts));
        assertEquals("累计学习时长：0小时35分钟", text(report, R.id.tev_sc));
        assertEquals("20%", text(report, R.id.tev_lbjunum));
        assertEquals("录播节数", text(report, R.id.tev_item_name1));
        assertEquals("10", text(report, R.id.tev_num1));
        assertEquals("2", text(report, R.id.tev_num2));

        RecyclerView subjects = report.recyclerViewLb;
        StandIn.waitFor(() -> subjects.getChildCount() == 2);
        assertEquals("33.3%", ((TextView) subjects.getChildAt(0).findViewById(R.id.tev_item_junum)).getText().toString());
        // Tapping the first subject adds its two chapter rows under it, so the child count goes
        // from 2 to 4 and the chapter sits at position 1.
        subjects.getChildAt(0).findViewById(R.id.layout_item).performClick();
        StandIn.waitFor(() -> subjects.getChildCount() == 4);
        assertEquals("基础精讲", ((TextView) subjects.getChildAt(1).findViewById(R.id.tev_item_mlname)).getText().toString());
    }
}
