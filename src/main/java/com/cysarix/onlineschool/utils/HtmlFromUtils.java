/*
 * Renders HTML into a TextView in two passes. A text-only pass runs on the calling thread. When
 * the markup contains an img tag, a second parse runs on a new thread whose image getter downloads
 * each image, and the result is posted back through runOnUiThread.
 */
package com.cysarix.onlineschool.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

public class HtmlFromUtils {

    /**
     * Shows the HTML as text at once, then loads its images off the main thread and shows it
     * again with them.
     */
    public static void setTextFromHtml(Activity activity, TextView textView, String html) {
        if (html == null) {
            textView.setText("");
            return;
        }
        textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        // Without "<img" the image getter would never be called, so the first pass is final and no
        // thread starts.
        if (!html.contains("<img")) {
            return;
        }
        new Thread(() -> {
            CharSequence text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT, source -> loadImage(activity, source), null);
            activity.runOnUiThread(() -> textView.setText(text));
        }).start();
    }

    private static Drawable loadImage(Activity activity, String source) {
        try (InputStream in = new URL(source).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            Drawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
            // A drawable's bounds start empty, so without this the image would draw at zero size;
            // here it keeps its pixel size.
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            return drawable;
        } catch (Exception e) {
            return null;
        }
    }
}
