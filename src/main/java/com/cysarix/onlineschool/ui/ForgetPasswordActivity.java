/*
 * Screen that registers or logs in with a phone number, a verification code and a password. The
 * get-code button checks the number, starts a 60-second countdown on itself and asks BasePresenter
 * to send an SMS code. The layout's event listener calls ListenerBinding.change, which checks the
 * input and posts it through NovateUtils. On success it stores the returned user, finishes
 * LoginActivity and this screen, and opens MainActivity. The countdown timer is cancelled before a
 * new one starts and when the screen is destroyed.
 */
package com.cysarix.onlineschool.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.DBBaseActivity;
import com.jiangjun.library.user.User;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.StringUtil;
import com.jiangjun.library.utils.ToastUtils;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.bean.UserInformationInfo;
import com.cysarix.onlineschool.databinding.ActivityForgetPasswordBinding;
import com.cysarix.onlineschool.ui.login.LoginActivity;
import com.cysarix.onlineschool.utils.CountDownTimerUtils;

import java.util.HashMap;

public class ForgetPasswordActivity extends DBBaseActivity<ActivityForgetPasswordBinding> implements View.OnClickListener, BaseContract.View {


    ActivityForgetPasswordBinding binding;
    BasePresenter basePresenter;
    /**
     * Holds at most one running countdown. sendCodeTime and onDestroy cancel it.
     */
    CountDownTimerUtils countDownTimerUtils;


    @Override
    protected void findViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    /**
     * An inner class, so the data-bound layout can call change while it still reaches the
     * activity's mContext, progress and navigation.
     */
    public class ListenerBinding {

        /**
         * Checks run in order: phone blank, phone length, password, then code. The first failure
         * shows a toast and returns. The phone is not trimmed here, so an 11-digit number with a
         * trailing space has length 12 and is rejected.
         */
        public void change(String phone, String sendcode, String pwd) {

            Log.d("tag", "sssssssssssssssssss");
            if (StringUtil.isBlank(phone)) {
                ToastUtils.Toast(mContext, "手机号不能为空");
                return;
            }
            if (phone.length() != 11) {
                ToastUtils.Toast(mContext, "手机号不得少于11位");
                return;
            }
            if (StringUtil.isBlank(pwd)) {
                ToastUtils.Toast(mContext, "请输入密码");
                return;
            }
            if (StringUtil.isBlank(sendcode)) {
                ToastUtils.Toast(mContext, "请输入验证码");
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("mobile", phone);
            params.put("pwd", pwd);
            params.put("code", sendcode);
            // progress comes from the base activity and may be null. It is shown only when present
            // and is dismissed on both success and error.
            if(progress!=null){
                progress.show();
            }
            NovateUtils.getInstance().Post(mContext, "/api/user/registerAndLogin/mobileCodeV3", params, true, new NovateUtils.setRequestReturn<User>() {
                @Override
                public void onSuccee(User response) {

                    // The user from the response is stored before any navigation, so MainActivity
                    // starts with it already set.
                    UserConfig.setUser(response.getData());
                    if(progress!=null){
                        progress.dismiss();
                    }

                    // Finishes the LoginActivity instance got through getInstance, then this
                    // screen, which leaves MainActivity on top.
                    LoginActivity.getInstance().finish();
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    if(progress!=null){
                        progress.dismiss();
                    }
                    ToastUtils.Toast(mContext, e.getMessage());
                }
            });


        }
    }

    @Override
    protected void initView(ActivityForgetPasswordBinding viewDataBinding) {
        binding = viewDataBinding;
        binding.setOnClickListener(this);
        binding.setUserinfo(new UserInformationInfo());
        // Wires the layout's eventListener variable to a new ListenerBinding, which is how change
        // gets called.
        binding.setEventListener(new ListenerBinding());
        basePresenter = new BasePresenter(this);


    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tev_getcode://获取验证码
                if (StringUtil.isBlank(binding.phoneNum.getText().toString())) {
                    ToastUtils.Toast(mContext, "手机号不能为空");
                    return;
                }
                if (binding.phoneNum.getText().toString().trim().length() != 11) {
                    ToastUtils.Toast(mContext, "手机号不得少于11位");
                    return;
                }
                // The countdown starts before the request is sent and runs whatever the reply is.
                sendCodeTime();
                //获取验证码
                HashMap<String, Object> map = new HashMap<>();
                map.put("mobile", binding.phoneNum.getText().toString().trim());
                map.put("type", "autoLoginRegister");//类型：登录注册
                map.put("flag", "false");
                basePresenter.getPostData(this, "api/user/register/sms/code", map, false);


                break;
        }
    }

    private void sendCodeTime() {

        // Cancelling the previous timer keeps two countdowns from driving the same button after a
        // second tap.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        // Counts 60000 ms in ticks of 1000 ms, which gives 60 ticks on the get-code button.
        countDownTimerUtils = new CountDownTimerUtils("1", binding.tevGetcode, mContext, 60000, 1000);
        countDownTimerUtils.setTextColorNormal(R.color.base_text);
        countDownTimerUtils.setTextColor(R.color.code_login_copy_color);

        countDownTimerUtils.start();


    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep updating the button after the screen is gone.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(String api, Object result) {

    }

    @Override
    public void onFail(String msg) {

    }
}
