/*
 * Drives a bought course through its download flow under Robolectric: the course page opens
 * DownloadDirectoryActivity, lessons are chosen there, and DownLoadingActivity shows the queue.
 * Each test checks the outcome in the DAO tables and in files under the app's files directory.
 * Before every test, logIn starts the StandInServer, logs in account 13800000001 and grants it
 * course c01. openDirectory must run before any tap on lessons, because it is what sets dir and
 * lessons. The state and file helpers read back each video's result for that same account.
 */
package com.cysarix.onlineschool.ui.curriculum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.download.DownService;
import com.cysarix.onlineschool.download.DownloadInfo;
import com.cysarix.onlineschool.download.limit.DownloadLimitObserver;
import com.cysarix.onlineschool.gen.CatalogListBean2Dao;
import com.cysarix.onlineschool.gen.OfflineCourseBeanDao;
import com.cysarix.onlineschool.ui.MyApplication;
import com.cysarix.onlineschool.ui.curriculum.Ui;
import com.cysarix.onlineschool.ui.curriculum.fragment.ClassScheduleDownFragment;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import server.StandInServer;

/** Choosing lessons of a bought course to download and the download queue, into the tables the offline screens read. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Started fresh in logIn and stopped in stop, so no test sees another test's server.
     */
    private StandInServer server;
    private DownloadDirectoryActivity dir;
    private RecyclerView lessons;
    private ActivityController<DownLoadingActivity> queueScreen;
    /**
     * Taken from the application's DAO session when the test instance is built; state() queries it
     * by account and video id.
     */
    private final CatalogListBean2Dao rows = MyApplication.getDaoSession().getCatalogListBean2Dao();

    @Before
    public void logIn() throws Exception {
        server = StandIn.start();
        StandIn.logIn();
        // Every test opens course c01, so the account owns that course before any screen loads.
        server.grantPurchase("13800000001", "c01");
    }

    @After
    public void stop() {
        StandIn.settle();
        server.stop();
    }

    /** The course page's download button, then its catalogue. */
    private void openDirectory() throws Exception {
        // Ui.open starts the page the way a caller does, through its static startActivity helper.
        CurriculumDetailsActivity page = Ui.open(CurriculumDetailsActivity.class,
                caller -> CurriculumDetailsActivity.startActivity(caller, "0", "c01", 1, null, "", "", ""));
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        // Four tabs mean the course detail has loaded, so the download button below has data to
        // act on.
        StandIn.waitFor(() -> tabs.getTabCount() == 4);
        // The storage permission is granted before the click, and the click then goes on to start
        // the catalogue.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.findViewById(R.id.img_download).performClick();
        // Robolectric only records the intent the page started, so that intent is built into a
        // live activity with setup().
        dir = Robolectric.buildActivity(DownloadDirectoryActivity.class, Ui.started(page, DownloadDirectoryActivity.class)).setup().get();
        lessons = Ui.list(dir, ClassScheduleDownFragment.class, R.id.recyclerView);
        // Opens the group row so the chapter rows that the tests tap are listed.
        Ui.tapRow(lessons, "基础精讲", R.id.layout_item_1);
    }

    private String state(String video) {
        // Expects exactly one row for the account and video. When there is no row, unique()
        // returns null and the getDownState call fails.
        return rows.queryBuilder().where(CatalogListBean2Dao.Properties.Accounts.eq("13800000001"),
                CatalogListBean2Dao.Properties.DictVideoInfoId.eq(video)).unique().getDownState();
    }

    private static File file(String video) {
        // For example, "c01-v3" maps to <filesDir>/13800000001_c01-v3.mp4.
        return new File(MyApplication.getApplication().getFilesDir(), "13800000001_" + video + ".mp4");
    }

    /** Starts the chosen downloads; the download screen opens. */
    private Intent startDownloads(String count) throws Exception {
        // The button label carries the number of chosen lessons in parentheses, so each caller
        // passes the count it expects before the click.
        assertEquals("开始下载(" + count + ")", Ui.text(dir, R.id.tv_download));
        dir.findViewById(R.id.tv_download).performClick();
        // Returns the intent the directory started, so the caller can read it or build the queue
        // screen from it.
        return Ui.started(dir, DownLoadingActivity.class);
    }

    @Test
    public void chosenLessonsAreDownloadedByTheServiceBatchAfterBatch() throws Exception {
        // The service is created before any lesson is chosen, so it already exists when the
        // downloads start.
        ServiceController<DownService> service = Robolectric.buildService(DownService.class).create();
        openDirectory();
        // Selecting chapter 1 takes both its lessons, c01-v1 and c01-v2. Together with 2.1
        // (c01-v3), that makes the count of 3 checked below.
        Ui.tapRow(lessons, "第一章 会计概述", R.id.lay_select);
        // This expands chapter 2 so that row 2.1 can be tapped.
        Ui.tapRow(lessons, "第二章 会计要素", R.id.lay_zhan);
        Ui.tapRow(lessons, "2.1 资产与负债", R.id.layout_item_4);
        assertEquals("1", startDownloads("3").getStringExtra("sate"));
        // The last chosen lesson already has state "5" before any time is advanced.
        assertEquals("5", state("c01-v3"));
        // Advancing the main looper five seconds lets the posted and delayed work behind the
        // downloads run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        StandIn.waitFor(() -> "2".equals(state("c01-v1")) && "2".equals(state("c01-v2")) && "2".equals(state("c01-v3")));
        // Every video and handout these tests download is expected to be 65536 bytes.
        assertEquals(65536, file("c01-v3").length());
        // Three lessons of c01 give exactly one OfflineCourseBean row for the course.
        assertEquals(1, MyApplication.getDaoSession().getOfflineCourseBeanDao().queryBuilder()
                .where(OfflineCourseBeanDao.Properties.ClassParentId.eq("c01")).count());

        // A second batch from the same open directory: lesson 2.2 alone, so the count is 1, and it
        // ends as c01-v4.
        Ui.tapRow(lessons, "2.2 收入与费用", R.id.layout_item_4);
        startDownloads("1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        StandIn.waitFor(() -> "2".equals(state("c01-v4")) && file("c01-v4").length() == 65536);
        // The service is destroyed only after both batches have finished.
        service.destroy();
    }

    /** Queues lesson 1.1, 1.2 and 2.1 and opens the download screen. */
    private DownLoadingActivity queueThree() throws Exception {
        openDirectory();
        Ui.tapRow(lessons, "第一章 会计概述", R.id.lay_select);
        Ui.tapRow(lessons, "第二章 会计要素", R.id.lay_zhan);
        Ui.tapRow(lessons, "2.1 资产与负债", R.id.layout_item_4);
        // queueScreen is kept so a test can drive this activity's lifecycle to destroy.
        queueScreen = Robolectric.buildActivity(DownLoadingActivity.class, startDownloads("3")).setup();
        assertEquals("初级会计全程班", Ui.text(queueScreen.get(), R.id.tv_name));
        return queueScreen.get();
    }

    @Test
    public void aClosedQueueScreenStopsHearingTheDownloads() throws Exception {
        DownLoadingActivity queue = queueThree();
        Ui.tapText(queue.getWindow().getDecorView(), "编辑");
        Ui.tapRow(queue.findViewById(R.id.recyclerView), "2.1 资产与负债", R.id.layout_item_4);
        queue.findViewById(R.id.tv_delect).performClick();
        // The screen is paused, stopped and destroyed in order, as a real close would do.
        queueScreen.pause().stop().destroy();
        // After destroy, no receiver is left registered for the "com.scott.sayhi" action the
        // screen listens on.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("com.scott.sayhi")));
    }

    @Test
    public void theQueueDeletesChosenLessonsAndDownloadsTheOthersInTurn() throws Exception {
        DownLoadingActivity queue = queueThree();
        RecyclerView list = queue.findViewById(R.id.recyclerView);
        Ui.tapText(queue.getWindow().getDecorView(), "编辑");
        Ui.tapRow(list, "2.1 资产与负债", R.id.layout_item_4);
        // The delete label counts the lessons marked in edit mode, here one.
        assertEquals("删除(1)", Ui.text(queue, R.id.tv_delect));
        queue.findViewById(R.id.tv_delect).performClick();
        // The deleted lesson's row is left with state "1".
        assertEquals("1", state("c01-v3"));
        // This leaves edit mode, and the list is looked up again before the next tap.
        Ui.tapText(queue.getWindow().getDecorView(), "完成");
        list = queue.findViewById(R.id.recyclerView);

        // Starting the first waiting lesson downloads it, then the next one.
        Ui.tapRow(list, "1.1 会计的概念与目标", R.id.lay_zhan);
        StandIn.waitFor(() -> "2".equals(state("c01-v1")) && "2".equals(state("c01-v2")));
        assertEquals(65536, file("c01-v2").length());
        // An effectively final copy is needed because list is reassigned above, and a lambda
        // cannot capture a reassigned local.
        RecyclerView shown = list;
        StandIn.waitFor(() -> !Ui.shows(shown, "1.1 会计的概念与目标") && !Ui.shows(shown, "1.2 会计的职能"));
    }

    @Test
    public void resumingOverAPartOnDiskKeepsOneWholeVideoWhenTheServerSendsItAll() throws Exception {
        DownLoadingActivity queue = queueThree();
        // A 1000-byte partial file is left on disk before the download starts.
        Files.write(file("c01-v1").toPath(), new byte[1000]);
        Ui.tapRow(queue.findViewById(R.id.recyclerView), "1.1 会计的概念与目标", R.id.lay_zhan);
        StandIn.waitFor(() -> "2".equals(state("c01-v1")));
        // The file is exactly 65536 bytes. If the full body had been appended to the partial file,
        // the size would be 1000 + 65536 = 66536.
        assertEquals(65536, file("c01-v1").length());
    }

    @Test
    public void aDeletedLessonStaysDeletedWhenItsDownloadEnds() throws Exception {
        DownLoadingActivity queue = queueThree();
        // Select-all marks the three queued lessons, and the next click deletes them.
        queue.findViewById(R.id.tv_select).performClick();
        queue.findViewById(R.id.tv_delect).performClick();
        assertEquals("1", state("c01-v3"));
        // The end of its cancelled download, as the download delivers it afterwards.
        DownloadInfo info = new DownloadInfo(server.getUrl() + "files/video/c01-v3.mp4");
        info.setDictVideoInfoId("c01-v3");
        DownloadLimitObserver end = new DownloadLimitObserver();
        // This delivers the item first and then the error, in the order an observer receives them.
        end.onNext(info);
        end.onError(new IOException("Canceled"));
        // A late error does not change the state the deletion set.
        assertEquals("1", state("c01-v3"));
    }

    @Test
    public void selectAllCountsTheLessonsOfTheShownGroupWhenAnotherAccountUsedTheDevice() throws Exception {
        // A second account logs in, buys c01 and opens the catalogue, so its rows are on the
        // device before the first account logs back in.
        StandIn.logIn("13800000002", "654321");
        server.grantPurchase("13800000002", "c01");
        openDirectory();
        StandIn.logIn();
        openDirectory();
        dir.findViewById(R.id.tv_select).performClick();
        // The count is 6 for the logged-in account alone, even though the other account's rows
        // share the table.
        assertEquals("开始下载(6)", Ui.text(dir, R.id.tv_download));
        assertEquals("取消全选", Ui.text(dir, R.id.tv_select));
    }

    @Test
    public void selectAllLeavesOutTheLessonsAlreadyQueued() throws Exception {
        openDirectory();
        // Chapter 1 queues its 2 lessons.
        Ui.tapRow(lessons, "第一章 会计概述", R.id.lay_select);
        startDownloads("2");
        openDirectory();
        dir.findViewById(R.id.tv_select).performClick();
        // Select-all counts the 6 lessons of the group minus the 2 already queued, which is 4.
        assertEquals("开始下载(4)", Ui.text(dir, R.id.tv_download));
        // A second tap deselects everything, so the count drops to 0 and the label returns.
        dir.findViewById(R.id.tv_select).performClick();
        assertEquals("开始下载(0)", Ui.text(dir, R.id.tv_download));
        assertEquals("全选", Ui.text(dir, R.id.tv_select));
    }
}
