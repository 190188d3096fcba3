// Stand-in for the Aliyun number-auth SDK's auth page (com.mobile.auth.gatewayauth, not served): a plain page with a
// back button, the masked number of this machine, a login button, the privacy box, and the views the app registered
// through addAuthRegistViewConfig (their own click handlers run; a click on the view itself goes to its
// CustomInterface). It reports through PhoneNumberAuthHelper.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AuthPageActivity extends Activity {
    private PhoneNumberAuthHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = PhoneNumberAuthHelper.current();
        if (helper == null) {
            finish();
            return;
        }
        helper.page = this;
        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(body, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout nav = new LinearLayout(this);
        TextView back = text("返回", 16);
        back.setPadding(dp(16), dp(12), dp(16), dp(12));
        back.setOnClickListener(v -> onBackPressed());
        nav.addView(back);
        nav.addView(text(helper.uiConfig.navText, 16));
        body.addView(nav, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        String phone = PhoneNumberAuthHelper.phone();
        TextView number = text(phone.length() >= 7 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone, 24);
        number.setPadding(0, dp(80), 0, dp(8));
        body.addView(number);
        body.addView(text("本机号码", 12));

        Button login = new Button(this);
        login.setText(helper.uiConfig.logBtnText);
        body.addView(login, new LinearLayout.LayoutParams(dp(300), dp(44)));
        final CheckBox privacy = new CheckBox(this);
        privacy.setText("我已阅读并同意" + helper.uiConfig.privacyOne + helper.uiConfig.privacyTwo);
        body.addView(privacy);
        // With the box unticked, the click only reaches the UI click listener, with no prompt; the
        // SDK's page shows a toast there unless setLogBtnToastHidden(true) is set.
        login.setOnClickListener(v -> helper.loginClicked(this, privacy.isChecked()));

        for (final AuthRegisterViewConfig config : helper.registeredViews.values()) {
            View view = config.view;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (config.customInterface != null) {
                view.setOnClickListener(v -> config.customInterface.onClick(this));
            }
            // Every view goes straight onto the page root whatever its rootViewId; the SDK places
            // it in the body or title bar that the id names.
            root.addView(view);
        }
        setContentView(root);
        helper.pageShown();
    }

    private TextView text(String s, int sp) {
        TextView view = new TextView(this);
        view.setText(s);
        view.setTextSize(sp);
        view.setTextColor(Color.BLACK);
        return view;
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onBackPressed() {
        helper.backClicked(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (helper != null && helper.page == this) {
            helper.page = null;
        }
    }
}
