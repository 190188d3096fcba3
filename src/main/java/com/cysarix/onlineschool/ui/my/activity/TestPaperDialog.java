/*
 * Builds a dialog from fixed text views filled by the constructor arguments; the shared setText
 * helper hides each view whose text is null or empty. text3 is kept so that setText3 can fill it
 * and show it later. showDialog only shows the dialog.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysarix.onlineschool.R;

/**
 * Title, up to three lines and a left (type 0) and right (type 1) button; an empty line or right
 * button is hidden. A button closes the dialog, then calls the listener.
 */
public class TestPaperDialog extends Dialog {
    private final TextView text3;

    public interface OnDialogClickListener {
        void clickListener(String content, int type);
    }

    /**
     * listener must not be null, because both buttons call it without a check; content is always
     * passed as an empty string.
     */
    public TestPaperDialog(Context context, String title, String text1, String text2, String text3, String leftBtn, String rightBtn, OnDialogClickListener listener) {
        super(context, R.style.library_dialog);
        setContentView(R.layout.dialog_testpaper);
        setText(R.id.tev_title, title);
        setText(R.id.tev_text1, text1);
        setText(R.id.tev_text2, text2);
        this.text3 = setText(R.id.tev_text3, text3);
        // dismiss runs first, so the dialog is already closed when the listener runs.
        setText(R.id.tev_left, leftBtn).setOnClickListener(v -> {
            dismiss();
            listener.clickListener("", 0);
        });
        setText(R.id.tev_right, rightBtn).setOnClickListener(v -> {
            dismiss();
            listener.clickListener("", 1);
        });
    }

    private TextView setText(int id, String text) {
        TextView view = findViewById(id);
        view.setText(text);
        // Both null and "" give GONE; any other text makes the view visible again.
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * Shows text3 even for empty text, unlike the constructor's helper.
     */
    public void setText3(String text) {
        text3.setText(text);
        text3.setVisibility(View.VISIBLE);
    }

    public void showDialog() {
        show();
    }
}
