/*
 * Shows a title-less Dialog pinned to the bottom of the screen at full width, with three buttons.
 * Each share button closes the dialog and then runs its Runnable, and cancel only closes it.
 */
package com.cysarix.onlineschool.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.cysarix.onlineschool.R;

public class DialogHelper {

    /**
     * A bottom sheet with the two share targets; each runs its action and closes the sheet.
     */
    public static void onShareDialog(Activity activity, Runnable onWechat, Runnable onMoments) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.findViewById(R.id.tev_share_wechat).setOnClickListener(v -> {
            // The sheet is dismissed before the action runs, so the action always starts with the
            // sheet already closed.
            dialog.dismiss();
            onWechat.run();
        });
        dialog.findViewById(R.id.tev_share_moments).setOnClickListener(v -> {
            dialog.dismiss();
            onMoments.run();
        });
        dialog.findViewById(R.id.tev_share_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
