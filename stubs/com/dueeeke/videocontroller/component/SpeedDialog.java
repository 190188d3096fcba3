// Stand-in for DKPlayer's controller module as this app customised it (com.dueeeke.videocontroller, not served; plain
// stand-in): a dialog, shown when made, that offers the playback speeds and reports the one picked.
package com.dueeeke.videocontroller.component;

import android.app.AlertDialog;
import android.content.Context;

public class SpeedDialog {
    private static final float[] SPEEDS = {0.75f, 1.0f, 1.25f, 1.5f, 2.0f};

    public SpeedDialog(Context context, String currentSpeed, final OnDialogClickListener listener) {
        String[] names = new String[SPEEDS.length];
        int checked = -1;
        for (int i = 0; i < SPEEDS.length; i++) {
            names[i] = SPEEDS[i] + "X";
            if (String.valueOf(SPEEDS[i]).equals(currentSpeed)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(context).setTitle("倍速").setSingleChoiceItems(names, checked, (dialog, which) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.clickListener(SPEEDS[which]);
            }
        }).show();
    }

    public interface OnDialogClickListener {
        void clickListener(float speed);
    }
}
