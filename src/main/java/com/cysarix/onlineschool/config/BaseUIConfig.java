/*
 * Base for styling the login page run by PhoneNumberAuthHelper. The static init factory picks a
 * subclass by index. The constructor keeps the activity, its application context and the helper,
 * and each subclass pushes its settings into that helper in configAuthPage. The protected builders
 * make custom views for a RelativeLayout, each centred horizontally below a top margin that the
 * caller passes in.
 */
package com.cysarix.onlineschool.config;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jiangjun.library.utils.DensityUtil;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.CodeLoginActivity;
import com.cysarix.onlineschool.ui.login.LoginActivity;
import com.cysarix.onlineschool.utils.ActivityUtils;

public abstract class BaseUIConfig {

    public Activity mActivity;
    public Context mContext;
    public int mScreenHeightDp;
    public int mScreenWidthDp;

    /**
     * Only index 0 yields an instance (a FullPortConfig); any other index returns null, so callers
     * must check the result before calling configAuthPage.
     */
    public static BaseUIConfig init(int index, Activity activity, PhoneNumberAuthHelper mAuthHelper) {
        BaseUIConfig baseUIConfig = null;
        switch (index) {
            case 0:
                baseUIConfig = new FullPortConfig(activity, mAuthHelper);
                break;
            default:
                break;
        }
        return baseUIConfig;
    }

    public BaseUIConfig(Activity activity, final PhoneNumberAuthHelper mAuthHelper) {
        Log.d("tag", "xxxxxxxxxxxxxxxssssssssssssssss");
        this.mActivity = activity;
        // The application context is used for inflating and margin scaling, while the activity
        // itself is needed to start other screens and to be finished by subclasses.
        this.mContext = activity.getApplicationContext();
        this.mAuthHelper = mAuthHelper;
    }

    public PhoneNumberAuthHelper mAuthHelper;

    /**
     * Empty hook that subclasses may override; FullPortConfig does not.
     */
    protected void updateScreenSize(int orientation) {

    }

    /**
     * R.layout.button1 is inflated without a parent, so any layout params on its XML root are
     * dropped and the params built here decide placement: height 50 and top margin i, both scaled
     * through DensityUtil.dip2px.
     */
    protected View initSwitchView(int i) {
        View button1View = LayoutInflater.from(mContext).inflate(R.layout.button1, null);
        RelativeLayout.LayoutParams btnParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(mActivity, 50));
        btnParam.setMargins(0, DensityUtil.dip2px(mContext, i), 0, 0);
        btnParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        button1View.setLayoutParams(btnParam);
        return button1View;
    }


    protected View initSwitchWeView(int i) {
        // Builds a fixed-text, black, 22sp label in code instead of from a layout, and places it
        // by the same rule as initSwitchView.
        TextView button1View = new TextView(mActivity);
        RelativeLayout.LayoutParams btnParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(mActivity, 50));
        btnParam.setMargins(0, DensityUtil.dip2px(mContext, i), 0, 0);
        btnParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        button1View.setText("欢迎");
        button1View.setTextColor(Color.BLACK);
        button1View.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        button1View.setLayoutParams(btnParam);

        return button1View;
    }

    //验证码登录、密码登录按钮view
    protected View initSwitchWechatView(final int i) {
        // Full-width row from R.layout.other_login; FullPortConfig places it with i = 450.
        View switchView = LayoutInflater.from(mContext).inflate(R.layout.other_login, null);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, DensityUtil.dip2px(mContext, i), 0, 0);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        TextView mTextView=switchView.findViewById(R.id.tev_code);
        TextView mTextView2=switchView.findViewById(R.id.tev_password);
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CodeLoginActivity is started through ActivityUtils.jump before the helper is
                // asked to quit its login page; the password link below follows the same order
                // with LoginActivity.
                ActivityUtils.jump(mActivity, CodeLoginActivity.class,-1);
                mAuthHelper.quitLoginPage();
            }
        });
        mTextView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.jump(mActivity, LoginActivity.class,-1);
                mAuthHelper.quitLoginPage();
            }
        });
        switchView.setLayoutParams(params2);
        return switchView;
    }


    public void onResume() {
    }

    public abstract void configAuthPage();
}
