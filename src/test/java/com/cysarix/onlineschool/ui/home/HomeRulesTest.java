/*
 * Robolectric tests check rules that the home flows depend on, against the server that
 * StandIn.start returns and StandIn.logIn signs into. A course's live room opens only once the
 * course is bought. The coupon entry on home hides after every coupon is taken, and a denied
 * calendar permission leaves a booking unchanged. Questions must reach a minimum length, and
 * follow-ups fold under their question. Each test opens screens through Taps, waits on conditions
 * with StandIn.waitFor, and asserts on views, started intents or toasts.
 */
package com.cysarix.onlineschool.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.MainActivity;
import com.cysarix.onlineschool.ui.home.activity.AskingQuestionsActivity;
import com.cysarix.onlineschool.ui.home.activity.GetCouponsActivity;
import com.cysarix.onlineschool.ui.home.activity.LiveDetailsActivity;
import com.cysarix.onlineschool.ui.home.activity.MyCourseDetailsActivity1;
import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Rules and error paths the home jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
    /**
     * Started fresh before each test and stopped after it; tests also use it to grant a purchase
     * partway through.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandIn.start();
        StandIn.logIn();
    }

    @After
    public void stop() {
        // Teardown settles pending work and closes every screen before the server is stopped last.
        StandIn.settle();
        Taps.closeAll();
        server.stop();
    }

    @Test
    public void theLiveRoomOfACourseOpensOnlyOnceTheCourseIsBought() throws Exception {
        // The details screen needs both extras: the live id and the parent id of its catalogue.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDetailsActivity.class)
                .putExtra("id", "l05").putExtra("dictVideoParentId", "lc111");
        LiveDetailsActivity details = Taps.open(LiveDetailsActivity.class, intent);
        // The catalogue is the first fragment the details screen holds, so its list is read from
        // fragment index 0.
        RecyclerView rows = details.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.my_recyclerView);
        StandIn.waitFor(() -> Taps.count(rows) == 2);
        // Course c01 is not yet granted here, so this tap must only show the buy-first toast.
        Taps.tap(rows, 0, 0);
        StandIn.waitFor(() -> ShadowToast.showedToast("请先购买课程"));
        // Granting c01 to the logged-in phone number must change the outcome of the same tap on
        // the same row.
        server.grantPurchase("13800000001", "c01");
        // The gap separates the second tap from the first one on the same row.
        Taps.aSecondLater();
        Taps.tap(rows, 0, 0);
        // The started intent is awaited rather than read at once.
        assertEquals(PolyvCloudClassHomeActivity.class.getName(), Taps.awaitStarted(details).getComponent().getClassName());
    }

    @Test
    public void homeHidesTheCouponEntryOnceEveryCouponIsTakenAndADeniedCalendarBooksNothing() throws Exception {
        // All three coupons are taken first, so the home screen later has none left to offer.
        GetCouponsActivity coupons = Taps.open(GetCouponsActivity.class, null);
        RecyclerView rows = coupons.findViewById(R.id.my_recyclerView);
        StandIn.waitFor(() -> Taps.count(rows) == 3);
        for (int i = 0; i < 3; i++) {
            final int row = i;
            Taps.tap(rows, row, R.id.tev_receive);
            // A wait ends when the row's button reads as taken, or when the screen is finishing,
            // which the last coupon may cause.
            StandIn.waitFor(() -> coupons.isFinishing() || "已领取".equals(((TextView) Taps.row(rows, row).findViewById(R.id.tev_receive)).getText().toString()));
        }
        MainActivity main = Taps.open(MainActivity.class, null);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The live adapter must hold data before its second row can be tapped.
        StandIn.waitFor(() -> home.homeLiveAdapter != null && !home.homeLiveAdapter.getData().isEmpty());
        StandIn.waitFor(() -> home.getView().findViewById(R.id.img_coupon).getVisibility() == View.GONE);
        // Booking live row 1 leads to a permission request, which the test answers with request
        // code 123 and a denial passed straight to the activity.
        Taps.tap(home.getView().findViewById(R.id.recy_live), 1, R.id.tev_look);
        main.onRequestPermissionsResult(123, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.showedToast("请授予权限！"));
        // Row 1's subscribe status is still expected to be 1 after the denial, so the booking did
        // not go through.
        assertEquals(1, home.homeLiveAdapter.getItem(1).getSubscribeStatus());
    }

    /**
     * Opens the asking screen with the given intent, types the text and submits, waiting a second
     * first so the submit is not taken for a repeated tap.
     */
    private static void ask(Intent intent, String text) throws InterruptedException {
        AskingQuestionsActivity asking = Taps.open(AskingQuestionsActivity.class, intent);
        ((EditText) asking.findViewById(R.id.edt_content)).setText(text);
        Taps.aSecondLater();
        Taps.click(asking.findViewById(R.id.tev_submit));
    }

    @Test
    public void questionsNeedTenCharactersAndFollowUpsFoldUnderTheirQuestion() throws Exception {
        // c02 is granted first so its course screen opens, and open returns only once the first
        // lesson plays.
        server.grantPurchase("13800000001", "c02");
        MyCourseDetailsActivity1 course = MyCourseDetailsTest.open("c02", null, "");
        Taps.click(course.findViewById(R.id.image_answer_questions));
        // The same asking intent is reused for the blank, short and valid questions.
        Intent intent = Taps.started(course);
        ask(intent, " ");
        assertTrue(ShadowToast.showedToast("请输入您的问题"));
        // Five characters, under the ten the app requires, so a toast rejects it; the next
        // question has fourteen and is sent.
        ask(intent, "会计是什么");
        StandIn.waitFor(() -> ShadowToast.showedToast("问题描述不能少于10个字"));
        ask(intent, "会计的目标具体包括哪些内容？");
        // Tab index 1 of the course screen holds the answers list.
        RecyclerView answers = MyCourseDetailsTest.tabList(course, 1, R.id.my_recyclerView);
        StandIn.waitFor(() -> Taps.count(answers) == 1);
        Taps.tap(answers, 0, R.id.tev_zhuiwen);
        Intent followUp = Taps.started(course);
        ask(followUp, "第一次追问：会计目标与职能的区别？");
        ask(followUp, "第二次追问：决策有用观是什么意思？");
        // After two follow-ups, the row shows a more control, and collapsed it shows only the
        // first follow-up with its prefix.
        StandIn.waitFor(() -> Taps.row(answers, 0).findViewById(R.id.tev_more).getVisibility() == View.VISIBLE);
        assertEquals("追问：第一次追问：会计目标与职能的区别？", text(answers, R.id.tev_answer));
        // Expanding changes the control's label and shows both follow-ups, two lines when split on
        // newlines.
        Taps.tap(answers, 0, R.id.tev_more);
        assertEquals("收起", text(answers, R.id.tev_more));
        assertEquals(2, text(answers, R.id.tev_answer).split("\n").length);
        // Reopening the course must show the red mark on the custom view of the answers tab.
        MyCourseDetailsActivity1 again = MyCourseDetailsTest.open("c02", null, "");
        View tab = ((com.google.android.material.tabs.TabLayout) again.findViewById(R.id.tabLayout)).getTabAt(1).getCustomView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.imageview_red).getVisibility());
    }

    /**
     * Reads a text view from row 0 only, the single question row in this test.
     */
    private static String text(RecyclerView list, int id) {
        return ((TextView) Taps.row(list, 0).findViewById(id)).getText().toString();
    }
}
