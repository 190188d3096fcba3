/*
 * Gates app-wide SDK setup behind an agreement, then tries one-key phone login. On first run, with
 * no stored UserAgreement flag, findViews shows a dialog. Declining exits the app; accepting runs
 * initSDK, stores the flag and starts a Looper thread. Later runs do the same without the dialog.
 * That thread runs getAli, which builds the PhoneNumberAuthHelper with a TokenResultListener,
 * configures the auth page and requests a token with a 5000 ms timeout. A token is exchanged with
 * the server in toLogin, which stores the user and opens ChoiceTypeActivity. Failures with a code
 * other than 700000 send the user to LoginActivity. onDestroy quits the looper that thread
 * publishes in mAliLooper.
 */
package com.cysarix.onlineschool.ui.login;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient;
import com.easefun.polyv.cloudclassdemo.PolyvCloudClassApp;
import com.easefun.polyv.linkmic.PolyvLinkMicClient;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.global.Const;
import com.jiangjun.library.ui.base.BaseActivity;
import com.jiangjun.library.user.User;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.AppManager;
import com.jiangjun.library.utils.StringUtil;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.widget.UserAgreementDialog;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzy.okgo.OkGo;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.bugly.Bugly;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.config.BaseUIConfig;
import com.cysarix.onlineschool.config.ExecutorManager;
import com.cysarix.onlineschool.config.MockRequest;
import com.cysarix.onlineschool.constant.AppConstants;
import com.cysarix.onlineschool.gen.DaoMaster;
import com.cysarix.onlineschool.gen.DaoSession;
import com.cysarix.onlineschool.ui.MyApplication;
import com.cysarix.onlineschool.utils.ActivityUtils;

import imageloader.libin.com.images.loader.ImageLoader;

import java.util.HashMap;

public class SelectLoginActivity extends BaseActivity {

    @BindView(R.id.tv_login_phone)
    TextView tv_login_phone;
    @BindView(R.id.tv_OneClickLogiin)
    TextView tv_OneClickLogiin;
    @BindView(R.id.tv_otherLogin)
    TextView tv_otherLogin;
    @BindView(R.id.ll_wxLogin)
    LinearLayout ll_wxLogin;
    private ProgressDialog mProgressDialog;
    /**
     * Assigned in sdkInit and again in oneKeyLogin, which uses the application context; both calls
     * pass the same listener.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private BaseUIConfig mUIConfig;
    /**
     * Passed to BaseUIConfig.init as the UI variant; nothing in this class changes it from 0.
     */
    private int mUIType = 0;
    /**
     * Static so getDaoSession can return it without an activity instance; it stays null until
     * initDb runs.
     */
    static private DaoSession daoSession;
    private TokenResultListener mTokenResultListener;
    private UserAgreementDialog dialog;
    /**
     * Volatile because it is written by the background login thread and read in onDestroy on the
     * main thread.
     */
    private volatile Looper mAliLooper;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        initClick();
        // An empty stored value means the agreement has not been accepted, since in this class
        // only the accept paths write "1" to that key.
        if (StringUtil.isBlank(UserConfig.getString("UserAgreement", ""))) {
            dialog = new UserAgreementDialog(mContext, new UserAgreementDialog.OnDialogClickListener() {
                @Override
                public void clickListener(String s, int a) {
                    // a is the dialog's choice: 0 exits the whole app, 1 accepts, and any other
                    // value does nothing.
                    if (a == 0) {
                        AppManager.getAppManager().AppExit(mContext);
                    } else if (a == 1) {
                        initSDK();
                        UserConfig.putString("UserAgreement", "1");
                        // getAli runs on its own thread with a prepared Looper. Looper.loop() does
                        // not return until the looper quits, which onDestroy does.
                        new Thread(new Runnable() {
                            public void run() {
                                Looper.prepare();
                                mAliLooper = Looper.myLooper();
                                getAli();
                                Looper.loop();
                            }
                        }).start();
                    }
                }

                @Override
                public void clickAgreementListener() {
                    HomeWebActivity.startActivity(mContext, new HomeWebActivity.WebBean("1", "隐私政策", NovateUtils.Url + "api/app_h5/registerAgreementH5?type=1"));
                }

                @Override
                public void clickUserAgreementListener() {
                    HomeWebActivity.startActivity(mContext, new HomeWebActivity.WebBean("1", "用户协议", NovateUtils.Url + "api/app_h5/registerAgreementH5?type=3"));
                }
            });
            dialog.setContentText("");
            if (mContext != null) {
                dialog.showDialog();
            }
            // Set after showDialog; together these stop back presses and outside taps from
            // dismissing the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            // Agreement already accepted: same startup as the accept branch, writing the same flag
            // again.
            initSDK();
            UserConfig.putString("UserAgreement", "1");
            new Thread(new Runnable() {
                public void run() {
                    Looper.prepare();
                    mAliLooper = Looper.myLooper();
                    getAli();
                    Looper.loop();
                }
            }).start();
        }
    }

    /**
     * Runs the app-wide library setup from this activity: live and on-demand video clients, image
     * loaders, crash reporting, analytics, file downloads, the video player, the local database
     * and the X5 web core. Both callers run it on the main thread before the login thread starts.
     */
    public void initSDK() {
        UserConfig.putString("FirstLanding", "1");
        PolyvCloudClassApp.init(MyApplication.getInstance());
        PolyvLinkMicClient.getInstance().setAppIdSecret(Const.polyvAppId, "YOUR_POLYV_APP_SECRET");
        PolyvLiveSDKClient.getInstance().setAppIdSecret(Const.polyvAppId, "YOUR_POLYV_APP_SECRET");
        PolyvVodSDKClient.getInstance().initConfig(Const.polyvAppId, "YOUR_POLYV_APP_SECRET");
        //初始化图片加载框架
        ImageLoader.init(this);
        //初始化Bugly 第三个参数为SDK 调试模式开关
        Bugly.init(SelectLoginActivity.this, AppConstants.BuglyAppId, true);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        //使用下载框架
        FileDownloader.setup(this.getApplicationContext());
        //初始化fresco
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setDownsampleEnabled(true).build());
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                .build());
        // Because initDb runs only from here, getDaoSession returns null until the agreement has
        // been accepted.
        initDb();
        //初始化ImageLoader
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
        //初始化okgo
        OkGo.getInstance().init(MyApplication.getInstance());
        initX5Core();
    }

    /**
     * Opens or creates onlineschool.db through the generated DevOpenHelper and keeps one session
     * in the static field. Calling it again replaces that session.
     */
    public void initDb() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "onlineschool.db");
        //获取可写数据库
        SQLiteDatabase db = helper.getWritableDatabase();
        //获取数据库对象
        DaoMaster daoMaster = new DaoMaster(db);
        //获取Dao对象管理者
        daoSession = daoMaster.newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Lets the X5 core download over non-Wi-Fi connections, then initialises it. The outcome is
     * only logged.
     */
    private void initX5Core() {
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }
            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.e("tag", "Application加载内核是否成功:" + isX5);
            }
        });
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.select_login_activity;
    }

    @Override
    public void initData() {
    }

    @Override
    protected boolean isShowTitleView() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Quitting lets Looper.loop() in the login thread return so that thread can end. The null
        // check covers the case where the thread never started, for example while the agreement
        // dialog is still open.
        if (mAliLooper != null) {
            mAliLooper.quit();
        }
        super.onDestroy();
    }

    /**
     * Runs on the background Looper thread. The order matters: BaseUIConfig.init receives
     * mPhoneNumberAuthHelper, which sdkInit creates, and oneKeyLogin needs mUIConfig.
     */
    public void getAli() {
        sdkInit("YOUR_AUTH_SDK_SECRET");
        mUIConfig = BaseUIConfig.init(mUIType, this, mPhoneNumberAuthHelper);
        oneKeyLogin();
    }

    public void sdkInit(String secretInfo) {
        // The same listener instance is given to both getInstance calls. Each callback calls
        // finish() on this activity before handling the result.
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                finish();
                hideLoadingDialog();
                try {
                    TokenRet ret = TokenRet.fromJson(s);
                    // 600001 is only logged. 600000 carries a token, which is passed to
                    // getResultWithToken, and the listener is then detached so no further
                    // callbacks arrive.
                    if ("600001".equals(ret.getCode())) {
                        Log.d("tag", "唤起授权页成功：==========="+s);
                    }
                    if ("600000".equals(ret.getCode())) {
                        Log.d("tag", "获取token成功");
                        getResultWithToken(ret.getToken());
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onTokenFailed(String s) {
                Log.d("tag", "获取token失败：" + s);
                finish();
                hideLoadingDialog();
                try {
                    TokenRet ret = TokenRet.fromJson(s);
                    // Any failure code other than 700000 opens LoginActivity with type "1"; 700000
                    // only closes this screen. Parse errors are printed and skipped, and the
                    // listener is detached afterwards either way.
                    if (!"700000".equals(ret.getCode())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        ActivityUtils.jump(SelectLoginActivity.this, LoginActivity.class, -1, bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };
        try {
            mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        } catch (Exception e) {
        }
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        //设置SDK秘钥信息
        mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);
    }

    /**
     * Gets the helper again with the application context, checks the environment, applies the UI
     * config and asks for a token, waiting at most 5000 ms.
     */
    private void oneKeyLogin() {
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this.getApplicationContext(), mTokenResultListener);
        mPhoneNumberAuthHelper.checkEnvAvailable();
        mUIConfig.configAuthPage();
        getLoginToken(5000);
    }

    public void getLoginToken(int timeout) {
        //获取一键登录的接口调用
        mPhoneNumberAuthHelper.getLoginToken(this, timeout);
    }

    /**
     * Creates the spinner dialog on first use and reuses it afterwards. Does nothing once the
     * activity is finishing or destroyed.
     */
    public void showLoadingDialog(String msg) {
        if (isActivityEnable()) {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog( this);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            }
            mProgressDialog.setMessage(msg);
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();
        }
    }

    /**
     * Becomes false once finish() has been called or the activity is destroyed; it guards both
     * showing and dismissing the dialog.
     */
    public boolean isActivityEnable() {
        return !this.isDestroyed() && !this.isFinishing();
    }

    public void hideLoadingDialog() {
        if (isActivityEnable()) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * MockRequest.getPhoneNumber runs on an ExecutorManager thread and its return value is not
     * used. toLogin is then posted to the UI thread because it shows toasts and starts activities.
     */
    public void getResultWithToken(String token) {
        Runnable runnable = () -> {
            MockRequest.getPhoneNumber(token);
            runOnUiThread(() -> {
                toLogin(token);
            });
        };
        ExecutorManager.run(runnable);
    }

    /**
     * Posts the token as accessToken. On success it closes the auth page, stores the user and
     * opens ChoiceTypeActivity with type "1" and state "0". On error only a toast is shown.
     */
    public void toLogin(String token) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accessToken", token);
        NovateUtils.getInstance().Post(mContext, "/api/user/oneClickLogin", map, true, new NovateUtils.setRequestReturn<User>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(User data) {
                mPhoneNumberAuthHelper.quitLoginPage();
                UserConfig.setUser(data.getData());
                hideLoadingDialog();
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                bundle.putString("state", "0");
                ActivityUtils.jump(mContext, ChoiceTypeActivity.class, -1, bundle);
                finish();
            }
        });
    }

    private void initClick() {

    }

}
