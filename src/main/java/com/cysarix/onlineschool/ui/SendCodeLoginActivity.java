/*
 * Verification-code login screen: it shows the phone number passed in the intent and starts a
 * 60-second resend countdown straight away. When the code view reports complete input, it posts
 * the number and the code to the server. On success it stores the returned user, closes the login
 * screen, posts a finish event over EventBus and opens the type-choice screen with type "1" and
 * state "0". Tapping the countdown view restarts the timer and asks the presenter for a new SMS
 * code, and the back image closes the screen.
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
import com.jiangjun.library.user.User;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.widget.VerifyCodeView;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.databinding.ActivitySendCodeLoginBinding;
import com.cysarix.onlineschool.ui.login.ChoiceTypeActivity;
import com.cysarix.onlineschool.ui.login.LoginActivity;
import com.cysarix.onlineschool.utils.ActivityUtils;
import com.cysarix.onlineschool.utils.CountDownTimerUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证码登录
 */
public class SendCodeLoginActivity extends DBBaseActivity<ActivitySendCodeLoginBinding> implements View.OnClickListener, BaseContract.View {


    BasePresenter basePresenter;
    ActivitySendCodeLoginBinding binding;
    /**
     * Filled in initData from the "moblie" extra, so that key spelling has to match what the
     * starting screen puts in the intent.
     */
    private String moble;
    /**
     * At most one timer is kept; sendCodeTime cancels the old one before replacing it, and
     * onDestroy stops whichever is current.
     */
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected void initView(ActivitySendCodeLoginBinding dataBinding) {
        // Stored before sendCodeTime runs, because that method reads binding.verificationCodeView.
        binding = dataBinding;
        dataBinding.setOnClickListener(this);
        basePresenter = new BasePresenter(this);
        // Starts the 60 s countdown on the resend view as soon as the screen is built, not only
        // after a resend tap.
        sendCodeTime();
        dataBinding.verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {

                // Built fresh for each complete entry, and moble is read now rather than when the
                // listener is created, so the value set in initData is used.
                HashMap<String, Object> map = new HashMap<>();
                map.put("mobile", moble);
                map.put("code", dataBinding.verifyCodeView.getEditContent());
                // progress comes from the base activity and may be null, so every show and dismiss
                // is guarded.
                if (progress != null) {
                    progress.show();

                }
                // The reply is parsed as User; onError hides the progress dialog and toasts the
                // error message, leaving the entered code in place for another try.
                NovateUtils.getInstance().Post(mContext, "/api/user/registerAndLogin/mobileCodeV3", map, true, new NovateUtils.setRequestReturn<User>() {

                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        if (progress != null) {
                            progress.dismiss();
                        }
                        ToastUtils.Toast(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccee(User user) {
                        // The user data is saved before any navigation, so the next screen already
                        // sees the logged-in user.
                        UserConfig.setUser(user.getData());
                        if (progress != null) {
                            progress.dismiss();
                        }
                        // Closes the login screen directly, then also posts FINISHACTIVITY so
                        // other screens subscribed to that key close too.
                        LoginActivity.getInstance().finish();
                        EventBus.getDefault().post(new EventMessage(EventKeys.FINISHACTIVITY, null));
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        bundle.putString("state", "0");
                        ActivityUtils.jump(mContext, ChoiceTypeActivity.class, -1, bundle);
                        finish();
                    }
                });
            }

            // Incomplete input needs no handling; only a complete code triggers the request.
            @Override
            public void invalidContent() {

            }
        });
    }

    @Override
    protected void initData() {
        moble = getIntent().getStringExtra("moblie");
        binding.tvCodePhone.setText(moble);

    }


    @Override
    protected int setLayoutRes() {
        return R.layout.activity_send_code_login;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {

    }



    @Override
    public void onSuccess(String tag, Object o) {

    }

    @Override
    public void onFail(String error) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // A resend tap restarts the countdown first and then requests a new code for the same
            // number.
            case R.id.verification_code_view:
                sendCodeTime();
                sendCode(moble);
                break;
        }
    }

    /**
     * Both branches build the same timer (60000 ms in 1000 ms ticks, so 60 ticks); the only
     * difference is that an existing timer is cancelled first, so two timers never drive the same
     * view.
     */
    private void sendCodeTime() {
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
            countDownTimerUtils = new CountDownTimerUtils("2",binding.verificationCodeView, this, 60000, 1000);
            countDownTimerUtils.setTextColorNormal(R.color.base_text);
            countDownTimerUtils.setTextColor(R.color.code_login_copy_color);
            countDownTimerUtils.start();
        } else {
            countDownTimerUtils = new CountDownTimerUtils("2",binding.verificationCodeView, this, 60000, 1000);
            countDownTimerUtils.setTextColorNormal(R.color.base_text);
            countDownTimerUtils.setTextColor(R.color.code_login_copy_color);
            countDownTimerUtils.start();
        }
    }


    public void sendCode(String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        // Any result delivered to onSuccess or onFail is ignored, since both callbacks are empty.
        basePresenter.getPostData(this,"api/user/register/sms/code",map,false);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimerUtils != null) {
            // Android's CountDownTimer.cancel does not call onFinish, so it is called by hand to
            // give the view its end-of-countdown state before the timer is stopped.
            countDownTimerUtils.onFinish();
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
