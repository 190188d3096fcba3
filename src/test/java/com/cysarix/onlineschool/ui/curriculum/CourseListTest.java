/*
 * Exercises the course tab, CurriculumFragment, of MainActivity for a user logged in before each
 * test. openTab builds the main screen, switches to the tab through Ui.tab, and waits until the
 * course list's CurriculumAdapter holds rows. names reads those rows' class names and is the probe
 * most assertions poll on. The tests cover the banner and class-type strip, paging by scrolling,
 * reloading from the strip, the drop-down and the category picker, the details screen a row opens
 * by purchase state and course type, and the offline panel.
 */
package com.cysarix.onlineschool.ui.curriculum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.MainActivity;
import com.cysarix.onlineschool.ui.curriculum.activity.CurriculumDetailsActivity;
import com.cysarix.onlineschool.ui.curriculum.adapter.CurriculumAdapter;
import com.cysarix.onlineschool.ui.curriculum.activity.OldCurriculumDetailsActivity;
import com.cysarix.onlineschool.ui.curriculum.model.FindOfficeClassPage;
import com.cysarix.onlineschool.ui.login.HomeWebActivity;
import com.cysarix.onlineschool.ui.newquestionbank.activity.SearchActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The course tab of the main screen against the stand-in server (user 1: 财会类 / 初级会计). */
@RunWith(RobolectricTestRunner.class)
public class CourseListTest {
    private StandInServer server;
    /**
     * Set by openTab, or directly by the offline test, which builds the screen itself. names reads
     * list, so list must be assigned before names is called.
     */
    private MainActivity main;
    private RecyclerView list;
    private View tab;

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

    private void openTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted during setup before the tab button is clicked.
        ShadowLooper.idleMainLooper();
        tab = Ui.tab(main, R.id.main_tab_curriculum, CurriculumFragment.class);
        list = tab.findViewById(R.id.recyclerView);
        // Checking the adapter first matters because names would call getData on a null adapter
        // and throw.
        StandIn.waitFor(() -> list.getAdapter() != null && names().size() > 0);
    }

    /**
     * Copies the class name of each entry of the adapter's data, cast to
     * FindOfficeClassPage.DataBean.ListBean. Header rows are not in this list, so a course's
     * adapter position is its index here plus getHeaderLayoutCount, as the row check below uses.
     */
    @SuppressWarnings("unchecked")
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Object o : ((CurriculumAdapter) list.getAdapter()).getData()) {
            names.add(((FindOfficeClassPage.DataBean.ListBean) o).getClassName());
        }
        return names;
    }

    @Test
    public void tabShowsBannerClassTypesAndPagedCourses() throws Exception {
        openTab();
        Banner banner = tab.findViewById(R.id.banner);
        RecyclerView types = tab.findViewById(R.id.recyclerView_threecategory);
        // Three banner entries and three class types in the strip, as the server returns them for
        // this user.
        assertEquals(3, banner.getRealCount());
        assertEquals(3, types.getAdapter().getItemCount());
        assertEquals("初级会计", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
        // 精品班 of 初级会计: 11 courses, 10 on the first page, the last one after scrolling down.
        assertEquals(10, names().size());
        assertEquals("初级会计全程班", names().get(0));
        // Scrolling to the last adapter position loads the second page, so the rows grow from 10
        // to 11.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        StandIn.waitFor(() -> names().size() == 11);
        assertEquals("初级会计真题解析班", names().get(10));

        // A row recycled from a course with sign-ups to one without (c05) shows no count.
        CurriculumAdapter adapter = (CurriculumAdapter) list.getAdapter();
        // The adapter position of the first course, since header rows come before the data.
        int first = adapter.getHeaderLayoutCount();
        // A single holder is bound twice. The second bind reuses a view that already shows
        // "356人已报名", so the empty text proves binding a course without sign-ups clears the old
        // count.
        com.chad.library.adapter.base.BaseViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(first));
        adapter.bindViewHolder(row, first);
        assertEquals("356人已报名", ((TextView) row.itemView.findViewById(R.id.tv_num)).getText().toString());
        // The adapter position is first plus the course's index in names.
        adapter.bindViewHolder(row, first + names().indexOf("初级会计实务单科班"));
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void classTypeStripAndPopupReloadTheList() throws Exception {
        openTab();
        // Position 1 of the strip selects the second class type, whose list is exactly two
        // courses.
        Ui.tap(tab.findViewById(R.id.recyclerView_threecategory), 1);
        StandIn.waitFor(() -> names().equals(List.of("初级会计协议保障班", "初级会计VIP私教班")));

        // Going back to position 0 reloads the first page of ten, which the test then pages to 11
        // before using the drop-down.
        Ui.tap(tab.findViewById(R.id.recyclerView_threecategory), 0);
        StandIn.waitFor(() -> names().size() == 10);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        StandIn.waitFor(() -> names().size() == 11);
        // The drop-down picks 直播班 after paging: the list starts again from its first page.
        tab.findViewById(R.id.lay_type).performClick();
        // Robolectric records the latest popup window on the application's shadow; position 2 of
        // its choice list is tapped.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.tap(popup.getContentView().findViewById(R.id.recy_choice), 2);
        // Comparing the whole list shows none of the 11 earlier rows remain.
        StandIn.waitFor(() -> names().equals(List.of("初级会计直播冲刺班", "初级会计考前押题班", "初级会计周末班")));
    }

    @Test
    public void pickingAnotherCategoryRelabelsAndReloads() throws Exception {
        openTab();
        // The category name starts SearchActivity with type "2". The test builds that screen from
        // the recorded intent, since Robolectric only records the start.
        tab.findViewById(R.id.tv_name).performClick();
        Intent search = Ui.started(main, SearchActivity.class);
        assertEquals("2", search.getStringExtra("type"));
        SearchActivity picker = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        // Picking row 1 of recy_two in the picker changes the open tab's category: it reloads the
        // list and relabels tv_name.
        Ui.tap(picker.findViewById(R.id.recy_two), 1);
        StandIn.waitFor(() -> names().equals(List.of("中级会计全程班", "中级会计录播班")));
        assertEquals("中级会计", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void bannerOpensItsPage() throws Exception {
        openTab();
        Banner banner = tab.findViewById(R.id.banner);
        // The banner's ViewPager2 keeps its pages in an inner RecyclerView, its first child. That
        // is where the page holder to click is found.
        RecyclerView pages = (RecyclerView) ((ViewPager2) banner.getViewPager2()).getChildAt(0);
        StandIn.waitFor(() -> pages.getChildCount() > 0);
        // setCurrentItem without smooth scrolling, followed by idling, puts page 1 on screen so
        // its holder exists.
        banner.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        pages.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = Ui.started(main, HomeWebActivity.class);
        HomeWebActivity page = Robolectric.buildActivity(HomeWebActivity.class, web).setup().get();
        // The web screen must load findBannerH5 on the server with bannerId b1.
        assertEquals(server.getUrl() + "api/app_h5/findBannerH5?bannerId=b1",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void coursesOpenByBuyStateAndType() throws Exception {
        // The purchase is granted before the tab opens, so the first list load already sees c01 as
        // bought.
        server.grantPurchase("13800000001", "c01");
        openTab();
        // Row 1, c02, opens OldCurriculumDetailsActivity. Row 4, c07, opens
        // CurriculumDetailsActivity with tabIndex "0".
        Ui.tap(list, 1);
        Intent old = Ui.started(main, OldCurriculumDetailsActivity.class);
        assertEquals("c02", old.getStringExtra("classId"));
        Ui.tap(list, 4);
        Intent details = Ui.started(main, CurriculumDetailsActivity.class);
        assertEquals("c07", details.getStringExtra("classId"));
        assertEquals("0", details.getStringExtra("tabIndex"));

        // Bought: the viewing agreement comes first; agreeing records it and opens the course.
        Ui.tap(list, 0);
        // The agreement dialog may show after the tap returns, so the test polls for it.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        Intent bought = Ui.started(main, CurriculumDetailsActivity.class);
        assertEquals("c01", bought.getStringExtra("classId"));
        // Agreed once: the next tap opens the course at once.
        ShadowDialog.reset();
        Ui.tap(list, 0);
        assertEquals("c01", Ui.started(main, CurriculumDetailsActivity.class).getStringExtra("classId"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineShowsThePanelAndRefreshReloads() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored; setting it to null leaves the
        // device offline before the screen is built.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        tab = Ui.tab(main, R.id.main_tab_curriculum, CurriculumFragment.class);
        View panel = tab.findViewById(R.id.ic_nonetwork);
        assertEquals(View.VISIBLE, panel.getVisibility());
        tab.findViewById(R.id.tev_refresh).performClick();
        // Refreshing while offline only shows a toast and keeps the panel up.
        assertEquals("请连接网络后重试", ShadowToast.getTextOfLatestToast());

        // With the saved info back, refresh hides the panel and loads the first page of ten.
        shadowOf(cm).setActiveNetworkInfo(online);
        ShadowLooper.idleMainLooper();
        tab.findViewById(R.id.tev_refresh).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // Assigned here because openTab was not used and names reads this field.
        list = tab.findViewById(R.id.recyclerView);
        StandIn.waitFor(() -> names().size() == 10);
    }
}
