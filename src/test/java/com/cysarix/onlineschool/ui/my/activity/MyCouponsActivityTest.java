/*
 * Drives the coupon list screen under Robolectric against the server from StandIn.start, which is
 * started before each test and stopped after it. The tab helper selects a TabLayout tab, lets the
 * main looper run the pager's scroll, then takes that page's fragment view from the pager adapter
 * and waits for its list to fill; text reads one TextView of one laid-out row. One test reads the
 * three tabs of an account that already holds coupons. The other claims two offers in
 * GetCouponsActivity and then expects them on the unused tab.
 */
package com.cysarix.onlineschool.ui.my.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.home.activity.GetCouponsActivity;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** "优惠券列表": the user's coupons unused / used / expired, and coupons received on the coupon centre. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponsActivityTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stop() {
        StandIn.settle();
        server.stop();
    }

    /**
     * It waits until the list has at least one child, so it suits only tabs that are expected to
     * have rows. The one second of idling lets the ViewPager settle on page i before the fragment
     * view is read.
     */
    private static RecyclerView tab(MyCouponsActivity activity, int i) throws Exception {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(i).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter()).getItem(i).getView();
        RecyclerView list = root.findViewById(R.id.my_recyclerView);
        StandIn.waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /**
     * Reads child views, not adapter data, so row must be a position that is already laid out.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void tabsShowTheCouponsOfEachState() throws Exception {
        StandIn.logIn("13800000002", "654321");
        MyCouponsActivity activity = Robolectric.buildActivity(MyCouponsActivity.class).setup().get();
        // One entry per tab in tab order (unused, used, expired), each holding the expected names
        // of that tab's first two coupons.
        String[][] titles = {{"新人专享券", "直播课专享券"}, {"满1000减100", "开学季立减券"}, {"去年双十一券", "去年元旦券"}};
        for (int i = 0; i < 3; i++) {
            RecyclerView list = tab(activity, i);
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals(titles[i][0], text(list, 0, R.id.tev_name));
            assertEquals(titles[i][1], text(list, 1, R.id.tev_name));
        }
        // Selects the expired tab, index 2, again and checks the validity text of its first
        // coupon.
        assertEquals("使用时间：2023-11-01-2023-11-30", text(tab(activity, 2), 0, R.id.tev_time));
    }

    @Test
    public void receivedCouponsAreListedUnused() throws Exception {
        StandIn.logIn();
        GetCouponsActivity centre = Robolectric.buildActivity(GetCouponsActivity.class).setup().get();
        RecyclerView offered = centre.findViewById(R.id.my_recyclerView);
        for (int row = 0; row < 2; row++) {
            // A copy of row, because the lambdas below need an effectively final value.
            int r = row;
            // Checked again before each click: three offers are listed and this row's button still
            // reads 领取, so the click lands on an unclaimed offer after any redraw from the
            // previous claim.
            StandIn.waitFor(() -> offered.getChildCount() == 3 && text(offered, r, R.id.tev_receive).equals("领取"));
            offered.getChildAt(row).findViewById(R.id.tev_receive).performClick();
            // The button turns to 已领取 only once the claim has gone through, so the toast can be
            // checked right after.
            StandIn.waitFor(() -> text(offered, r, R.id.tev_receive).equals("已领取"));
            assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        }
        // A new screen, built after both claims, so its unused tab loads with them included.
        RecyclerView unused = tab(Robolectric.buildActivity(MyCouponsActivity.class).setup().get(), 0);
        assertEquals(2, unused.getAdapter().getItemCount());
        assertEquals("50", text(unused, 0, R.id.tev_money));
        assertEquals("满1000减100", text(unused, 1, R.id.tev_name));
    }
}
