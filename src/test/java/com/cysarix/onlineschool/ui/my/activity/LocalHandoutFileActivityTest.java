/*
 * Checks that a downloaded handout archive is unpacked, its files are listed, and a tapped file
 * opens in the document reader. handout writes a zip whose entries each hold their own name as
 * content. It returns an intent with the archive's path and the folder to unpack into. The
 * reader's view then shows that name as the file's content.
 */
package com.cysarix.onlineschool.ui.my.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.MyApplication;
import com.jiangjun.library.utils.FileUtils;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A downloaded handout archive: its files are unpacked and listed, and one opens in the document reader. */
@RunWith(RobolectricTestRunner.class)
public class LocalHandoutFileActivityTest {

    /** As HandoutActivity opens a downloaded zip: "path" the folder beside it, "file" the archive. */
    static Intent handout(String... names) throws Exception {
        // The archive is written into the folder FileUtils gives for "/self", where the list
        // screen looks for it.
        File zip = new File(FileUtils.getFileAbsolutePath("/self"), "h1.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                // Each entry's content is its own name in UTF-8, so the reader shows the name as
                // the file's text.
                out.write(name.getBytes(StandardCharsets.UTF_8));
            }
        }
        Intent intent = new Intent(MyApplication.getApplication(), LocalHandoutFileActivity.class);
        // "path" cuts the path at its first dot, e.g. ".../self/h1.zip" becomes ".../self/h1".
        // This holds only while no earlier part of the path contains a dot.
        intent.putExtra("path", zip.getPath().split("\\.")[0]);
        intent.putExtra("file", zip.getPath());
        return intent;
    }

    @Test
    public void unpacksTheHandoutAndOpensAFile() throws Exception {
        LocalHandoutFileActivity list = Robolectric.buildActivity(LocalHandoutFileActivity.class,
                handout("第一章 总论.pdf", "第二章 会计要素.docx")).setup().get();
        // Unpacking runs asynchronously, so the check waits until both files are listed.
        StandIn.waitFor(() -> list.myRecyclerView.getChildCount() == 2);
        String second = ((TextView) list.myRecyclerView.getChildAt(1).findViewById(R.id.tev_name)).getText().toString();
        // The list order is not fixed. Removing the second row's name from the joined names leaves
        // the first row's name, e.g. "第一章 总论.pdf" when row 1 is the .docx file.
        assertEquals("第一章 总论.pdf第二章 会计要素.docx".replace(second, ""),
                ((TextView) list.myRecyclerView.getChildAt(0).findViewById(R.id.tev_name)).getText().toString());

        list.myRecyclerView.getChildAt(1).performClick();
        Intent read = shadowOf(list).getNextStartedActivity();
        assertEquals(ReadFileActivity.class.getName(), read.getComponent().getClassName());
        ReadFileActivity reader = Robolectric.buildActivity(ReadFileActivity.class, read).setup().get();
        // The reader view sits as the first child of tbsView. Its first child is the TextView
        // showing the file's text.
        TbsReaderView view = (TbsReaderView) reader.tbsView.getChildAt(0);
        assertEquals(second, ((TextView) ((ViewGroup) view).getChildAt(0)).getText().toString());
        // The back button finishes the reader.
        OfflineCourseActivityTest.tap(reader.findViewById(R.id.img_back));
        assertEquals(true, reader.isFinishing());
    }
}
