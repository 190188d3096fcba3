/*
 * Opens two screens reached from the home tab, the news list and the coupon list, plus
 * PicActivity, through Taps.open, and checks what they load from the StandInServer. Each test
 * starts the server and logs in first. Teardown settles pending work, closes every screen Taps
 * opened and stops the server. The text helper reads a TextView of the row at a given position.
 */
package com.cysarix.onlineschool.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.home.activity.GetCouponsActivity;
import com.cysarix.onlineschool.ui.home.activity.RealTimeInfoListActivity;
import com.cysarix.onlineschool.ui.PicActivity;
import com.jiangjun.library.api.NovateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Screens the home tab's entries open: the news list and the coupons on offer. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandIn.start();
        StandIn.logIn();
    }

    @After
    public void stop() {
        StandIn.settle();
        Taps.closeAll();
        server.stop();
    }

    private static String text(RecyclerView rows, int position, int id) {
        // Reads the view with the given id from the row at the given position as a string.
        return ((TextView) Taps.row(rows, position).findViewById(id)).getText().toString();
    }

    @Test
    public void newsOfTheUsersExamNewestFirstOpensAnArticle() throws Exception {
        RealTimeInfoListActivity news = Taps.open(RealTimeInfoListActivity.class, null);
        RecyclerView rows = news.findViewById(R.id.my_recyclerView);
        // Three news rows are expected.
        StandIn.waitFor(() -> Taps.count(rows) == 3);
        // The newest article comes first, and row 2 is the oldest.
        assertEquals("初级会计无纸化考试操作指南", text(rows, 0, R.id.tev_title));
        assertEquals("2024-12-15", text(rows, 0, R.id.tev_time));
        assertEquals("2025年初级会计考试报名时间公布", text(rows, 2, R.id.tev_title));
        Taps.tap(rows, 2, 0);
        Intent article = Taps.started(news);
        // The article URL is NovateUtils.Url plus the H5 path with latestNewsId n1, the id of row
        // 2.
        assertEquals(NovateUtils.Url + "api/app_h5/findLatestNewsDescriptionH5?latestNewsId=n1", Taps.webUrl(article));
    }

    @Test
    public void takingACouponMarksItTaken() throws Exception {
        GetCouponsActivity coupons = Taps.open(GetCouponsActivity.class, null);
        RecyclerView rows = coupons.findViewById(R.id.my_recyclerView);
        StandIn.waitFor(() -> Taps.count(rows) == 3);
        assertEquals("新人专享券", text(rows, 0, R.id.tev_name));
        assertEquals("领取", text(rows, 1, R.id.tev_receive));
        // Only row 1 is taken.
        Taps.tap(rows, 1, R.id.tev_receive);
        StandIn.waitFor(() -> "已领取".equals(text(rows, 1, R.id.tev_receive)));
        assertTrue(ShadowToast.showedToast("领取成功"));
        // Row 0 keeps its take label, so taking one coupon leaves the others as they were.
        assertEquals("领取", text(rows, 0, R.id.tev_receive));
    }

    @Test
    public void pictureScreenHandsTheImageItIsGivenToTheLoader() throws Exception {
        // The path only has to reach the loader, so no file is written there.
        String path = RuntimeEnvironment.getApplication().getCacheDir() + "/map1.png";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicActivity.class).putExtra("url", path).putExtra("type", "0");
        PicActivity pic = Taps.open(PicActivity.class, intent);
        // The image view's tag holds the load request, and its private "model" field is read by
        // reflection to see what the loader was given.
        Object request = pic.findViewById(R.id.img_pre).getTag();
        java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(path, model.get(request));
    }
}
