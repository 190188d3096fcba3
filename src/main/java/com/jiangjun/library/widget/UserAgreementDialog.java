/*
 * A consent dialog with fixed title and button texts. Its two link views call their own listener
 * methods without closing it. The two buttons report 0 or 1 and close it.
 */
package com.jiangjun.library.widget;

import android.content.Context;
import android.view.View;

import com.jiangjun.library.R;

/**
 * 协议对话框: 取消 0, 同意 1。没有内容时显示默认的协议说明和《用户协议》《隐私政策》链接
 */
public class UserAgreementDialog extends TwoButtonDialog {
    private final OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void clickListener(String s, int which);

        /** 《隐私政策》 */
        void clickAgreementListener();

        /** 《用户协议》 */
        void clickUserAgreementListener();
    }

    public UserAgreementDialog(Context context, OnDialogClickListener listener) {
        super(context);
        this.listener = listener;
        setTitleText("用户协议和隐私政策");
        cancel.setText("不同意");
        sure.setText("同意");
        // The view with id dialog_privacy calls clickAgreementListener, and dialog_user_agreement
        // calls clickUserAgreementListener.
        findViewById(R.id.dialog_privacy).setOnClickListener(v -> listener.clickAgreementListener());
        findViewById(R.id.dialog_user_agreement).setOnClickListener(v -> listener.clickUserAgreementListener());
    }

    /**
     * Custom text hides the link row. Null or empty text shows the default agreement string and
     * the links. Until this is called, the layout's own content and link visibility apply.
     */
    public void setContentText(String text) {
        boolean empty = text == null || text.isEmpty();
        content.setText(empty ? getContext().getString(R.string.library_agreement_content) : text);
        findViewById(R.id.dialog_links).setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the "不同意" label set in the constructor.
     */
    public void setTextCancleBtn(String text) {
        cancel.setText(text);
    }

    @Override
    void onButton(int which) {
        // The first argument is always "".
        listener.clickListener("", which);
    }
}
