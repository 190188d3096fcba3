/*
 * Base for the library's two-button dialogs. It inflates one shared layout, exposes its views to
 * subclasses, and maps cancel to 0 and confirm to 1. The dialog is dismissed before the subclass's
 * onButton runs.
 */
package com.jiangjun.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jiangjun.library.R;

/**
 * 标题 + 内容 + 取消(0)/确定(1) 两个按钮的对话框, 点击按钮后关闭
 */
abstract class TwoButtonDialog extends Dialog {
    final TextView title;
    final TextView content;
    final EditText edit;
    final TextView cancel;
    final TextView sure;

    /**
     * Fields are ready when super returns, so subclass constructors can change texts and
     * visibility straight away.
     */
    TwoButtonDialog(Context context) {
        super(context, R.style.library_dialog);
        setContentView(R.layout.dialog_prompt);
        title = findViewById(R.id.dialog_title);
        content = findViewById(R.id.dialog_content);
        edit = findViewById(R.id.dialog_edit);
        cancel = findViewById(R.id.dialog_cancel);
        sure = findViewById(R.id.dialog_sure);
        cancel.setOnClickListener(v -> {
            // Dismissing first lets the listener open another dialog without this one still
            // showing.
            dismiss();
            onButton(0);
        });
        sure.setOnClickListener(v -> {
            dismiss();
            onButton(1);
        });
    }

    /**
     * which is 0 for cancel and 1 for confirm.
     */
    abstract void onButton(int which);

    /**
     * 空标题时不显示标题
     */
    public void setTitleText(String text) {
        title.setText(text);
        // A null or empty title hides the title view; otherwise it is shown.
        title.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Only calls show; there is no extra setup.
     */
    public void showDialog() {
        show();
    }
}
