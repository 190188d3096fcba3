/*
 * Settings screen that shows the app version and the size of the cache folder under
 * FileUtils.fileBasePath + "/self", and routes taps to profile, password, account cancellation,
 * logout, cache clearing and two web pages. Clearing the cache asks for confirmation, waits two
 * seconds on a Timer thread, then deletes the folder on the UI thread and blanks the size label.
 * Logout clears the stored user, finishes the activities tracked by AppManager and opens the login
 * selection screen. A static instance is set in onCreate and cleared in onDestroy so other code
 * can reach the live screen.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.ui.base.BaseActivity1;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.AppManager;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.jiangjun.library.widget.PromptDialog;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.login.HomeWebActivity;
import com.cysarix.onlineschool.ui.login.SelectLoginActivity;
import com.cysarix.onlineschool.utils.ActivityUtils;
import com.cysarix.onlineschool.utils.FileUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class SettingActivity extends BaseActivity1 {

    @BindView(R.id.tev_persenter)
    TextView tevPersenter;
    @BindView(R.id.tev_changepassword)
    TextView tevChangepassword;
    @BindView(R.id.tev_log_out)
    TextView tevLogOut;
    @BindView(R.id.tev_versionname)
    TextView tevVersionname;
    @BindView(R.id.tev_ver)
    TextView tevVer;
    @BindView(R.id.tev_cancelaccount)
    TextView ancelaccount;//注销

    static SettingActivity instance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Registers this activity as the shared instance returned by getInstance.
        instance = this;

        tevVersionname.setText(AppManager.getVersionName(this));
        getFileSize();
    }

    //获取下缓存大小
    public void getFileSize() {
        // Stays empty when reading or formatting the size throws, so the label ends up blank.
        String fileSize = "";
        try {
            File file = new File(FileUtils.fileBasePath + "/self");
            long size = FileUtils.getFileSize(file);
            fileSize = FileUtils.FormetFileSize(size);
        } catch (Exception e) {
        }
        // A result of "0k" is shown as an empty label instead of a zero size.
        tevVer.setText("0k".equals(Validate.isEmptyReturnStr(fileSize)) ? "" : fileSize);
    }

    /**
     * Returns the instance registered in onCreate; when none is registered it constructs one
     * directly with new and keeps it.
     */
    public static SettingActivity getInstance() {
        if (instance == null) {
            instance = new SettingActivity();
        }
        return instance;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps an older screen's destroy from clearing the registration of a
        // newer one.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected boolean isShowTitleView() {
        // The title is set here before returning true so the base class shows the title bar.
        commonTitleView.setLeftString(R.string.my_setting);
        return true;
    }

    @OnClick({R.id.tev_persenter, R.id.tev_changepassword, R.id.tev_log_out, R.id.my_clear, R.id.tev_cancelaccount, R.id.tev_useragreement, R.id.tev_privacypolicy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tev_persenter://个人信息
                InformationActivity.startActivity(mContext);
                break;
            case R.id.tev_changepassword://修改密码
                ChangePasswordActivity.startActivity(mContext);
                break;
            case R.id.tev_cancelaccount://注销账号
                ActivityUtils.jump(this, CancelAccountActivity.class, -1);
                break;
            case R.id.tev_log_out://退出登录
                showExitDialog();
                break;
            case R.id.my_clear://清除缓存
                showClearDialog();
                break;
            case R.id.tev_useragreement://用户协议
                // The user agreement and the privacy policy use the same endpoint and differ only
                // by the type query value, 3 and 1.
                HomeWebActivity.startActivity(mContext, new HomeWebActivity.WebBean("1", "用户协议", NovateUtils.Url + "api/app_h5/registerAgreementH5?type=3"));
                break;
            case R.id.tev_privacypolicy://隐私政策
                HomeWebActivity.startActivity(mContext, new HomeWebActivity.WebBean("1", "隐私政策", NovateUtils.Url + "api/app_h5/registerAgreementH5?type=1"));
                break;
            default:
                break;
        }
    }


    /**
     * 清除缓存
     */
    private void showClearDialog() {
        PromptDialog promptDialog = new PromptDialog(mContext, "是否确定清除缓存？", new PromptDialog.OnDialogClickListener() {
            @Override
            public void clickListener(String number, int id) {
                //1为确认
                if (id == 1) {
                    // The delete runs 2000 ms after confirmation, on the timer's background thread
                    // at first.
                    final Timer timerCode = new Timer();
                    timerCode.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The deletion, toast and label update are posted to the UI thread
                            // because the label can only be changed there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The toast and the cleared label appear only when delAllFile
                                    // reports success; a failed delete leaves the old size shown.
                                    if (FileUtils.delAllFile(FileUtils.fileBasePath + "/self")) {
                                        ToastUtils.Toast(SettingActivity.this, "缓存清理完成！");
                                        tevVer.setText("");
                                    }
                                }
                            });

                            // Cancelling both the task and the Timer ends its background thread
                            // after the single run, instead of leaving it idle.
                            cancel();
                            timerCode.cancel();
                        }
                    }, 2000);
                }
            }
        });
        promptDialog.setTitleText("");
        promptDialog.setTextSureBtn("确定");
        promptDialog.showDialog();
    }

    /**
     * 退出登录
     */
    private void showExitDialog() {
        PromptDialog promptDialog = new PromptDialog(mContext, "确定要退出登录吗？", new PromptDialog.OnDialogClickListener() {
            @Override
            public void clickListener(String number, int id) {
                //1为确认
                if (id == 1) {
                    // The user record is cleared before the activities are finished, so the login
                    // screen starts with no stored user.
                    UserConfig.clearUser(mContext);//清除个人信息
                    AppManager.getAppManager().finishAllActivity();
                    Intent intent = new Intent(mContext, SelectLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        promptDialog.setTitleText("");
        promptDialog.showDialog();
    }

}
