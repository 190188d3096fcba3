/*
 * Robolectric tests open the live list and a live course's details screen the way the home tab
 * opens them. They check booking a coming session, entering a session from the catalogue,
 * reloading the catalogue when the screen is recreated, and opening related courses. Each test
 * logs in against the server StandIn.start returns and opens screens through Taps. Rows are read
 * from RecyclerViews found either in the activity or in the fragment at a given index of the
 * details screen.
 */
package com.cysarix.onlineschool.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.curriculum.activity.CurriculumDetailsActivity;
import com.cysarix.onlineschool.ui.home.activity.LiveDetailsActivity;
import com.cysarix.onlineschool.ui.home.activity.LiveListActivity;
import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The live list and a live course's details, opened as the home tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class LiveScreensTest {
    /**
     * Started before and stopped after each test; one test grants a purchase on it.
     */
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

    @Test
    public void liveListBooksAComingLiveAndOpensDetails() throws Exception {
        LiveListActivity list = Taps.open(LiveListActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.my_recyclerView);
        StandIn.waitFor(() -> Taps.count(rows) == 3);
        // Row 1 is a coming session: its button reads 预约 before the tap and must read 已预约 once the
        // booking returns.
        assertEquals("预约", text(Taps.row(rows, 1), R.id.tev_look));
        Taps.tap(rows, 1, R.id.tev_look);
        StandIn.waitFor(() -> "已预约".equals(text(Taps.row(rows, 1), R.id.tev_look)));
        // Tapping row 2 must open the details screen with that row's id, l03.
        Taps.tap(rows, 2, 0);
        Intent details = Taps.started(list);
        assertEquals(LiveDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("l03", details.getStringExtra("id"));
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds the intent with both extras the details screen reads, for live l02 in catalogue
     * lc001.
     */
    private LiveDetailsActivity details() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDetailsActivity.class)
                .putExtra("id", "l02").putExtra("dictVideoParentId", "lc001");
        return Taps.open(LiveDetailsActivity.class, intent);
    }

    /**
     * The page index is used directly as a fragment index: 0 is the catalogue and 1 the related
     * courses in these tests.
     */
    private static RecyclerView list(LiveDetailsActivity activity, int page) {
        Fragment f = activity.getSupportFragmentManager().getFragments().get(page);
        return f.getView().findViewById(R.id.my_recyclerView);
    }

    @Test
    public void catalogueEntersTheReplayOfAnEndedSession() throws Exception {
        LiveDetailsActivity activity = details();
        RecyclerView rows = list(activity, 0);
        StandIn.waitFor(() -> Taps.count(rows) == 3);
        // Row 0's state label is checked first; tapping row 1 must start nothing, while row 0
        // opens the live room.
        assertEquals("即将开播", text(Taps.row(rows, 0), R.id.tev_state));
        Taps.tap(rows, 1, 0);
        assertNull(Taps.started(activity));
        // The gap keeps the tap on row 0 from being treated as a repeat of the tap on row 1.
        Taps.aSecondLater();
        Taps.tap(rows, 0, 0);
        Intent room = Taps.awaitStarted(activity);
        assertEquals(PolyvCloudClassHomeActivity.class.getName(), room.getComponent().getClassName());
        // The room is given the session title as an extra.
        assertEquals("初级会计备考规划公开课", room.getStringExtra("title"));
    }

    @Test
    public void theCatalogueLoadsAgainWhenTheScreenIsRecreated() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDetailsActivity.class)
                .putExtra("id", "l02").putExtra("dictVideoParentId", "lc001");
        // Setup and then recreate rebuild the activity, and the rows are read from the new
        // instance, so the catalogue must load again.
        ActivityController<LiveDetailsActivity> screen = Robolectric.buildActivity(LiveDetailsActivity.class, intent).setup().recreate();
        RecyclerView rows = list(screen.get(), 0);
        StandIn.waitFor(() -> Taps.count(rows) == 3);
        // This screen was built outside Taps.open, so the test takes it through pause, stop and
        // destroy itself.
        screen.pause().stop().destroy();
    }

    @Test
    public void relatedCoursesOpenDetailsAfterTheNoticeOfABoughtOne() throws Exception {
        // c07 is granted so the related course at row 2 counts as bought.
        server.grantPurchase("13800000001", "c07");
        LiveDetailsActivity activity = details();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView rows = list(activity, 1);
        StandIn.waitFor(() -> Taps.count(rows) == 4);
        // Row 0 opens course details directly with classId c01.
        Taps.tap(rows, 0, 0);
        Intent course = Taps.started(activity);
        assertEquals(CurriculumDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("c01", course.getStringExtra("classId"));
        Taps.aSecondLater();
        // Row 2, the bought c07, first shows a dialog, and only confirming it starts details for
        // c07.
        Taps.tap(rows, 2, 0);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Taps.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        assertEquals("c07", Taps.started(activity).getStringExtra("classId"));
    }
}
