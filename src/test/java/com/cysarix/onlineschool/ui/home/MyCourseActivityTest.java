/*
 * Robolectric tests cover MyCourseActivity, a course screen with a video player, and the
 * AnswerQuestionsActivity it opens. Setup grants course c02, opens the screen and waits until the
 * player is playing, so every test starts on the first lesson. The tests check the opening lesson
 * and catalogue, and how pause, completion and back save played seconds, using the helpers in
 * MyCourseDetailsTest. They also check that back leaves full screen before closing, the speed,
 * share and question buttons, and the rules for asking and deleting a question. find locates
 * player controls by their label.
 */
package com.cysarix.onlineschool.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.home.activity.AnswerQuestionsActivity;
import com.cysarix.onlineschool.ui.home.activity.MyCourseActivity;
import com.dueeeke.videoplayer.player.VideoView;
import com.ruffian.library.widget.REditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** MyCourseActivity (课程详情, DKPlayer) and the question screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseActivityTest {
    private StandInServer server;
    /**
     * The screen under test and its player view, both set in start() for every test.
     */
    private MyCourseActivity activity;
    private VideoView player;

    @Before
    public void start() throws Exception {
        server = StandIn.start();
        StandIn.logIn();
        server.grantPurchase("13800000001", "c02");
        // The intent MyCourseActivity.startActivity builds (no screen of the tree calls it).
        activity = Taps.open(MyCourseActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCourseActivity.class).putExtra("classId", "c02"));
        player = activity.findViewById(R.id.video_view);
        // Waiting for playback means the first lesson is loaded before any test reads or saves its
        // position.
        StandIn.waitFor(player::isPlaying);
    }

    @After
    public void stop() {
        StandIn.settle();
        Taps.closeAll();
        server.stop();
    }

    @Test
    public void opensOnTheFirstLessonWithTheCourseCatalogue() throws Exception {
        // The lesson address is the server's base URL followed by files/video/c02-v1.mp4.
        assertEquals(server.getUrl() + "files/video/c02-v1.mp4", player.getUrl());
        assertEquals("1.1 会计的概念与目标", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        // Both the header strip and the catalogue list show two rows for c02.
        assertEquals(2, Taps.count(activity.findViewById(R.id.recycler_head)));
        assertEquals(2, Taps.count(activity.findViewById(R.id.recyclerView)));
    }

    @Test
    public void pauseSavesThePositionTheEndPlaysTheNextLessonAndBackClosesAfterSaving() throws Exception {
        // After 40 seconds of play, pausing must make the server keep 40 for c02-v1.
        MyCourseDetailsTest.play(40);
        player.pause();
        MyCourseDetailsTest.awaitLearned("c02", "c02-v1", "40");
        player.resume();
        // Completion moves to c02-v2 and stores 900 for c02-v1, replacing the 40 saved at pause.
        player.onCompletion();
        StandIn.waitFor(() -> player.getUrl().endsWith("c02-v2.mp4") && player.isPlaying());
        MyCourseDetailsTest.awaitLearned("c02", "c02-v1", "900");
        MyCourseDetailsTest.play(12);
        // Back after 12 seconds of the second lesson closes the screen and leaves 12 stored for
        // c02-v2.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        StandIn.waitFor(activity::isFinishing);
        assertEquals("12", MyCourseDetailsTest.learned("c02", "c02-v2"));
    }

    @Test
    public void backLeavesFullScreenFirstAndClosesEvenWhenTheSaveFails() throws Exception {
        MyCourseDetailsTest.play(12);
        // In full screen, the first back press must leave the activity open.
        player.startFullScreen();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        StandIn.settle();
        assertFalse(activity.isFinishing());
        // With the server stopped, the save cannot succeed, yet the second back press must still
        // finish the screen.
        server.stop();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        StandIn.waitFor(activity::isFinishing);
    }

    @Test
    public void speedShareAndQuestionButtons() throws Exception {
        // The speed control is reached by its label, and dialog item 3 must set the speed to 1.5.
        Taps.click(find(player, "倍速"));
        AlertDialog speeds = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(speeds).clickOnItem(3);
        assertEquals(1.5f, player.getSpeed(), 0f);
        Taps.click(activity.findViewById(R.id.title_right_img));
        // Sharing is checked only by its success toast.
        Taps.click(ShadowDialog.getLatestDialog().findViewById(R.id.tev_share_moments));
        assertTrue(ShadowToast.showedToast("分享成功"));
        // The gap keeps the question tap from being taken as a repeat of the share tap.
        Taps.aSecondLater();
        Taps.click(activity.findViewById(R.id.image_answer_questions));
        Intent ask = Taps.started(activity);
        assertEquals(AnswerQuestionsActivity.class.getName(), ask.getComponent().getClassName());
        // The question screen receives the course id as classParentId.
        assertEquals("c02", ask.getStringExtra("classParentId"));
    }

    /**
     * Depth-first search that returns the first TextView, subclasses included, whose text equals
     * the given text, or null if none matches.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The instanceof check in the loop condition stops the loop at once for a leaf view, so a
        // non-matching leaf returns null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void questionsOfTheCourseAreCheckedAskedAndDeleted() throws Exception {
        Taps.click(activity.findViewById(R.id.image_answer_questions));
        AnswerQuestionsActivity questions = Taps.open(AnswerQuestionsActivity.class, Taps.started(activity));
        RecyclerView list = questions.findViewById(R.id.recyclerView);
        // The input is looked up from the root view of the list's window, not from the list.
        REditText input = ((View) list.getParent()).getRootView().findViewById(R.id.et_content);
        Taps.aSecondLater();
        // An empty input must be rejected with a toast before any request is made.
        Taps.click(input.getRootView().findViewById(R.id.tv_questions));
        assertTrue(ShadowToast.showedToast("请输入您的问题"));
        input.setText("会计是什么？");
        Taps.aSecondLater();
        Taps.click(input.getRootView().findViewById(R.id.tv_questions));
        // Six characters are under the ten the app requires; the next question has fifteen.
        assertTrue(ShadowToast.showedToast("您的问题不能少于十个字"));
        input.setText("会计的基本职能具体是指哪两项？");
        Taps.aSecondLater();
        Taps.click(input.getRootView().findViewById(R.id.tv_questions));
        // A valid question asks for confirmation in a dialog before it is sent.
        Taps.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        StandIn.waitFor(() -> Taps.count(list) == 1);
        assertTrue(ShadowToast.showedToast("提交成功"));
        // A successful submit clears the input.
        assertEquals("", input.getText().toString());
        Taps.tap(list, 1, R.id.tv_delete);
        // Confirming the delete dialog must empty the list and show the delete toast.
        Taps.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        StandIn.waitFor(() -> Taps.count(list) == 0);
        assertTrue(ShadowToast.showedToast("删除成功"));
    }
}
