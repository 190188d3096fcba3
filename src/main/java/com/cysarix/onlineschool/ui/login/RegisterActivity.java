/*
 * Registers a user with a phone number, password and SMS code, then signs them in. findViews
 * builds the presenter and loading dialog and routes four clickable views into onClick. The
 * get-code button checks the number, starts a 60-second countdown on tevGetcode and asks
 * basePresenter to post the number to the SMS endpoint. The register button runs mobile_register,
 * which posts all fields, stores the returned user in UserConfig and replaces the login screens
 * with MainActivity.
 */
package com.cysarix.onlineschool.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseActivity;
import com.jiangjun.library.user.User;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.StringUtil;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.widget.LoadingDialog;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.MainActivity;
import com.cysarix.onlineschool.utils.CountDownTimerUtils;

import java.util.HashMap;

/**
 * Serves both as the click listener for its own views and as the BaseContract.View that
 * basePresenter reports to.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, BaseContract.View {

    private EditText phoneNum;
    private EditText password;
    private CheckBox checkbox;
    EditText code;
    TextView tevGetcode;
    ImageView ivBack;
    /**
     * Created in findViews with this activity as its view; only the SMS code request goes through
     * it.
     */
    BasePresenter basePresenter;
    /**
     * Built once in findViews, shown just before the register POST and dismissed in both of its
     * callbacks.
     */
    public LoadingDialog progress;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        basePresenter = new BasePresenter(this);
        progress = new LoadingDialog.Builder(this)
                .setMessage("加载中...")
                .create();
        // Hides the inherited view_head; going back is handled by iv_back in onClick instead.
        view_head.setVisibility(View.GONE);
        phoneNum = (EditText) findViewById(R.id.phoneNum);
        password = (EditText) findViewById(R.id.password);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        code = (EditText) findViewById(R.id.code);
        tevGetcode = (TextView) findViewById(R.id.tev_getcode);
        // Listeners are attached by looking the ids up again rather than through the fields; all
        // four ids end in onClick's switch.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tev_getcode).setOnClickListener(this);
        findViewById(R.id.register).setOnClickListener(this);
        findViewById(R.id.userAgreement).setOnClickListener(this);
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isShowTitleView() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tev_getcode:
                // The blank check comes first so an empty field gets its own message before the
                // length check.
                if (StringUtil.isBlank(phoneNum.getText().toString())) {
                    ToastUtils.Toast(mContext, "手机号不能为空");
                    return;
                }
                // Blank input was rejected above, so this requires exactly 11 characters after
                // trimming. The request below sends the trimmed text.
                if (phoneNum.getText().toString().trim().length() != 11) {
                    ToastUtils.Toast(mContext, "手机号不得少于11位");
                    return;
                }
                // Runs for 60 000 ms in 1 000 ms ticks on tevGetcode and is started before the
                // request is sent.
                new CountDownTimerUtils("1", tevGetcode,mContext, 1000 * 60, 1000).start();
                HashMap<String, Object> param4 = new HashMap<>();
                param4.put("mobile", phoneNum.getText().toString().trim());
                // Posts the trimmed number, passing this activity as the view the presenter
                // reports to.
                basePresenter.getPostData(this, "api/user/register/sms/code", param4, false);

                break;
            case R.id.register:
                mobile_register();
                break;
            case R.id.userAgreement:
                // Opens the agreement page with type=1 in HomeWebActivity, using NovateUtils.Url
                // as the base address.
                HomeWebActivity.startActivity(mContext, new HomeWebActivity.WebBean("1", "用户协议和隐私政策", NovateUtils.Url + "api/app_h5/registerAgreementH5?type=1"));
                break;
            default:
                break;
        }
    }

    /**
     * Checks in order: number not blank, trimmed number exactly 11 characters, password not blank,
     * code not blank. The first failure shows a toast and returns before any request. Only the
     * number is trimmed; password and code are sent as typed.
     */
    private void mobile_register() {
        if (StringUtil.isBlank(phoneNum.getText().toString())) {
            ToastUtils.Toast(mContext, "手机号不能为空");
            return;
        }
        if (phoneNum.getText().toString().trim().length() != 11) {
            ToastUtils.Toast(mContext, "手机号不得少于11位");
            return;
        }
        if (StringUtil.isBlank(password.getText().toString())) {
            ToastUtils.Toast(mContext, "请输入密码");
            return;
        }
        if (StringUtil.isBlank(code.getText().toString())) {
            ToastUtils.Toast(mContext, "请输入验证码");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", phoneNum.getText().toString().trim());
        map.put("pwd", password.getText().toString());
        map.put("code", code.getText().toString());
        if (progress != null) {
            progress.show();
        }
        // Goes through NovateUtils directly rather than basePresenter, so the result is handled by
        // this anonymous callback and not by onSuccess or onFail.
        NovateUtils.getInstance().Post(mContext, "api/user/registerAndLogin/mobileCode", map, true, new NovateUtils.setRequestReturn<User>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                if (progress != null) {
                    progress.dismiss();
                }
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(User data) {
                // The user payload is saved before any screen is closed or opened.
                UserConfig.setUser(data.getData());
                if (progress != null) {
                    progress.dismiss();
                }
                // Requires LoginActivity.getInstance() to yield an instance. Both login screens
                // are then finished around the start of MainActivity.
                LoginActivity.getInstance().finish();
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onSuccess(String successCode, Object data) {

    }

    @Override
    public void onFail(String failCode) {

    }
}
