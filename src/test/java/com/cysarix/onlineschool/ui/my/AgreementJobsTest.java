/*
 * Covers the agreements screen reached from the me tab: one row per purchased class, the
 * agreement's text, signing it, and seeing it shown as signed. setUp grants two classes and waits
 * for both rows. details taps a row's button, opens the screen it started, and once the WebView
 * has received its HTML calls onPageFinished itself, since that callback is how the screen learns
 * the page is loaded. sign fills in the name and the ID number and taps save, and the signed test
 * then sends a result back to the list so it shows the new state.
 */
package com.cysarix.onlineschool.ui.my;

import static com.cysarix.onlineschool.ui.my.MyTabTest.click;
import static com.cysarix.onlineschool.ui.my.MyTabTest.list;
import static com.cysarix.onlineschool.ui.my.MyTabTest.meTab;
import static com.cysarix.onlineschool.ui.my.MyTabTest.open;
import static com.cysarix.onlineschool.ui.my.MyTabTest.rows;
import static com.cysarix.onlineschool.ui.my.MyTabTest.tap;
import static com.cysarix.onlineschool.ui.my.MyTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** 我的协议: the agreements of the user's classes, their text, and signing one. */
@RunWith(RobolectricTestRunner.class)
public class AgreementJobsTest {
    StandInServer server;
    Activity agreements;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.logIn();
        server.grantPurchase("13800000001", "c01");
        server.grantPurchase("13800000001", "c04");
        // Waits for two rows, one for each class granted above.
        agreements = open(tap(meTab(), R.id.tev_agreement));
        StandIn.waitFor(() -> rows(agreements, R.id.my_recyclerView) == 2);
    }

    @After
    public void tearDown() {
        StandIn.settle();
        server.stop();
    }

    static String button(Activity agreements, int row) {
        // Reads a laid-out child by index, which matches the row position for this short,
        // unscrolled list.
        return ((TextView) list(agreements, R.id.my_recyclerView).getChildAt(row).findViewById(R.id.tev_but)).getText().toString();
    }

    /** Opens the details of a row's agreement as its button does, once the page has loaded. */
    Activity details(int row) throws Exception {
        RecyclerView rows = list(agreements, R.id.my_recyclerView);
        // A second passes before the tap, so it is not merged with an earlier tap.
        Thread.sleep(1000);
        rows.getChildAt(row).findViewById(R.id.tev_but).performClick();
        Activity details = open(shadowOf(agreements).getNextStartedActivity());
        WebView web = details.findViewById(R.id.webview);
        // Waits until the page's HTML has been passed to loadDataWithBaseURL.
        StandIn.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // Robolectric's WebView renders nothing, so the screen's client is told by hand that the
        // page finished.
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        return details;
    }

    static void sign(Activity details, String name, String idCard) {
        ((EditText) details.findViewById(R.id.edita1)).setText(name);
        ((EditText) details.findViewById(R.id.edita2)).setText(idCard);
        click(details, R.id.tev_save);
    }

    @Test
    public void signedAgreementIsShownAsSignedWithItsSigner() throws Exception {
        assertEquals("初级会计全程班", ((TextView) list(agreements, R.id.my_recyclerView).getChildAt(0).findViewById(R.id.tev_classname)).getText().toString());
        assertEquals("去签署协议", button(agreements, 0));
        Activity details = details(0);
        assertEquals("示例教育科技有限公司", text(details, R.id.texta5));
        // The save button is visible only while the agreement is unsigned.
        assertEquals(View.VISIBLE, details.findViewById(R.id.tev_save).getVisibility());
        sign(details, "张三", "11010519491231002X");
        StandIn.waitFor(() -> "协议签署成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, details.findViewById(R.id.tev_save).getVisibility());
        // A cancelled result is sent as if the details screen had closed, so the list shows the
        // signed state.
        shadowOf(agreements).receiveResult(new Intent(agreements, details.getClass()), Activity.RESULT_CANCELED, null);
        StandIn.waitFor(() -> "查看协议".equals(button(agreements, 0)));
        // Only the signed row changes, and the other row still offers signing.
        assertEquals("去签署协议", button(agreements, 1));
        Activity signed = details(0);
        // A signed agreement shows its stored signer, read-only.
        StandIn.waitFor(() -> "张三".equals(text(signed, R.id.edita1)));
        assertEquals("11010519491231002X", text(signed, R.id.edita2));
        assertFalse(signed.findViewById(R.id.edita1).isEnabled());
        assertEquals(View.GONE, signed.findViewById(R.id.tev_save).getVisibility());
    }

    @Test
    public void signingNeedsANameAndAValidIdCard() throws Exception {
        Activity details = details(1);
        // Empty fields are refused before the ID number is checked.
        sign(details, "", "");
        assertEquals("请完善信息后再进行保存！", ShadowToast.getTextOfLatestToast());
        // Differs only in its last character from the number that the other test signs with
        // successfully, and it must be refused.
        sign(details, "李四", "110105194912310021");
        assertEquals("身份证号码无效", ShadowToast.getTextOfLatestToast());
        // Refused input leaves the save button visible.
        assertEquals(View.VISIBLE, details.findViewById(R.id.tev_save).getVisibility());
    }
}
