/*
 * Lets the user delete their account with one button. The tap shows a loading dialog and posts a
 * log-off request through BasePresenter, which reports back to onFail or onSuccess on this
 * activity. Success clears the stored user, finishes the activities tracked by AppManager and
 * starts the login selector.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.DBBaseActivity;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.AppManager;
import com.jiangjun.library.utils.CommonTitleView;
import com.jiangjun.library.widget.LoadingDialog;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.databinding.ActivityCancelAccountBinding;
import com.cysarix.onlineschool.ui.login.SelectLoginActivity;

import java.util.HashMap;

/**
 * 注销
 */
public class CancelAccountActivity extends DBBaseActivity<ActivityCancelAccountBinding> implements View.OnClickListener, BaseContract.View{
    BasePresenter basePresenter;
    LoadingDialog.Builder loadBuilder;
    public LoadingDialog progress;
    @Override
    protected int setLayoutRes() {
        return R.layout.activity_cancel_account;
    }

    @Override
    protected void initView(ActivityCancelAccountBinding activityCancelAccountBinding) {
        // Built once here and shown only when the log-off request starts; both presenter callbacks
        // dismiss it.
        progress = (loadBuilder = new LoadingDialog.Builder(this).setMessage("正在注销...")).create();
        basePresenter = new BasePresenter<>(this);

        activityCancelAccountBinding.commonTitle.setLeftString("注销账号");
        activityCancelAccountBinding.commonTitle.setLeftClickListener(new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The layout's data binding routes its clicks to this activity, and onClick reacts only to
        // tev_cancel.
        activityCancelAccountBinding.setOnClickListener(this);
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tev_cancel:
                progress.show();
                HashMap<String, Object> map = new HashMap<>();
                basePresenter.getPostData(mContext, "/api/user/logOff", map, false);
                break;
        }
    }

    @Override
    public void onFail(String s) {
        // On failure only the dialog closes, so the user stays on this screen and can tap again.
        if (progress != null && progress.isShowing())
            progress.dismiss();
    }

    @Override
    public void onSuccess(String s, Object data) {
        if (progress != null && progress.isShowing())
            progress.dismiss();
        // The stored user is cleared first, then every activity tracked by AppManager is finished
        // before the login selector starts.
        UserConfig.clearUser(mContext);
        AppManager.getAppManager().finishAllActivity();
        startActivity(new Intent(mContext, SelectLoginActivity.class));
    }
}
