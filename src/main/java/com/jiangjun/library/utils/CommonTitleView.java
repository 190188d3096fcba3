/*
 * Inflates view_common_title into itself and sends the back arrow and the left text to one shared
 * handler. A listener set through setOnLiftClick or setLeftClickListener takes over that handler;
 * otherwise the hosting Activity is finished. The center title, left text and right icon are set
 * through methods, while rightText is a public field.
 */
package com.jiangjun.library.utils;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jiangjun.library.R;

/**
 * 通用标题栏: 返回 + 左侧标题, 居中标题, 右侧图标/文字。
 * 未设置返回监听时, 点击返回关闭所在页面。
 */
public class CommonTitleView extends RelativeLayout {
    private final TextView leftText;
    private final TextView titleText;
    private final ImageView rightIcon;
    public TextView rightText;
    private OnTitleClickListener leftListener;

    public interface OnTitleClickListener {
        void onClick(View v);
    }

    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_common_title, this, true);
        setBackgroundResource(R.color.white);
        leftText = findViewById(R.id.title_left);
        titleText = findViewById(R.id.title_center);
        rightIcon = findViewById(R.id.title_right_img);
        rightText = findViewById(R.id.title_right_text);
        // The listener is read on each click, so setting it after construction still takes effect;
        // a context that is not an Activity, such as a wrapper, makes the click do nothing.
        OnClickListener back = v -> {
            if (leftListener != null) {
                leftListener.onClick(v);
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        };
        findViewById(R.id.title_back).setOnClickListener(back);
        leftText.setOnClickListener(back);
    }

    public void setLeftString(String text) {
        leftText.setText(text);
    }

    public void setLeftString(int resId) {
        leftText.setText(resId);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Both setters assign the same field, so the last call wins.
     */
    public void setOnLiftClick(OnTitleClickListener listener) {
        leftListener = listener;
    }

    public void setLeftClickListener(OnTitleClickListener listener) {
        leftListener = listener;
    }

    public void setRightIcon(int resId, OnTitleClickListener listener) {
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(VISIBLE);
        // The method reference dereferences listener right away, so a null listener throws
        // NullPointerException here.
        rightIcon.setOnClickListener(listener::onClick);
    }
}
