/*
 * Shares a file on disk through an ACTION_SEND intent. It turns the path into a content URI
 * through the app's FileProvider authority, and aims the intent at WeChat when ShareImageViewUtils
 * finds it installed.
 */
package com.cysarix.onlineschool.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.jiangjun.library.utils.ToastUtils;

import java.io.File;

public class ShareUtils {

    /**
     * Sends a local file to a WeChat friend, or through the system chooser when WeChat is not
     * installed.
     */
    public static void shareToFriend(Activity activity, String title, String path) {
        File file = new File(path);
        if (!file.exists()) {
            ToastUtils.Toast(activity, "文件不存在");
            return;
        }
        // getUriForFile throws IllegalArgumentException when the file lies outside the provider's
        // configured paths.
        Uri uri = FileProvider.getUriForFile(activity, "com.cysarix.onlineschool.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Lets the receiving app read the content URI, which it could not open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (ShareImageViewUtils.isWeixinAvilible(activity)) {
            intent.setPackage("com.tencent.mm");
            activity.startActivity(intent);
        } else {
            activity.startActivity(Intent.createChooser(intent, title));
        }
    }
}
