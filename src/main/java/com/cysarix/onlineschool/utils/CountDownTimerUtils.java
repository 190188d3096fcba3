/*
 * Drives a "resend code" countdown on a TextView. Once the caller starts it, each tick makes the
 * view unclickable and shows the seconds left in the countdown colour. When the countdown
 * finishes, the view is re-enabled and shows the retry text in the normal colour.
 */
package com.cysarix.onlineschool.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.cysarix.onlineschool.R;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private Context context;
    private String type;
    /**
     * Both values are colour resource IDs, not ARGB values, and are resolved through getColor each
     * time they are used.
     */
    private int normalColor = R.color.color_2d7cff;
    private int color = R.color.color_999999;
    public CountDownTimerUtils(String type, TextView textView, Context context, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.context = context;
        this.type = type;
    }

    /**
     * Unlike setTextColor, this setter returns nothing, so it cannot be chained.
     */
    public void setTextColorNormal(int normalColor) {
        this.normalColor = normalColor;
    }

    public CountDownTimerUtils setTextColor(int color) {
        this.color = color;
        return this;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Clickability is reset on every tick, which blocks repeat requests until onFinish runs.
        mTextView.setClickable(false);
        //设置(xx秒后重新获取)
        if ("1".equals(type)) {
            mTextView.setText(millisUntilFinished / 1000 + "s后重新获取");
        } else {
            mTextView.setText("验证码已发送，" + millisUntilFinished / 1000 + "s后重新获取");
        }
        //设置倒计时中的颜色
        mTextView.setTextColor(context.getResources().getColor(color));

    }


    @Override
    public void onFinish() {
        //恢复计时前的初始化的(重新获取)
        mTextView.setText("重新获取");
        // Restoring clickability lets the user request a new code.
        mTextView.setClickable(true);
        //恢复计时前的初始颜色
        mTextView.setTextColor(context.getResources().getColor(normalColor));
    }
}
