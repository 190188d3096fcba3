/*
 * Starts MainActivity, switches to the courses tab and finds the category name shown in
 * CurriculumFragment's tv_name. Tapping the name starts SearchActivity, which is built from that
 * intent. Picking row 1 on the left and then row 1 on the right finishes the picker, and the tab's
 * name then shows the new category.
 */
package com.cysarix.onlineschool.ui.newquestionbank.activity;

import static com.cysarix.onlineschool.ui.newquestionbank.activity.PracticeTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.MainActivity;
import com.cysarix.onlineschool.ui.curriculum.CurriculumFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The category picker as the courses tab opens it: first level on the left, second level on the right. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.logIn();
    }

    @After
    public void tearDown() {
        StandIn.settle();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void pickedCategoryGoesBackToTheCoursesTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.waitFor(() -> main.findViewById(R.id.home_viewpager) != null
                && ((ViewPager) main.findViewById(R.id.home_viewpager)).getAdapter() != null);
        main.findViewById(R.id.main_tab_curriculum).performClick();
        // A one-element array lets the waitFor lambdas read a view that is assigned inside the
        // loop, since a plain local captured by a lambda must be effectively final.
        TextView[] name = {null};
        // If no CurriculumFragment is among the fragments, name[0] stays null and the wait below
        // throws NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CurriculumFragment) name[0] = f.getView().findViewById(R.id.tv_name);
        }
        StandIn.waitFor(() -> "初级会计".equals(name[0].getText().toString()));
        name[0].performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView two = search.findViewById(R.id.recy_two);
        assertEquals("中级会计", ((TextView) row(two, 1).findViewById(R.id.tev_twoname)).getText().toString());
        // Tapping row 1 of the first-level list changes what the second-level list shows, and row
        // 1 of that list is then tapped; that pick finishes SearchActivity at once.
        row(search.findViewById(R.id.recy_one), 1).performClick();
        row(two, 1).performClick();
        assertTrue(search.isFinishing());
        // The tab's text changes asynchronously after the picker finishes, hence the wait rather
        // than an assertion.
        StandIn.waitFor(() -> "二级建造师".equals(name[0].getText().toString()));
    }
}
