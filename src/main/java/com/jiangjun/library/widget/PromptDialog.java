/*
 * A two-button prompt that shows one message and reports the pressed button to its listener. The
 * dialog is already dismissed when the listener runs.
 */
package com.jiangjun.library.widget;

import android.content.Context;

/**
 * 提示框: 取消 which=0, 确定 which=1
 */
public class PromptDialog extends TwoButtonDialog {
    private final OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void clickListener(String s, int which);
    }

    public PromptDialog(Context context, String message, OnDialogClickListener listener) {
        super(context);
        this.listener = listener;
        // content exists here because the base constructor has already inflated the layout.
        content.setText(message);
    }

    public void setTextSureBtn(String text) {
        sure.setText(text);
    }

    @Override
    void onButton(int which) {
        // The first argument is always "", because a prompt has no input.
        listener.clickListener("", which);
    }
}
