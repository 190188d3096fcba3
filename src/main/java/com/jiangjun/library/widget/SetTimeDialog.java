/*
 * Asks for a duration: the message line is swapped for an input field, and the field's text goes
 * to the listener with the pressed button.
 */
package com.jiangjun.library.widget;

import android.content.Context;
import android.view.View;

/**
 * 输入时长的对话框: 标题 + 数字输入框; 确定 isFlag=1, 取消 isFlag=0
 */
public class SetTimeDialog extends TwoButtonDialog {
    private final OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void clickListener(String content, int isFlag);
    }

    public SetTimeDialog(Context context, String title, OnDialogClickListener listener) {
        super(context);
        this.listener = listener;
        setTitleText(title);
        content.setVisibility(View.GONE);
        // The layout's input field is shown only in this dialog.
        edit.setVisibility(View.VISIBLE);
    }

    @Override
    void onButton(int which) {
        // The field is read after dismiss, which still leaves its text readable. The text is
        // passed as typed, possibly empty, for both buttons.
        listener.clickListener(edit.getText().toString(), which);
    }
}
