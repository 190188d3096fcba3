/*
 * Robolectric tests cover MyCourseDetailsActivity1, the player screen of a bought course. Its
 * fragments sit at index 0 for the schedule, 1 for answers and 2 for notes. Setup logs in and
 * grants c02, and each test opens the screen through open, which goes through the activity's own
 * startActivity and waits for playback. Saved progress is read back from the server with learned,
 * and awaitLearned polls because the app sends saves without waiting. The static helpers open,
 * play, learned, awaitLearned, tabList and text are also used by HomeRulesTest and
 * MyCourseActivityTest.
 */
package com.cysarix.onlineschool.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.curriculum.activity.DownloadDirectoryActivity;
import com.cysarix.onlineschool.ui.curriculum.activity.HandoutActivity;
import com.cysarix.onlineschool.ui.curriculum.model.FindVideoUrl;
import com.cysarix.onlineschool.ui.home.activity.AskingQuestionsActivity;
import com.cysarix.onlineschool.ui.home.activity.MyCourseDetailsActivity1;
import com.cysarix.onlineschool.ui.home.fragment.MyAnswerFragment;
import com.cysarix.onlineschool.ui.home.model.FindOfficeLivePageList;
import com.example.aliplayer.AlivcShowMoreDialog;
import com.example.aliplayer.AliyunVodPlayerView;
import com.jiangjun.library.api.NovateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StandInServer;

/** The player screen of a bought course (MyCourseDetailsActivity1) with its schedule, answers and notes tabs. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseDetailsTest {
    private StandInServer server;
    /**
     * Assigned by each test through open, and reassigned when a test reopens the course.
     */
    private MyCourseDetailsActivity1 activity;

    @Before
    public void start() throws Exception {
        server = StandIn.start();
        StandIn.logIn();
        server.grantPurchase("13800000001", "c02");
    }

    @After
    public void stop() {
        StandIn.settle();
        Taps.closeAll();
        server.stop();
    }

    /** Opens the course as the caller's startActivity builds the intent, and waits for a lesson to load. */
    static MyCourseDetailsActivity1 open(String classId, FindOfficeLivePageList.currentClassifyIdBean classify, String videoId) throws Exception {
        // startActivity is called with the application context; the intent it starts is then read
        // back from Robolectric's record and opened through Taps, so the extras are exactly the
        // ones startActivity sets.
        MyCourseDetailsActivity1.startActivity(RuntimeEnvironment.getApplication(), classId, classify, videoId, "", "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MyCourseDetailsActivity1 a = Taps.open(MyCourseDetailsActivity1.class, intent);
        // The method returns only once the player reports playing, so the lesson's address is set.
        StandIn.waitFor(() -> player(a).isPlaying());
        return a;
    }

    static AliyunVodPlayerView player(MyCourseDetailsActivity1 a) {
        return a.findViewById(R.id.video_views);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The tab argument indexes the fragment manager's fragments directly: 0 schedule, 1 answers
     * and 2 notes in these tests.
     */
    static RecyclerView tabList(MyCourseDetailsActivity1 a, int tab, int listId) {
        Fragment f = a.getSupportFragmentManager().getFragments().get(tab);
        return f.getView().findViewById(listId);
    }

    /** The player reports this many seconds of playing (and a second passes on the wall clock the tap guard reads). */
    static void play(int seconds) throws InterruptedException {
        // Idling the main looper moves Robolectric's clock forward; for example, play(95) and then
        // picking another lesson leaves 95 stored for c02-v1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Taps.aSecondLater();
    }

    @Test
    public void showsTheCourseAndPlaysItsFirstLesson() throws Exception {
        activity = open("c02", null, "");
        assertEquals("初级会计录播精讲班", text(activity.getWindow().getDecorView(), R.id.tv_coursename));
        assertEquals("10课时", text(activity.getWindow().getDecorView(), R.id.tv_2));
        assertEquals("512人已报名", text(activity.getWindow().getDecorView(), R.id.tv_sign_up));
        assertEquals("1.1 会计的概念与目标", text(activity.getWindow().getDecorView(), R.id.tv_name));
        assertEquals(server.getUrl() + "files/video/c02-v1.mp4", player(activity).getUrl());
        RecyclerView schedule = tabList(activity, 0, R.id.recyclerView);
        // The schedule adapter reports 12 items for c02.
        assertEquals(12, schedule.getAdapter().getItemCount());
    }

    /** Seconds the server has kept for a lesson, as the app's player request reads them back. */
    static String learned(String classId, String videoId) throws InterruptedException {
        // The request names the lesson and the course, the same two keys the app sends for a
        // lesson.
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("dictVideoInfoId", videoId);
        map.put("classParentId", classId);
        // The result leaves the callback through a one-slot array, because the anonymous class can
        // only capture effectively final locals.
        String[] length = new String[1];
        NovateUtils.getInstance().Post(RuntimeEnvironment.getApplication(), "api/class/findUserVideoUrl", map, false,
                new NovateUtils.setRequestReturn<FindVideoUrl>() {
                    // On error the slot stays null, so the wait below never sees its condition
                    // met.
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                    }

                    @Override
                    public void onSuccee(FindVideoUrl response) {
                        length[0] = response.getData().getLearnLength();
                    }
                });
        StandIn.waitFor(() -> length[0] != null);
        return length[0];
    }

    /** Waits until the server has kept these seconds for the lesson (a save the app sends without waiting). */
    static void awaitLearned(String classId, String videoId, String seconds) throws InterruptedException {
        // Polls up to 50 times, 100 ms apart, which is about five seconds, then asserts so a
        // mismatch fails showing both values.
        for (int i = 0; i < 50 && !seconds.equals(learned(classId, videoId)); i++) {
            Thread.sleep(100);
        }
        assertEquals(seconds, learned(classId, videoId));
    }

    @Test
    public void pickingALessonSavesTheLastOneAndTheEndOfALessonPlaysTheNext() throws Exception {
        activity = open("c02", null, "");
        // After 95 seconds, tapping row 4 (lesson 1.2) must switch to c02-v2 and store 95 for
        // c02-v1.
        play(95);
        RecyclerView schedule = tabList(activity, 0, R.id.recyclerView);
        assertEquals("1.2 会计的职能", text(Taps.row(schedule, 4), R.id.tv_name_3));
        Taps.tap(schedule, 4, R.id.layout_item_3);
        StandIn.waitFor(() -> player(activity).getUrl().endsWith("c02-v2.mp4") && player(activity).isPlaying());
        assertEquals("1.2 会计的职能", text(activity.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("95", learned("c02", "c02-v1"));
        Taps.aSecondLater();
        // Completing c02-v2 plays c02-v3 and stores 1200 for c02-v2, not the seconds actually
        // played.
        player(activity).onCompletion();
        StandIn.waitFor(() -> player(activity).getUrl().endsWith("c02-v3.mp4"));
        assertEquals("1200", learned("c02", "c02-v2"));
        // Row 0 holds a header strip, and tapping its second entry switches the schedule to a
        // section of 3 rows.
        RecyclerView strip = Taps.row(schedule, 0).findViewById(R.id.recycler_head);
        Taps.tap(strip, 1, 0);
        assertEquals(3, schedule.getAdapter().getItemCount());
        assertEquals("考前串讲", text(Taps.row(schedule, 2), R.id.tv_name_1));
    }

    @Test
    public void backSavesWhereThePlayerIsThenCloses() throws Exception {
        activity = open("c02", null, "");
        play(30);
        // Back after 30 seconds must store 30 for c02-v1 before the screen finishes.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        StandIn.waitFor(activity::isFinishing);
        assertEquals("30", learned("c02", "c02-v1"));
    }

    @Test
    public void resumesTheLessonTheStudyTabNamesWhereItWasLeft() throws Exception {
        // A classify bean carrying only threeClassifyId 112 is parsed from JSON, and video c02-v8
        // selects the lesson to resume.
        FindOfficeLivePageList.currentClassifyIdBean classify = new com.google.gson.Gson().fromJson("{\"threeClassifyId\":\"112\"}",
                FindOfficeLivePageList.currentClassifyIdBean.class);
        activity = open("c02", classify, "c02-v8");
        assertEquals(server.getUrl() + "files/video/c02-v8.mp4", player(activity).getUrl());
        assertEquals("1.2 法律关系", text(activity.getWindow().getDecorView(), R.id.tv_name));
        play(40);
        // Leaving by the back image after 40 seconds saves the position for c02-v8.
        Taps.click(activity.findViewById(R.id.img_back));
        StandIn.waitFor(activity::isFinishing);
        activity = open("c02", classify, "c02-v8");
        // On reopening, the resume point reaches the player through the static
        // AliyunVodPlayerView.extraValue in milliseconds, truncated to whole seconds: 40000 and
        // 40999 both give 40000.
        assertEquals(40000, AliyunVodPlayerView.extraValue / 1000 * 1000);
    }

    @Test
    public void toolButtonsOpenTheirScreens() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = open("c02", null, "");
        // Reads and discards an intent started while the screen opened, so the next read belongs
        // to the description tap.
        Taps.started(activity);
        Taps.click(activity.findViewById(R.id.tev_kcjs));
        Intent page = Taps.started(activity);
        // The page URL is NovateUtils.Url plus the H5 path, the class id and a host name: the
        // server URL with its first seven characters, the scheme prefix, and every slash removed,
        // leaving host and port.
        assertEquals(NovateUtils.Url + "api/app_h5/findClassDescriptionH5?classParentId=c02&hostName=" + server.getUrl().substring(7).replace("/", ""),
                Taps.webUrl(page));
        Taps.click(activity.findViewById(R.id.img_handout));
        Intent handout = Taps.started(activity);
        assertEquals(HandoutActivity.class.getName(), handout.getComponent().getClassName());
        assertEquals("c02", handout.getStringExtra("classId"));
        Taps.click(activity.findViewById(R.id.img_download));
        Intent download = Taps.started(activity);
        assertEquals(DownloadDirectoryActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("c02", download.getStringExtra("classid"));
        assertEquals("初级会计录播精讲班", download.getStringExtra("title"));
        Taps.click(activity.findViewById(R.id.image_answer_questions));
        Intent ask = Taps.started(activity);
        assertEquals(AskingQuestionsActivity.class.getName(), ask.getComponent().getClassName());
        // The asking screen receives the lesson id and its full catalogue path, joined by hyphens.
        assertEquals("c02-v1", ask.getStringExtra("dictVideoInfoId"));
        assertEquals("初级会计实务-基础精讲-第一章 会计概述-1.1 会计的概念与目标", ask.getStringExtra("videoCatalog"));
        // The more control is found by its label inside the player view.
        Taps.click(MyCourseActivityTest.find(player(activity), "更多"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlivcShowMoreDialog);
        Taps.click(activity.findViewById(R.id.img_share));
        Taps.click(ShadowDialog.getLatestDialog().findViewById(R.id.tev_share_wechat));
        assertTrue(ShadowToast.showedToast("分享成功"));
    }

    /** Asks through AskingQuestionsActivity as a tap on the course screen opened it. */
    private void ask(Intent intent, String question) throws InterruptedException {
        AskingQuestionsActivity asking = Taps.open(AskingQuestionsActivity.class, intent);
        ((EditText) asking.findViewById(R.id.edt_content)).setText(question);
        Taps.aSecondLater();
        Taps.click(asking.findViewById(R.id.tev_submit));
    }

    @Test
    public void questionsAskedAtALessonAreListedFollowedUpAndDeleted() throws Exception {
        activity = open("c02", null, "");
        Taps.click(activity.findViewById(R.id.image_answer_questions));
        ask(Taps.started(activity), "会计的目标具体包括哪些内容？");
        RecyclerView answers = tabList(activity, 1, R.id.my_recyclerView);
        StandIn.waitFor(() -> Taps.count(answers) == 1);
        assertTrue(ShadowToast.showedToast("提交成功"));
        assertEquals("会计的目标具体包括哪些内容？", text(Taps.row(answers, 0), R.id.tev_question));
        Taps.tap(answers, 0, R.id.tev_zhuiwen);
        Intent followUp = Taps.started(activity);
        // A follow-up is marked with type 2 in its intent.
        assertEquals("2", followUp.getStringExtra("type"));
        ask(followUp, "还想问一下会计的职能有哪些？");
        // The follow-up must appear inside the question's row, with the list still holding one
        // row.
        StandIn.waitFor(() -> text(Taps.row(answers, 0), R.id.tev_answer).contains("还想问一下会计的职能有哪些？"));
        assertEquals(1, Taps.count(answers));
        Taps.tap(answers, 0, R.id.tev_del1);
        // The delete dialog text is checked exactly before confirming.
        assertEquals("确定要删除这个问题下的追问和官方回复吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
        Taps.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        StandIn.waitFor(() -> Taps.count(answers) == 0);
    }

    @Test
    public void theTabsLoadTheCourseAgainWhenTheScreenIsRecreated() throws Exception {
        activity = open("c02", null, "");
        Taps.click(activity.findViewById(R.id.image_answer_questions));
        ask(Taps.started(activity), "会计的目标具体包括哪些内容？");
        StandIn.waitFor(() -> Taps.count(tabList(activity, 1, R.id.my_recyclerView)) == 1);
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The same intent builds a new controller, and recreate replaces the instance; both tabs
        // must load again, with 12 schedule items and the one question.
        ActivityController<MyCourseDetailsActivity1> screen = Robolectric.buildActivity(MyCourseDetailsActivity1.class, activity.getIntent()).setup().recreate();
        StandIn.waitFor(() -> tabList(screen.get(), 0, R.id.recyclerView).getAdapter().getItemCount() == 12);
        StandIn.waitFor(() -> Taps.count(tabList(screen.get(), 1, R.id.my_recyclerView)) == 1);
        screen.pause().stop().destroy();
    }

    @Test
    public void aFailedRefreshOfTheAnswersStopsTheSpinnerAndSaysSo() throws Exception {
        activity = open("c02", null, "");
        MyAnswerFragment answers = (MyAnswerFragment) activity.getSupportFragmentManager().getFragments().get(1);
        SwipeRefreshLayout swipe = answers.getView().findViewById(R.id.swipe_view);
        // The toast count is taken before the server stops, so exactly one new toast must follow
        // the failed refresh.
        int toasts = ShadowToast.shownToastCount();
        server.stop();
        // Setting the spinner on and calling onRefresh directly stands in for a pull gesture.
        swipe.setRefreshing(true);
        answers.onRefresh();
        StandIn.waitFor(() -> !swipe.isRefreshing());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    /** Two questions asked at the course, as its answers tab lists them. */
    private RecyclerView twoQuestions() throws Exception {
        activity = open("c02", null, "");
        Taps.click(activity.findViewById(R.id.image_answer_questions));
        Intent asking = Taps.started(activity);
        RecyclerView answers = tabList(activity, 1, R.id.my_recyclerView);
        ask(asking, "会计的目标具体包括哪些内容？");
        StandIn.waitFor(() -> Taps.count(answers) == 1);
        ask(asking, "会计的职能具体包括哪些内容？");
        StandIn.waitFor(() -> Taps.count(answers) == 2);
        return answers;
    }

    @Test
    public void aDeleteRemovesItsOwnRowWhenAnotherRowIsTappedWhileItWaits() throws Exception {
        RecyclerView answers = twoQuestions();
        // Row 0 is remembered; row 1's delete is confirmed, and row 0 is tapped before the delete
        // returns, yet the removed row must be row 1.
        String kept = text(Taps.row(answers, 0), R.id.tev_question);
        Taps.tap(answers, 1, R.id.tev_del1);
        Taps.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        Taps.tap(answers, 0, R.id.tev_zhuiwen);
        StandIn.waitFor(() -> Taps.count(answers) == 1);
        assertEquals(kept, text(Taps.row(answers, 0), R.id.tev_question));
    }

    @Test
    public void leavingWhileADeleteWaitsDoesNotCrash() throws Exception {
        RecyclerView answers = twoQuestions();
        // For the test's span, uncaught exceptions on any thread are collected into crash instead
        // of ending the run.
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            Taps.tap(answers, 0, R.id.tev_del1);
            Taps.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
            // Every screen is closed while the delete is still pending, and the 2.5-second sleep
            // gives its response time to arrive.
            Taps.closeAll();
            Thread.sleep(2500);
        } finally {
            // The previous handler is restored in finally, even if a step throws.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertNull(crash[0]);
    }

    @Test
    public void aNoteIsKeptForTheLessonPlayingAndDeleted() throws Exception {
        activity = open("c02", null, "");
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Fragment index 2 is the notes page, shown by the pager switch above.
        View notes = activity.getSupportFragmentManager().getFragments().get(2).getView();
        // Saving an empty note must only show the empty-content toast.
        Taps.click(notes.findViewById(R.id.tev_save));
        StandIn.waitFor(() -> ShadowToast.showedToast("内容不能为空"));
        ((EditText) notes.findViewById(R.id.edt_note)).setText("会计的目标是提供决策有用的信息");
        Taps.click(notes.findViewById(R.id.tev_save));
        RecyclerView list = notes.findViewById(R.id.my_recyclerView);
        StandIn.waitFor(() -> Taps.count(list) == 1 && ShadowToast.showedToast("保存成功"));
        // The saved note is tagged with the playing lesson's catalogue path, and the input is
        // cleared.
        assertEquals("初级会计实务-基础精讲-第一章 会计概述-1.1 会计的概念与目标", text(Taps.row(list, 0), R.id.tev_catalog));
        assertEquals("", ((EditText) notes.findViewById(R.id.edt_note)).getText().toString());
        Taps.tap(list, 0, R.id.tev_del);
        Taps.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure));
        StandIn.waitFor(() -> Taps.count(list) == 0);
    }
}
