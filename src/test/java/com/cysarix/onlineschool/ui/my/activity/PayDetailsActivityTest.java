/*
 * Tests PayDetailsActivity, the confirm-order screen, with the second account's waiting orders.
 * open fetches a waiting order from api/order/findWaitPayOrder through NovateUtils, waits for the
 * reply and starts the screen with that order and type "1", as the order list does. Later tests
 * call open again to reopen an order after a change. The tests cover picking a coupon in
 * SelectCouponActivity and passing its result back, choosing a payment method, cancelling,
 * dropping a bound coupon, and paying an order that was cancelled on the server after the screen
 * loaded.
 */
package com.cysarix.onlineschool.ui.my.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.MyApplication;
import com.cysarix.onlineschool.ui.my.model.PayOrderBean;
import com.jiangjun.library.api.NovateUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** "确认订单" of a waiting order: choose a coupon, pay by QR code, or cancel the order. */
@RunWith(RobolectricTestRunner.class)
public class PayDetailsActivityTest {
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

    /** The screen as the order list's pay button opens it: the waiting order from findWaitPayOrder, mode "1". */
    static PayDetailsActivity open(String orderNo) throws Exception {
        // A holder that the anonymous callback can set; it stays null until onSuccee runs.
        AtomicReference<PayOrderBean.DataBean> data = new AtomicReference<>();
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        // onError does nothing, so a failed fetch leaves data null and the wait below never
        // passes.
        NovateUtils.getInstance().Post(MyApplication.getApplication(), "api/order/findWaitPayOrder", map, false,
                new NovateUtils.setRequestReturn<PayOrderBean>() {
                    @Override
                    public void onSuccee(PayOrderBean model) {
                        data.set(model.getData());
                    }

                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                    }
                });
        StandIn.waitFor(() -> data.get() != null);
        Intent intent = new Intent(MyApplication.getApplication(), PayDetailsActivity.class);
        // The order goes in as the Serializable extra data, the same key OrderListActivityTest
        // reads back.
        intent.putExtra("data", data.get());
        intent.putExtra("type", "1");
        return Robolectric.buildActivity(PayDetailsActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aChosenCouponIsBoundToTheOrderAndLowersThePrice() throws Exception {
        PayDetailsActivity pay = open("LK20250302100000002");
        // The order's price before any coupon is applied.
        assertEquals("¥1980", text(pay, R.id.tev_realprice));
        pay.findViewById(R.id.lay_coupon).performClick();
        // The coupon row starts SelectCouponActivity for a result; that intent is used to build
        // the selector directly.
        Intent pick = shadowOf(pay).getNextStartedActivityForResult().intent;
        SelectCouponActivity select = Robolectric.buildActivity(SelectCouponActivity.class, pick).setup().get();
        StandIn.waitFor(() -> select.reyCoupon.getChildCount() == 2);
        OfflineCourseActivityTest.tap(select.findViewById(R.id.tv_complete));
        // The selector's result is handed back to pay by hand, because the two activities are
        // built separately.
        shadowOf(pay).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // 1980 - 50 = 1930; the new price comes after a server round trip, so the test polls for
        // it.
        StandIn.waitFor(() -> text(pay, R.id.tev_realprice).equals("¥1930"));
        assertEquals("-¥50", text(pay, R.id.tev_coupon));
        // The coupon is now bound: the same order, opened again, keeps it.
        assertEquals("¥1930", text(open("LK20250302100000002"), R.id.tev_realprice));
    }

    @Test
    public void payingOpensTheQrCodeOfTheChosenMethod() throws Exception {
        PayDetailsActivity pay = open("LK20250301100000001");
        // Choosing radio_wx is expected to send payMethod "2", which also appears in the QR image
        // name.
        pay.findViewById(R.id.radio_wx).performClick();
        pay.findViewById(R.id.tev_pay).performClick();
        StandIn.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent qr = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayQRCodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("LK20250301100000001", qr.getStringExtra("orderNo"));
        assertEquals("2", qr.getStringExtra("payMethod"));
        // The QR url is the server base followed by files/img/payqr-method-orderNo.png.
        assertEquals(server.getUrl() + "files/img/payqr-2-LK20250301100000001.png", qr.getStringExtra("url"));
    }

    @Test
    public void cancellingMovesTheOrderToTheCancelledTab() throws Exception {
        PayDetailsActivity pay = open("LK20250301100000001");
        pay.findViewById(R.id.tev_cancel).performClick();
        // The screen finishes only after the cancel succeeds, so the test polls until it is
        // finishing.
        StandIn.waitFor(pay::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // page throws a checked Exception, which a waitFor lambda cannot, so it is rethrown as
        // AssertionError; the cancelled tab's count is polled until it reaches 3.
        StandIn.waitFor(() -> {
            try {
                return OrderListActivityTest.page(orders, 3).getAdapter().getItemCount() == 3;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void choosingNoCouponReleasesTheBoundOne() throws Exception {
        // Binds coupon cp1 to the order on the server before the screen opens, so the screen
        // starts at 1980 - 50.
        StudyReportActivityTest.post("api/userCenter/userCouponBindOrder", "orderNo", "LK20250302100000002", "userCouponId", "cp1");
        PayDetailsActivity pay = open("LK20250302100000002");
        assertEquals("-¥50", text(pay, R.id.tev_coupon));
        pay.findViewById(R.id.lay_coupon).performClick();
        Intent pick = shadowOf(pay).getNextStartedActivityForResult().intent;
        SelectCouponActivity select = Robolectric.buildActivity(SelectCouponActivity.class, pick).setup().get();
        StandIn.waitFor(() -> select.reyCoupon.getChildCount() == 2);
        // Tapping checkbox_wx before completing is the no-coupon choice.
        OfflineCourseActivityTest.tap(select.findViewById(R.id.checkbox_wx));
        OfflineCourseActivityTest.tap(select.findViewById(R.id.tv_complete));
        shadowOf(pay).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // The price returns to the full 1980 and the coupon label to its default text.
        StandIn.waitFor(() -> text(pay, R.id.tev_realprice).equals("¥1980"));
        assertEquals("选择优惠券", text(pay, R.id.tev_coupon));
    }

    @Test
    public void anOrderNoLongerWaitingCannotBePaid() throws Exception {
        PayDetailsActivity pay = open("LK20250301100000001");
        // The order is cancelled on the server after the screen loaded, so the screen still shows
        // it as waiting.
        StudyReportActivityTest.post("api/order/cancelOrder", "orderNo", "LK20250301100000001");
        pay.findViewById(R.id.tev_pay).performClick();
        StandIn.waitFor(() -> "订单不是待支付状态".equals(ShadowToast.getTextOfLatestToast()));
        // Only the toast appears; no QR screen is started.
        assertEquals(null, shadowOf(pay).peekNextStartedActivity());
    }
}
