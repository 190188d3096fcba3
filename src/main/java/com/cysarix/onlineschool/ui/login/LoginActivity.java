/*
 * Handles password login and the links leading away from it. login() checks the form in a fixed
 * order and posts mobile and pwd to mobilePwdAppLogin; on success it stores the returned user data
 * through UserConfig, opens MainActivity and closes. The static instance records the running
 * activity from findViews until onDestroy, and getInstance hands it out. The other buttons open
 * registration, password reset, code login or the agreement page in HomeWebActivity.
 */
package com.cysarix.onlineschool.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.ui.base.BaseActivity;
import com.jiangjun.library.user.User;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.StringUtil;
import com.jiangjun.library.utils.ToastUtils;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.CodeLoginActivity;
import com.cysarix.onlineschool.ui.ForgetPasswordActivity;
import com.cysarix.onlineschool.ui.MainActivity;
import com.cysarix.onlineschool.utils.ActivityUtils;

import java.util.HashMap;

/**
 * Password login; from here the user reaches registration, password reset and the code login.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneNum;
    private EditText password;
    private CheckBox checkbox;

    /**
     * Shared static record of the live activity; written in findViews, read by getInstance,
     * cleared in onDestroy.
     */
    static LoginActivity instance;

    /**
     * Returns the activity recorded in findViews. If none has been recorded, it builds a bare
     * LoginActivity that was never started.
     */
    public static LoginActivity getInstance() {
        if (instance == null) {
            instance = new LoginActivity();
        }
        return instance;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        // Recorded before the views are looked up, so getInstance returns this activity for its
        // whole visible life.
        instance = this;
        view_head.setVisibility(View.GONE);
        phoneNum = (EditText) findViewById(R.id.phoneNum);
        password = (EditText) findViewById(R.id.password);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.tev_register).setOnClickListener(this);
        findViewById(R.id.tev_forget).setOnClickListener(this);
        findViewById(R.id.tev_code).setOnClickListener(this);
        findViewById(R.id.userAgreement).setOnClickListener(this);
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isShowTitleView() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the record only if it still points at this activity, so destroying an older
        // instance does not wipe a newer one's entry.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.login:
                login();
                break;
            case R.id.tev_register:
                ActivityUtils.jump(mContext, RegisterActivity.class, -1);
                break;
            case R.id.tev_forget:
                ActivityUtils.jump(mContext, ForgetPasswordActivity.class, -1);
                break;
            case R.id.tev_code:
                // Code login replaces this screen: finishing here keeps back from returning to
                // password login, while registration and reset leave it underneath.
                ActivityUtils.jump(mContext, CodeLoginActivity.class, -1);
                finish();
                break;
            case R.id.userAgreement:
                // The agreement address is the request base url plus a fixed path with type=3.
                HomeWebActivity.startActivity(mContext, new HomeWebActivity.WebBean("1", "用户协议", NovateUtils.Url + "api/app_h5/registerAgreementH5?type=3"));
                break;
        }
    }

    private void login() {
        // Checks run in order: agreement box, blank phone, exact length 11, blank password; the
        // first failure shows its toast and nothing is sent.
        if (!checkbox.isChecked()) {
            ToastUtils.Toast(mContext, "请先同意条款");
            return;
        }
        String mobile = phoneNum.getText().toString().trim();
        if (StringUtil.isBlank(mobile)) {
            ToastUtils.Toast(mContext, "手机号不能为空");
            return;
        }
        // Length must be exactly 11 after trimming; for example, 10 or 12 characters are both
        // rejected.
        if (mobile.length() != 11) {
            ToastUtils.Toast(mContext, "手机号不得少于11位");
            return;
        }
        // Blankness is checked, but the password is sent untrimmed, so surrounding spaces reach
        // the server as typed.
        if (StringUtil.isBlank(password.getText().toString())) {
            ToastUtils.Toast(mContext, "请输入密码");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("pwd", password.getText().toString());
        NovateUtils.getInstance().Post(mContext, BaseUrl.mobilePwdAppLogin, map, true, new NovateUtils.setRequestReturn<User>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(User user) {
                // Stores the inner data bean, which later screens read back through
                // UserConfig.getUser().
                UserConfig.setUser(user.getData());
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
            }
        });
    }
}
