/*
 * Drives MainActivity under Robolectric with a logged-in user and a fresh StandInServer for each
 * test. One test clicks every bottom tab button and checks several things for each: the pager's
 * FragmentPagerAdapter serves the matching fragment class, that fragment is resumed and has a
 * view, the button is checked, and the header shows on all tabs but the last. The other test makes
 * the server release another version, then follows the SplashA screen that the main screen starts.
 */
package com.cysarix.onlineschool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.curriculum.CurriculumFragment;
import com.cysarix.onlineschool.ui.home.HomeFragment;
import com.cysarix.onlineschool.ui.my.MyFragment;
import com.cysarix.onlineschool.ui.newquestionbank.NewQuestionBankFragment;
import com.cysarix.onlineschool.ui.study.StudyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The main screen after login: its five tabs, and the update check it makes on start. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Created in start and stopped in settle, so state set on it, such as a released version,
     * lasts for one test only.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandIn.start();
    }

    /**
     * Logs in before the activity is built and set up with an explicit intent. It returns only
     * once the pager exists and has an adapter, because both tests read the pager or its adapter
     * straight after.
     */
    private static MainActivity open() throws Exception {
        StandIn.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        StandIn.waitFor(() -> main.findViewById(R.id.home_viewpager) != null
                && ((ViewPager) main.findViewById(R.id.home_viewpager)).getAdapter() != null);
        return main;
    }

    @After
    public void settle() {
        StandIn.settle();
        server.stop();
    }

    @Test
    public void theFiveTabsOpenWithoutAnError() throws Exception {
        MainActivity main = open();
        ViewPager pager = main.findViewById(R.id.home_viewpager);
        int[] tabs = {R.id.main_tab_home, R.id.main_tab_curriculum, R.id.main_tab_study, R.id.main_tab_questionbank, R.id.main_tab_my};
        Class<?>[] pages = {HomeFragment.class, CurriculumFragment.class, StudyFragment.class, NewQuestionBankFragment.class, MyFragment.class};

        // Walking from the last tab down to the first clicks the home tab last, after the pager
        // has already left it, so every click is a real switch.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            // The always-true condition lets StandIn.waitFor return after one pass; the checks
            // below read the pager as that pass leaves it.
            StandIn.waitFor(() -> true);
            // The current item index picks the fragment from the adapter. For example, after
            // clicking main_tab_study it must be a StudyFragment.
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
            assertEquals(pages[i], page.getClass());
            assertTrue(page.isResumed() && page.getView() != null);
            assertTrue(((RadioButton) main.findViewById(tabs[i])).isChecked());
            // Only index 4, the MyFragment tab, hides view_head; the other four tabs keep it
            // VISIBLE.
            assertEquals(i == 4 ? View.GONE : View.VISIBLE, main.findViewById(R.id.view_head).getVisibility());
        }
        assertEquals(0, ShadowToast.shownToastCount());
        // Settling first lets the update check begun at start run before the check that no screen
        // was started.
        StandIn.settle();
        assertNull(shadowOf(main).peekNextStartedActivity()); // this version is the newest: no update is offered
    }

    @Test
    public void anOlderVersionOpensTheUpdateDialog() throws Exception {
        // The release is set before the activity opens, so the update check made on start already
        // sees it.
        server.releaseVersion(2);
        MainActivity main = open();
        // The update screen is started after open returns, so the test polls for it before taking
        // the intent.
        StandIn.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent update = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashA.class.getName(), update.getComponent().getClassName());
        assertEquals("3", update.getStringExtra("data"));

        // SplashA is built from the very intent the main screen started, so it runs with the
        // extras it was given.
        SplashA dialog = Robolectric.buildActivity(SplashA.class, update).setup().get();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn1).getVisibility());
        dialog.findViewById(R.id.btn1).performClick();
        assertTrue(dialog.isFinishing());
    }
}
