/*
 * Changes the password from three fields: old, new, and the new one repeated. onClick checks the
 * inputs locally, and updatePwd posts the old and new values. On success the stored user is
 * cleared, LoginActivity starts, and this screen, the settings screen and the main screen are
 * finished.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.ui.base.BaseActivity;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.ToastUtils;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.MainActivity;
import com.cysarix.onlineschool.ui.login.LoginActivity;

import java.util.HashMap;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * et_1 holds the old password, et_2 the new one and et_3 its confirmation, as read by onClick
     * and updatePwd.
     */
    private EditText et_1, et_2, et_3;
    private TextView tv_search;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_change_password;
    }

    @Override
    protected boolean isShowTitleView() {
        commonTitleView.setLeftString("修改密码");
        return true;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        et_1 = (EditText) findViewById(R.id.et_1);
        et_2 = (EditText) findViewById(R.id.et_2);
        et_3 = (EditText) findViewById(R.id.et_3);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Debounced with the ButtonUtils default, without a view id.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_search:
                // Old and new are compared after trimming, so "abc " and "abc" count as the same
                // password and are refused.
                if (et_1.getText().toString().trim().equals(et_2.getText().toString().trim())) {
                    ToastUtils.Toast(mContext, "新旧密码不能相同");
                    return;
                }
                // The confirmation is compared as typed, without trimming, so a trailing space in
                // only one of the two fields is reported as a mismatch.
                if (et_2.getText().toString().equals(et_3.getText().toString())) {
                    updatePwd();
                } else {
                    ToastUtils.Toast(mContext, "两次新密码不一致");
                }
                break;
        }
    }

    private void updatePwd() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("oldPwd", et_1.getText().toString().trim());
        // Only the trimmed old and new passwords are sent; the confirmation field stays local.
        map.put("newPwd", et_2.getText().toString().trim());
        NovateUtils.getInstance().Post(mContext, "api/userCenter/updatePwd", map, false, new NovateUtils.setRequestReturn<Object>() {
            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                ToastUtils.Toast(mContext, throwable.getMessage());
            }

            @Override
            public void onSuccee(Object response) {
                // After the server accepts the change the stored user is cleared, so the user must
                // log in again with the new password; SettingActivity and MainActivity are then
                // finished through their static instances.
                UserConfig.clearUser(ChangePasswordActivity.this);
                ToastUtils.Toast(mContext, "保存成功");
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
                finish();
                SettingActivity.getInstance().finish();
                MainActivity.getInstance().finish();
            }
        });
    }
}
