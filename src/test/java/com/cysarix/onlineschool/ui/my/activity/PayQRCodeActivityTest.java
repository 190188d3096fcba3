/*
 * Robolectric tests for PayQRCodeActivity, run against a local server that is started and logged
 * into before each test and stopped afterwards. Each test opens the screen through open(), which
 * keeps the ActivityController in screen so a test can drive the rest of the lifecycle. The tests
 * check three things: after destroy, no receiver is left for the WeChat refresh action; copying
 * and saving go through the clipboard, a permission request and toasts; and reporting payment
 * finishes the screen and moves one order out of the unpaid tab of an already open
 * OrderListActivity.
 */
package com.cysarix.onlineschool.ui.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.MyApplication;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** "订单支付" by QR code: copy the order number, save the code, report the order paid (it then waits unconfirmed). */
@RunWith(RobolectricTestRunner.class)
public class PayQRCodeActivityTest {
    /**
     * The same number goes into the QR image path and the orderNo extra, and the copy test expects
     * exactly this text on the clipboard.
     */
    private static final String ORDER = "LK20250301100000001";
    private StandInServer server;
    /**
     * Reassigned by every open(), so the lifecycle calls in aClosedScreenStopsHearingWeChat act on
     * the activity opened last.
     */
    private ActivityController<PayQRCodeActivity> screen;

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

    /** As PayDetailsActivity opens it after api/order/pay. */
    private PayQRCodeActivity open(String orderNo) {
        Intent intent = new Intent(MyApplication.getApplication(), PayQRCodeActivity.class);
        // The image URL is built from the running server's address, so the file the save step
        // writes is downloaded from that server.
        intent.putExtra("url", server.getUrl() + "files/img/payqr-1-" + orderNo + ".png");
        intent.putExtra("orderNo", orderNo);
        // Only payMethod "1" is exercised here, together with the hint text asserted in
        // copiesTheOrderNumberAndSavesTheCode.
        intent.putExtra("payMethod", "1");
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners exist when the test touches them.
        screen = Robolectric.buildActivity(PayQRCodeActivity.class, intent).setup();
        return screen.get();
    }

    @Test
    public void aClosedScreenStopsHearingWeChat() {
        open(ORDER);
        // The activity is pushed through the rest of its lifecycle before the application's
        // receivers are inspected.
        screen.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")));
    }

    @Test
    public void copiesTheOrderNumberAndSavesTheCode() throws Exception {
        PayQRCodeActivity qr = open(ORDER);
        assertEquals("复制订单号，保存二维码，打开支付宝扫码支付吧\n别忘记备注订单号哦!",
                ((TextView) qr.findViewById(R.id.tev_hint)).getText().toString());
        qr.findViewById(R.id.tev_copy).performClick();
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) qr.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ORDER, cm.getText().toString());

        qr.findViewById(R.id.tev_saveimg).performClick();
        // Tapping save first records a permission request whose first entry is CAMERA; nothing is
        // saved yet.
        assertEquals(Manifest.permission.CAMERA, shadowOf(qr).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric does not answer permission requests by itself, so the test grants both
        // permissions and then delivers the result by hand with request code 1223.
        shadowOf(qr.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        qr.onRequestPermissionsResult(1223, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // This toast appears as soon as the result is handled; the success toast comes later, so
        // it is polled for.
        assertEquals("正在保存请稍后", ShadowToast.getTextOfLatestToast());
        StandIn.waitFor(() -> "保存成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The saved image lands as pay.jpg at the root of external storage and must not be empty.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "pay.jpg").length() > 0);
    }

    @Test
    public void reportingPaidMovesTheOrderToUnconfirmed() throws Exception {
        // The list is opened first so it is alive when the report is made and can reload by
        // itself.
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView unpaid = OrderListActivityTest.page(orders, 0);
        // Two orders await payment before the report.
        assertEquals(2, unpaid.getAdapter().getItemCount());
        PayQRCodeActivity qr = open(ORDER);
        qr.findViewById(R.id.tv_confirm).performClick();
        // A successful report finishes the screen, and the toast is read only after that.
        StandIn.waitFor(qr::isFinishing);
        assertEquals("提交成功请耐心等待", ShadowToast.getTextOfLatestToast());
        // The open list hears of it and reloads; the order now waits for confirmation, unpaid.
        StandIn.waitFor(() -> unpaid.getAdapter().getItemCount() == 1);
        // The second tab now holds three orders, the reported one among them.
        assertEquals(3, OrderListActivityTest.page(orders, 1).getAdapter().getItemCount());
        // Nothing marks it paid: no order is completed.
        View completed = OrderListActivityTest.tab(orders, 2);
        StandIn.waitFor(() -> completed.findViewById(R.id.lay_noorder).isShown());

        // Reported once, the order is no longer waiting for payment: the server's message, and the screen stays.
        PayQRCodeActivity again = open(ORDER);
        Thread.sleep(1000); // a second tap on the same button within 1 s is dropped (ButtonUtils)
        again.findViewById(R.id.tv_confirm).performClick();
        // The refusal comes from the server, so its message is polled for instead of being read at
        // once.
        StandIn.waitFor(() -> "订单不是待支付状态".equals(ShadowToast.getTextOfLatestToast()));
        // On a refusal the screen stays open, unlike the successful report above.
        assertFalse(again.isFinishing());
    }
}
