/*
 * Hosts the app's five main tabs in a ViewPager and does app-wide setup once this screen is
 * created. findViews posts a task to the main looper that runs initSDK and then init. init wires
 * the pager, the tab buttons, the event bus subscription and the token-expiry handler. initData
 * asks the server about updates and checks that the user has picked a classification. Tab changes
 * from clicks or bus events all go through getBut, which keeps the pager page and the checked
 * radio button in step, and server replies arrive in onSuccess keyed by request path.
 */
package com.cysarix.onlineschool.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient;
import com.easefun.polyv.cloudclassdemo.PolyvCloudClassApp;
import com.easefun.polyv.linkmic.PolyvLinkMicClient;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.gson.Gson;
import com.jiangjun.library.NetWorkStateReceiver;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.global.Const;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.adapter.FragAdapter;
import com.jiangjun.library.ui.base.BaseActivity;
import com.jiangjun.library.user.FindUserAreaInfo;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.AppManager;
import com.jiangjun.library.utils.StringUtil;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.WXUtils;
import com.jiangjun.library.widget.UserAgreementDialog;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzy.okgo.OkGo;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tamic.novate.util.NetworkUtil;
import com.tencent.bugly.Bugly;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.constant.AppConstants;
import com.cysarix.onlineschool.constant.RT;
import com.cysarix.onlineschool.download.DownService;
import com.cysarix.onlineschool.ui.curriculum.CurriculumFragment;
import com.cysarix.onlineschool.ui.home.HomeFragment;
import com.cysarix.onlineschool.ui.login.ChoiceTypeActivity;
import com.cysarix.onlineschool.ui.login.SelectLoginActivity;
import com.cysarix.onlineschool.ui.my.MyFragment;
import com.cysarix.onlineschool.ui.newquestionbank.NewQuestionBankFragment;
import com.cysarix.onlineschool.ui.study.StudyFragment;
import com.cysarix.onlineschool.utils.ActivityUtils;
import com.cysarix.onlineschool.utils.CrashHandler;
import com.cysarix.onlineschool.utils.DeviceInfoModel;
import com.cysarix.onlineschool.utils.RangerEvent;
import com.cysarix.onlineschool.utils.VersionService;

import imageloader.libin.com.images.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener, BaseContract.View {

    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private RadioButton main_tab_home, main_tab_curriculum, main_tab_study, main_tab_questionbank, main_tab_my;
    HomeFragment homeFragment;
    MyFragment myFragment;
    NetWorkStateReceiver netWorkStateReceiver;
    BasePresenter nqbFragmentPresenter;

    /**
     * Last MainActivity to run findViews; onDestroy clears it only if it still points to that same
     * activity.
     */
    static MainActivity instance;
    private UserAgreementDialog dialog;

    public static final String APP_ID = "YOUR_WX_APP_ID"; // 微信SDK appID

    /**
     * Registers the share platform credentials when the object is built, before any lifecycle
     * callback runs.
     */
    public MainActivity() {
        PlatformConfig.setWeixin(APP_ID, "YOUR_WX_APP_SECRET");
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
    }

    /**
     * Bound to the main looper, so posted work runs on the UI thread after the current message
     * finishes.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void findViews(Bundle savedInstanceState) {
        instance = this;
        // Defers SDK setup and view wiring to a later main-thread message, so findViews returns
        // first; MyThread runs on this same UI thread, not on a new one.
        handler.post(new MyThread());
    }

    public void init() {
        CrashHandler.getInstance().init(getApplicationContext(), RT.defaultLog); //程序崩溃处理
        Const.wxApi = WXUtils.getwxApi(this);//初始化微信API
        DeviceInfoModel.getInstance().getResolution(this);
        DeviceInfoModel.getInstance().getMySystemParams(this);//获取机型，系统等
        startService(new Intent(this, VersionService.class));
        if (!RangerEvent.getInstance().getEventBus().isRegistered(this)) {
            RangerEvent.getInstance().getEventBus();
            EventBus.getDefault().register(this);
        }
        // Both blocks register with the default bus; this check skips registration when the block
        // above already did it, since EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewPager = (ViewPager) findViewById(R.id.home_viewpager);
        main_tab_home = (RadioButton) findViewById(R.id.main_tab_home);
        main_tab_curriculum = (RadioButton) findViewById(R.id.main_tab_curriculum);
        main_tab_study = (RadioButton) findViewById(R.id.main_tab_study);
        main_tab_questionbank = (RadioButton) findViewById(R.id.main_tab_questionbank);
        main_tab_my = (RadioButton) findViewById(R.id.main_tab_my);

        homeFragment = new HomeFragment();
        myFragment = new MyFragment();

        // Page order here fixes the indices used by getBut and onClick: 0 home, 1 curriculum, 2
        // study, 3 question bank, 4 my.
        fragments = new ArrayList<Fragment>();
        fragments.add(homeFragment);
        fragments.add(new CurriculumFragment());
        fragments.add(new StudyFragment());
        fragments.add(new NewQuestionBankFragment());
        fragments.add(myFragment);
        FragAdapter adapter = new FragAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With five pages, a limit of 5 keeps every fragment attached once created, so switching
        // tabs never recreates one; homeFragment and myFragment are also held directly for
        // permission forwarding.
        viewPager.setOffscreenPageLimit(5);

        //注册点击事件
        main_tab_home.setOnClickListener(this);
        main_tab_curriculum.setOnClickListener(this);
        main_tab_study.setOnClickListener(this);
        main_tab_questionbank.setOnClickListener(this);
        main_tab_my.setOnClickListener(this);

        // Runs when the network layer reports an expired token: the stored user is cleared, the
        // login screen opens and this activity finishes, so back does not return here.
        NovateUtils.getInstance().setSetReturnTokenInvalidation(new NovateUtils.setReturnTokenInvalidation() {
            @Override
            public void onTokenInvalidation(String errorCode) {
                UserConfig.clearUser(mContext);
                Intent intent = new Intent(mContext, SelectLoginActivity.class);
                startActivity(intent);
                finish();
                ToastUtils.Toast(mContext, "令牌失效请重新登录");
            }
        });


        // Starts on the home tab, which also sets the radio buttons and the header to match.
        getBut(0);
        // A failure to start the download service is swallowed, so the rest of startup is
        // unaffected.
        try {
            startService(new Intent(MyApplication.getInstance().getApplicationContext(), DownService.class));
        } catch (Exception e) {
            //服务启动失败时忽略
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 20216 goes to the my tab's fragment; every other code, for example 1, goes
        // to the home fragment.
        if (requestCode == 20216) {
            myFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            homeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // Only logs the new orientation; the super call below then applies the change.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.d("tag", "------------现在是横屏------------");
        } else {
            Log.d("tag", "------------现在是竖屏******************");
        }


        super.onConfigurationChanged(config);
    }

    public static MainActivity getInstance() {
        if (instance == null) {
            instance = new MainActivity();
        }
        return instance;
    }

    @Override
    protected void initData() {
        // The presenter must exist before isForce, which sends its request through it; replies
        // come back to onSuccess and onFail.
        nqbFragmentPresenter = new BasePresenter(this);
        HashMap<String, Object> params = new HashMap<>();
        // The update check is skipped entirely when offline; the classification check below runs
        // regardless.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            isForce();//是否升级
        }
        setChoiceType();
    }

    /**
     * Repeats most of MyApplication.initSDK, but without its media player factory or database
     * step. It runs on every findViews, including when the application skipped its own setup
     * because no UserAgreement value was stored.
     */
    public void initSDK() {
        PolyvCloudClassApp.init(MyApplication.getInstance());
        PolyvLinkMicClient.getInstance().setAppIdSecret(Const.polyvAppId, "YOUR_POLYV_APP_SECRET");
        PolyvLiveSDKClient.getInstance().setAppIdSecret(Const.polyvAppId, "YOUR_POLYV_APP_SECRET");
        PolyvVodSDKClient.getInstance().initConfig(Const.polyvAppId, "YOUR_POLYV_APP_SECRET");

        //图片相关初始化
        ImageLoader.init(this);
        Bugly.init(this, AppConstants.BuglyAppId, true);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

        FileDownloader.setup(getApplicationContext());

        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(this, config);

        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                .build());
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(configuration);
        OkGo.getInstance().init(MyApplication.getInstance());
        initX5Core();
    }


    /**
     * Allows the X5 web kernel to download over mobile data, then starts its setup; the callback
     * only logs whether X5 was loaded.
     */
    private void initX5Core() {
        //非wifi情况下，主动下载x5内核
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            /**
             * 预初始化返回结果
             * @param isX5 是否使用X5内核
             */
            @Override
            public void onViewInitFinished(boolean isX5) {

                Log.e("tag", "Application加载内核是否成功:" + isX5);
            }
        });
    }

    @Override
    protected boolean isShowTitleView() {
        return false;
    }

    @Override
    public void onClick(View view) {
        // Maps each tab button to its page index in fragments; any other view id is ignored.
        switch (view.getId()) {
            case R.id.main_tab_home:
                getBut(0);
                break;
            case R.id.main_tab_curriculum:
                getBut(1);
                break;
            case R.id.main_tab_study:
                getBut(2);
                break;
            case R.id.main_tab_questionbank:
                getBut(3);
                break;
            case R.id.main_tab_my:
                getBut(4);
                break;
            default:
                break;
        }

    }

    /**
     * Moves the pager to page id and checks only the matching tab button; the header view is shown
     * for tabs 0 to 3 and hidden for tab 4. For an id outside 0 to 4, only the pager call runs,
     * leaving the buttons and header as they were.
     */
    private void getBut(int id) {
        viewPager.setCurrentItem(id);
        switch (id) {
            case 0:
                view_head.setVisibility(View.VISIBLE);
                main_tab_home.setChecked(true);
                main_tab_curriculum.setChecked(false);
                main_tab_study.setChecked(false);
                main_tab_questionbank.setChecked(false);
                main_tab_my.setChecked(false);
                break;
            case 1:
                view_head.setVisibility(View.VISIBLE);
                main_tab_home.setChecked(false);
                main_tab_curriculum.setChecked(true);
                main_tab_study.setChecked(false);
                main_tab_questionbank.setChecked(false);
                main_tab_my.setChecked(false);
                break;
            case 2:
                view_head.setVisibility(View.VISIBLE);
                main_tab_home.setChecked(false);
                main_tab_curriculum.setChecked(false);
                main_tab_study.setChecked(true);
                main_tab_questionbank.setChecked(false);
                main_tab_my.setChecked(false);
                break;
            case 3:
                view_head.setVisibility(View.VISIBLE);
                main_tab_home.setChecked(false);
                main_tab_curriculum.setChecked(false);
                main_tab_study.setChecked(false);
                main_tab_questionbank.setChecked(true);
                main_tab_my.setChecked(false);
                break;
            case 4:
                view_head.setVisibility(View.GONE);
                main_tab_home.setChecked(false);
                main_tab_curriculum.setChecked(false);
                main_tab_study.setChecked(false);
                main_tab_questionbank.setChecked(false);
                main_tab_my.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Bus requests to switch tabs: type "5" opens tab 1 and "4" opens tab 4, while any other value
     * does nothing. type must not be null, as equals is called on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RangerEvent.RefreshData refreshData) {
        if (refreshData.type.equals("5")) {
            getBut(1);
        } else if (refreshData.type.equals("4")) {
            getBut(4);
        }
    }

    @Override
    public void onFail(String url) {

    }

    /*获取用户是否选择分类*/
    private void setChoiceType() {

        // Opens the classification picker when either the first or the second classification id is
        // blank, passing type "1" and state "0".
        if (StringUtil.isBlank(UserConfig.getUser().getOneClassifyId()) || StringUtil.isBlank(UserConfig.getUser().getTwoClassifyId())) {
            //跳转页面
            Bundle bundle = new Bundle();
            bundle.putString("type", "1");
            bundle.putString("state", "0");
            ActivityUtils.jump(mContext, ChoiceTypeActivity.class, -1, bundle);
        }
    }


    class MyThread implements Runnable {
        //必须实现run方法
        public void run() {
            // initSDK runs first, so the third-party setup is done before init wires the views and
            // starts services.
            initSDK();
            init();
        }
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    public void onSuccess(String url, Object obj) {
        // Replies are routed by request path. For the update check, the reply object is turned
        // back into JSON and read as Bean. Any status other than 2, for example 1, opens SplashA
        // with "data" set to "1" plus the picture url, while 2 leaves the user here.
        if ("/api/app_version/findUpdate".equals(url)) {//是否升级
            Gson gson = new Gson();
            Bean lentity = gson.fromJson(gson.toJson(obj), Bean.class);
            if (lentity.getStatus() != 2) {
                Bundle bundle = new Bundle();
                bundle.putString("data", String.valueOf(lentity.getStatus()));
                bundle.putString("versionPicUrl", lentity.getVersionPicUrl());
                ActivityUtils.jump(MainActivity.this, SplashA.class, -1, bundle);
            }
        } else if (BaseUrl.findUserArea.equals(url)) {
            // Stores the user's area info after the same JSON round trip.
            UserConfig.setUserArea(new Gson().fromJson(new Gson().toJson(obj), FindUserAreaInfo.class));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears the static reference when it still points here, so a newer MainActivity that
        // already set it keeps it.
        if (instance == this) {
            instance = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (RangerEvent.getInstance().getEventBus().isRegistered(this)) {
            RangerEvent.getInstance().getEventBus();
            EventBus.getDefault().unregister(this);
        }
        // 取消在eventBus中注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is created once and reused; it is registered on every resume and
        // unregistered in onPause, so each register has a matching unregister.
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetWorkStateReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netWorkStateReceiver, filter);
    }

    @Override
    protected void onPause() {
        // Unregistering before super.onPause pairs with the registration made in onResume.
        unregisterReceiver(netWorkStateReceiver);
        super.onPause();
    }

    //是否升级
    public void isForce() {
        // Sends the installed version code. When Const.isIndependentApp is true, no request is
        // made and onSuccess never sees the update path.
        HashMap<String, Object> map = new HashMap<>();
        map.put("versionCode", AppManager.getVersionCode(this));
        if (!Const.isIndependentApp) {//是否独立app
            nqbFragmentPresenter.getPostData(mContext, "/api/app_version/findUpdate", map, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        // On an OFFLINE event the user data is cleared, every tracked activity is finished and the
        // login screen starts; other event keys are ignored.
        if (eventMessage.getKeysEnum() == EventKeys.OFFLINE) {
            UserConfig.clearUser(mContext);
            AppManager.getAppManager().finishAllActivity();
            Intent intent2 = new Intent(mContext, SelectLoginActivity.class);
            startActivity(intent2);
        }
    }

    /**
     * Holds the update reply fields read in onSuccess. If the reply has no status, Gson leaves it
     * at 0, which is not 2 and so still opens SplashA.
     */
    public class Bean {
        private int status;
        private String versionPicUrl;

        public String getVersionPicUrl() {
            return versionPicUrl;
        }

        public void setVersionPicUrl(String versionPicUrl) {
            this.versionPicUrl = versionPicUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }
}
