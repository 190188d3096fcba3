/*
 * Phone-number login screen. It checks that the terms are accepted and that the number is 11
 * characters long. It then asks the server through BasePresenter to send an SMS code and at once
 * opens SendCodeLoginActivity with the number. The other buttons open the privacy or agreement web
 * pages, or switch to password or one-click login and close this screen. It registers with
 * EventBus in initView, unregisters in onDestroy, and finishes when a FINISHACTIVITY event
 * arrives. The presenter's result callbacks do nothing.
 */
package com.cysarix.onlineschool.ui;

import android.os.Bundle;
import android.view.View;

import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.DBBaseActivity;
import com.jiangjun.library.utils.StringUtil;
import com.jiangjun.library.utils.ToastUtils;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.databinding.ActivityCodeLoginBinding;
import com.cysarix.onlineschool.ui.login.HomeWebActivity;
import com.cysarix.onlineschool.ui.login.LoginActivity;
import com.cysarix.onlineschool.ui.login.SelectLoginActivity;
import com.cysarix.onlineschool.utils.ActivityUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//登录页面
public class CodeLoginActivity extends DBBaseActivity<ActivityCodeLoginBinding> implements View.OnClickListener, BaseContract.View {
    ActivityCodeLoginBinding binding;


    BasePresenter basePresenter;

    @Override
    protected void findViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(ActivityCodeLoginBinding viewDataBinding) {
        binding = viewDataBinding;
        // Hands this activity to the layout's click variable, so the views bound to it reach
        // onClick below.
        binding.setOnClickListener(this);
        basePresenter=new BasePresenter(this);
        // Registration here pairs with the unregister in onDestroy. Without it, onEvent would
        // never receive FINISHACTIVITY.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from holding and calling a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_code_login;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tev_privacyclause://隐私政策
                // Both pages use the same H5 endpoint, and the type query value picks the page: 1
                // here and 3 for the user agreement.
                HomeWebActivity.startActivity(mContext, new HomeWebActivity.WebBean("1", "隐私政策", NovateUtils.Url + "api/app_h5/registerAgreementH5?type=1"));
                break;

            case R.id.userAgreement://用户协议
                HomeWebActivity.startActivity(mContext, new HomeWebActivity.WebBean("1", "用户协议", NovateUtils.Url + "api/app_h5/registerAgreementH5?type=3"));
                break;

            case R.id.tev_password://用户名/密码登录
                ActivityUtils.jump(mContext, LoginActivity.class, -1);
                finish();
                break;

            case R.id.tev_getcode://获取验证码
                // The checks run in order: consent, then non-blank text, then a trimmed length of
                // exactly 11. A 12-character entry also shows the "not less than 11" toast, and
                // surrounding spaces are ignored because of the trim.
                if (binding.checkbox.isChecked()) {
                    if (!StringUtil.isBlank(binding.phoneNum.getText().toString())) {
                        if (binding.phoneNum.getText().toString().trim().length() == 11) {
                            //获取验证码
                            HashMap<String,Object>map=new HashMap<>();
                            map.put("mobile",binding.phoneNum.getText().toString().trim());
                            map.put("type","autoLoginRegister");//类型：登录注册
                            map.put("flag","false");
                            // The code request is sent and navigation happens at once without
                            // waiting for a reply, since onSuccess and onFail here are empty.
                            basePresenter.getPostData(this,"api/user/register/sms/code",map,false);

                            Bundle bundle = new Bundle();
                            // The key is spelled "moblie", and the receiving screen must read that
                            // exact key to get the number.
                            bundle.putString("moblie",binding.phoneNum.getText().toString().trim());
                            //验证码登录页面
                            ActivityUtils.jump(mContext, SendCodeLoginActivity.class, -1, bundle);
                        } else {
                            ToastUtils.Toast(mContext, "手机号不得少于11位");
                        }
                    } else {
                        ToastUtils.Toast(mContext, "手机号不能为空");
                    }
                } else {
                    ToastUtils.Toast(mContext, "请先同意条款");
                }

                break;

            case R.id.tev_oneclicklogin://一键登录
                ActivityUtils.jump(mContext, SelectLoginActivity.class, -1);
                finish();
                break;
        }
    }


    /**
     * 事件接收函数
     * 必须添加注解
     * 表明此函数为事件响应函数
     * 此函数名为任意值
     * 接收唯一的参数：EventMessage
     * 并且要申明 threadMode = ThreadMode.MAIN
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        // Only FINISHACTIVITY closes this screen. Other event keys are ignored.
        if (msg.getKeysEnum() == EventKeys.FINISHACTIVITY) {
            finish();
        }
    }

    @Override
    public void onSuccess(String api, Object result) {

    }

    @Override
    public void onFail(String msg) {

    }
}
