/*
 * Covers OrderListActivity, whose ViewPager holds four order tabs, for a second account that
 * already has orders. tab selects a tab, idles one second for the scroll and returns that page's
 * fragment view from the pager adapter. page then waits for the page's list to fill, and
 * OfflineCourseActivityTest and PayDetailsActivityTest reuse it. One test walks every tab and pays
 * an unpaid order; the other checks that a refresh which fails against a stopped server still ends
 * the spinner.
 */
package com.cysarix.onlineschool.ui.my.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.my.adaper.OrderListAdapter;
import com.cysarix.onlineschool.ui.my.fragment.CompletedFragment;
import com.cysarix.onlineschool.ui.my.model.PayOrderBean;
import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.FragmentPagerAdapter;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** "我的订单": four tabs, each the user's orders of one state; an unpaid order's pay button opens its payment. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        server = StandIn.start();
        StandIn.logIn("13800000002", "654321");
    }

    @After
    public void stop() {
        StandIn.settle();
        server.stop();
    }

    /** Taps tab i; its page once shown. */
    static View tab(OrderListActivity activity, int i) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(i).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pager's scroll
        // getView is null until the fragment's view exists, which is why the looper runs before
        // this line.
        return ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter()).getItem(i).getView();
    }

    /** Taps tab i; its list once filled. */
    static RecyclerView page(OrderListActivity activity, int i) throws Exception {
        RecyclerView list = tab(activity, i).findViewById(R.id.my_recyclerView);
        // It waits only for a first row, so it suits only tabs that are expected to hold orders.
        StandIn.waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void tabsShowOrdersByStateAndPayOpensTheWaitingOrder() throws Exception {
        // Purchases are granted before the screen is built, so its first load already includes
        // them.
        server.grantPurchase("13800000002", "c01");
        server.grantPurchase("13800000002", "c05");
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        String[] states = {"待支付", "待确认", "已完成", "已取消"};
        // Goes from the last tab down to 0, so the loop ends on the unpaid tab.
        for (int i = 3; i >= 0; i--) {
            RecyclerView list = page(activity, i);
            OrderListAdapter adapter = (OrderListAdapter) list.getAdapter();
            assertEquals(2, adapter.getData().size());
            assertEquals(states[i], ((TextView) list.getChildAt(0).findViewById(R.id.tev_state)).getText().toString());
            // Only the unpaid tab shows a pay button: for i = 0 both sides are true, and for tabs
            // 1 to 3 both are false.
            assertEquals(i == 0, list.getChildAt(0).findViewById(R.id.item_pay).getVisibility() == View.VISIBLE);
        }
        // Back at the first tab, the pager has destroyed the last page's view: coming back rebuilds and reloads it.
        assertEquals(2, ((OrderListAdapter) page(activity, 3).getAdapter()).getData().size());
        RecyclerView unpaid = page(activity, 0);
        assertEquals("订单号：LK20250302100000002", ((TextView) unpaid.getChildAt(0).findViewById(R.id.tev_orderno)).getText().toString());
        // The pay button starts PayDetailsActivity asynchronously, hence the poll; the order goes
        // in the data extra with type "1".
        unpaid.getChildAt(0).findViewById(R.id.item_pay).performClick();
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));
        PayOrderBean.DataBean order = (PayOrderBean.DataBean) next.getSerializableExtra("data");
        assertEquals("LK20250302100000002", order.getOrderNo());
        assertEquals("一级建造师录播班", order.getClassName());
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        server.grantPurchase("13800000002", "c01");
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // The list's parent is the completed tab's SwipeRefreshLayout.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) page(activity, 2).getParent();
        // Takes the fragment that the pager adapter returns for tab 2, so onRefresh can be called
        // on it directly.
        CompletedFragment completed = (CompletedFragment) ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter()).getItem(2);
        // The server is stopped before the refresh, so the refresh fails; the wait passes only if
        // the failure path clears the spinner.
        server.stop();
        // The spinner is set first and then onRefresh is called, the same order a swipe produces.
        swipe.setRefreshing(true);
        completed.onRefresh();
        StandIn.waitFor(() -> !swipe.isRefreshing());
    }
}
