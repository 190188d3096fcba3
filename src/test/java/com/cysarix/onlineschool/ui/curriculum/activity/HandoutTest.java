/*
 * Opens HandoutActivity for course c01 through ActivityUtils.jump with a bundle holding classId,
 * then downloads, opens, shares and deletes handouts and mind-map pictures. The files land under
 * FileUtils.fileBasePath + "/self/", and the file helper builds the path each assertion checks.
 * Setup resets the static base path and FileProvider's cached roots so each test writes to its own
 * storage. tap confirms the dialog that the download and delete buttons raise. The failure test
 * stops the server and later restarts it on the same port.
 */
package com.cysarix.onlineschool.ui.curriculum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.curriculum.Ui;
import com.cysarix.onlineschool.ui.my.activity.LocalHandoutFileActivity;
import com.cysarix.onlineschool.ui.PicActivity;
import com.cysarix.onlineschool.ui.my.activity.ReadFileActivity;
import com.cysarix.onlineschool.utils.ActivityUtils;
import com.google.android.material.tabs.TabLayout;
import com.jiangjun.library.utils.FileUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import server.StandInServer;

/** HandoutActivity of a bought course, opened as the course page opens it. */
@RunWith(RobolectricTestRunner.class)
public class HandoutTest {
    /**
     * This is reassigned in aFailedDownloadCanBeTriedAgain when the server is brought back.
     */
    private StandInServer server;
    private HandoutActivity page;

    @Before
    public void logIn() throws Exception {
        server = StandIn.start();
        StandIn.logIn();
        server.grantPurchase("13800000001", "c01");
        // Each test has its own storage, while the app and FileProvider keep the roots they saw first.
        FileUtils.fileBasePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/OnlineSchool";
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void stop() {
        StandIn.settle();
        server.stop();
    }

    private void open() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("classId", "c01");
        page = Ui.open(HandoutActivity.class, caller -> ActivityUtils.jump(caller, HandoutActivity.class, 196, bundle));
        // Nothing below reads a list until xTablayout is visible.
        StandIn.waitFor(() -> page.findViewById(R.id.xTablayout).getVisibility() == View.VISIBLE);
    }

    /** Taps a row's button; a download asks first (not on Wi-Fi) and then runs to its end. */
    private void tap(RecyclerView list, String name, int button) throws Exception {
        // Resetting first makes getLatestDialog return the dialog this tap opened, not one left
        // from an earlier tap.
        ShadowDialog.reset();
        Ui.tapRow(list, name, button);
        if (button == R.id.tev_download || button == R.id.tev_del) {
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        }
    }

    private static File file(String name) {
        // For example, "chapter1.pdf" maps to fileBasePath + "/self/chapter1.pdf".
        return new File(FileUtils.fileBasePath + "/self/" + name);
    }

    @Test
    public void downloadsOpensSharesAndDeletesHandoutsAndMindMaps() throws Exception {
        open();
        RecyclerView handouts = page.findViewById(R.id.my_recyclerView);
        // The handouts tab lists three rows.
        assertEquals(3, handouts.getAdapter().getItemCount());
        tap(handouts, "第一章 讲义", R.id.tev_download);
        // The wait lasts until the file is complete and the row shows its open label.
        StandIn.waitFor(() -> file("chapter1.pdf").length() == 65536 && Ui.shows(handouts, "查看"));
        tap(handouts, "第一章 讲义", R.id.tev_tolook);
        // A single handout opens ReadFileActivity with its local path in the "path" extra.
        assertEquals(file("chapter1.pdf").getPath(), Ui.started(page, ReadFileActivity.class).getStringExtra("path"));
        tap(handouts, "第一章 讲义", R.id.tev_share);
        // Sharing starts a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(page).getNextStartedActivity().getAction());
        tap(handouts, "第一章 讲义", R.id.tev_del);
        // Three seconds of main looper time let the delete finish and its toast appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        StandIn.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(file("chapter1.pdf").exists());

        tap(handouts, "全部讲义合集", R.id.tev_download);
        StandIn.waitFor(() -> file("handouts.zip").exists() && Ui.shows(handouts, "查看"));
        tap(handouts, "全部讲义合集", R.id.tev_tolook);
        // The zip collection opens LocalHandoutFileActivity with the "file" extra instead of
        // ReadFileActivity.
        assertEquals(file("handouts.zip").getPath(), Ui.started(page, LocalHandoutFileActivity.class).getStringExtra("file"));

        // The mind maps tab: pictures are kept and opened like the handouts.
        ((TabLayout) page.findViewById(R.id.xTablayout)).getTabAt(1).select();
        RecyclerView maps = page.findViewById(R.id.my_swrecyclerView);
        tap(maps, "第一章 思维导图", R.id.tev_download);
        tap(maps, "第二章 思维导图", R.id.tev_download);
        // Both pictures exist and no row still shows the download label.
        StandIn.waitFor(() -> file("map1.png").exists() && file("map2.jpg").exists() && !Ui.shows(maps, "下载"));
        tap(maps, "第二章 思维导图", R.id.tev_tolook);
        // PicActivity receives the local path in the "url" extra.
        assertEquals(file("map2.jpg").getPath(), Ui.started(page, PicActivity.class).getStringExtra("url"));
        tap(maps, "第一章 思维导图", R.id.tev_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(page).getNextStartedActivity().getAction());
    }

    @Test
    public void aFailedDownloadCanBeTriedAgain() throws Exception {
        open();
        RecyclerView handouts = page.findViewById(R.id.my_recyclerView);
        int port = Integer.parseInt(server.getUrl().replaceAll("\\D", ""));
        // Stopped before the tap, so the first download attempt cannot reach the server.
        server.stop();
        tap(handouts, "第二章 讲义", R.id.tev_download);
        // The sleep lets the background request fail, and idling the main looper then runs its
        // callbacks.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        // The server is back: the same tap downloads the file.
        server = new StandInServer(port);
        server.start();
        tap(handouts, "第二章 讲义", R.id.tev_download);
        StandIn.waitFor(() -> file("chapter2.docx").length() == 65536);
    }
}
