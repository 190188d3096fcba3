/*
 * Checks the feedback screens reached from the me tab's 问题反馈 entry. The screens are the
 * common-question pager, the record list with its unread mark, and the form that sends new
 * feedback with a picture. setUp starts the server, logs in and builds the feedback home screen
 * from the intent the me tab sends. Other tests reach the feedback form through attach. attach
 * picks a picture through a popup and a result intent, then waits until the upload adds the
 * picture to the form's grid.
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
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.my.activity.QuestionFeedbackActivity1;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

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

/** 问题反馈 from the me tab: common questions, the record list with its reply mark, and a new feedback. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobsTest {
    StandInServer server;
    /**
     * The feedback home screen, built fresh in each setUp. Tests open the record list and the form
     * from it.
     */
    ActivityController<QuestionFeedbackActivity1> home;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.logIn();
        // tap returns the intent that the me tab's entry starts, and setup runs that screen
        // through create, start and resume.
        home = Robolectric.buildActivity(QuestionFeedbackActivity1.class, tap(meTab(), R.id.tev_questionfeedback)).setup();
    }

    @After
    public void tearDown() {
        StandIn.settle();
        server.stop();
    }

    /**
     * Reads the text of one view inside a row. The list must already be laid out, or getChildAt
     * finds no row.
     */
    static String row(RecyclerView list, int index, int id) {
        return ((TextView) list.getChildAt(index).findViewById(id)).getText().toString();
    }

    @Test
    public void commonQuestionsAreShownByCategory() throws Exception {
        ViewPager pager = home.get().findViewById(R.id.viewpager);
        // The pager's adapter arrives only after the server's categories load, so the wait checks
        // for the adapter before it checks the count of three.
        StandIn.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals("功能问题", pager.getAdapter().getPageTitle(1));
        // instantiateItem builds page 0 directly. measure(0, 0) passes unspecified specs and
        // layout gives the page a size, so its two rows become child views.
        RecyclerView page = (RecyclerView) pager.getAdapter().instantiateItem(pager, 0);
        page.measure(0, 0);
        page.layout(0, 0, 1080, 1920);
        assertEquals(2, page.getChildCount());
        assertEquals("视频无法播放", row(page, 0, R.id.tev_name));
        assertEquals("请检查网络，或在“我的下载”中观看已下载的课程。", row(page, 0, R.id.tev_content));
    }

    @Test
    public void recordsShowRepliesAndClearTheUnreadMark() throws Exception {
        View mark = home.get().findViewById(R.id.tev_num);
        // The unread mark is shown once the home screen has loaded and the server reports an
        // unread reply.
        StandIn.waitFor(() -> mark.getVisibility() == View.VISIBLE);
        Activity records = open(tap(home.get(), R.id.fay_list));
        StandIn.waitFor(() -> rows(records, R.id.my_recyclerView) == 2);
        RecyclerView rows = list(records, R.id.my_recyclerView);
        assertEquals("课程问题", row(rows, 0, R.id.tev_type));
        assertEquals("回复：已重新上传该章节视频，请刷新后观看。", row(rows, 0, R.id.tev_reply));
        // The second record has no reply, so its reply view is not shown.
        assertFalse(rows.getChildAt(1).findViewById(R.id.tev_reply).isShown());
        // Pausing and resuming re-runs the home screen's resume work. After the records were
        // viewed, that work hides the mark.
        home.pause().resume();
        StandIn.waitFor(() -> mark.getVisibility() == View.GONE);
    }

    @Test
    public void newFeedbackWithAPictureIsListedWithItsType() throws Exception {
        Activity form = open(tap(home.get(), R.id.tev_edit));
        // The form's three feedback types load from the server before one can be picked.
        StandIn.waitFor(() -> list(form, R.id.my_recyclerviewqtype).getChildCount() == 3);
        // Type index 1 is the one the record list later shows as 功能问题.
        list(form, R.id.my_recyclerviewqtype).getChildAt(1).performClick();
        ((EditText) form.findViewById(R.id.id_editor_detail)).setText("播放页偶尔闪退");
        // The counter counts characters: "播放页偶尔闪退" is 7 characters, giving "7/200".
        assertEquals("7/200", text(form, R.id.id_editor_detail_font_count));
        File picture = attach(form);
        // The second pause keeps the submit tap from falling within a second of the earlier tap,
        // which would drop it as a double tap.
        Thread.sleep(1000);
        click(form, R.id.tev_submit);
        StandIn.waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Activity records = open(tap(home.get(), R.id.fay_list));
        // The list now holds three records: the new feedback at index 0 above the two earlier
        // ones.
        StandIn.waitFor(() -> rows(records, R.id.my_recyclerView) == 3);
        RecyclerView rows = list(records, R.id.my_recyclerView);
        assertEquals("功能问题", row(rows, 0, R.id.tev_type));
        assertEquals("播放页偶尔闪退", row(rows, 0, R.id.tev_content));
        RecyclerView grid = rows.getChildAt(0).findViewById(R.id.rv_images);
        // The row's image adapter holds the uploaded picture's URL. Downloading it and comparing
        // with the local file shows that the server stored the same bytes.
        String url = (String) ((com.chad.library.adapter.base.BaseQuickAdapter) grid.getAdapter()).getData().get(0);
        try (InputStream in = new URL(url).openStream()) {
            assertEquals(Arrays.toString(Files.readAllBytes(picture.toPath())), Arrays.toString(in.readAllBytes()));
        }
    }

    /** Picks a picture through the "add" tile and waits for its upload. */
    static File attach(Activity form) throws Exception {
        // The last tile of the selected-image grid is the "add" tile, so before - 1 is its index.
        RecyclerView images = list(form, R.id.rv_selected_image);
        int before = images.getAdapter().getItemCount();
        images.getChildAt(before - 1).performClick();
        // Tapping "add" opens a popup window, and popup_album in its content starts a picker for a
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_album).performClick();
        // The picker intent has to be taken from the shadow so the result below can be matched to
        // that request.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        File png = File.createTempFile("shot", ".png");
        // A few fixed bytes are enough for the byte-for-byte comparison against the upload.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 7});
        // Returns the file's URI as the picked image, as the system picker would.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The grid grows by one only after the picture is added, so the wait covers the upload
        // before the file is returned.
        StandIn.waitFor(() -> images.getAdapter().getItemCount() == before + 1);
        return png;
    }
}
