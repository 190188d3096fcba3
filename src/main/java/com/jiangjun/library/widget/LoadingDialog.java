/*
 * A loading dialog in the library's loading style. Its Builder sets an optional message, then
 * builds a dialog whose message line appears only when the text is not empty.
 */
package com.jiangjun.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jiangjun.library.R;

/**
 * 加载中提示框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.library_loading_dialog);
    }

    public static class Builder {
        private final Context context;
        private String message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Each call builds a new dialog from the message set so far.
         */
        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context);
            dialog.setContentView(R.layout.dialog_loading);
            TextView msg = dialog.findViewById(R.id.loading_msg);
            msg.setText(message);
            // A null or empty message hides the text view, so only the layout's other content
            // shows.
            msg.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
            // Outside taps do not close it; other dismiss paths are left to the caller.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
