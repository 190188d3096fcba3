/*
 * Sets up process-wide state when the app starts: a static handle to itself and its context, user
 * settings, the greenDAO session and the toast helper. Third-party SDKs are set up in initSDK,
 * which onCreate calls only once a non-blank UserAgreement value has been stored through
 * UserConfig. The database session lives in a static field read through getDaoSession.
 * attachBaseContext installs multidex before onCreate runs.
 */
package com.cysarix.onlineschool.ui;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.dueeeke.videoplayer.player.AndroidMediaPlayerFactory;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient;
import com.easefun.polyv.cloudclassdemo.PolyvCloudClassApp;
import com.easefun.polyv.linkmic.PolyvLinkMicClient;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.hjq.toast.Toaster;
import com.jiangjun.library.global.Const;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.RLog;
import com.jiangjun.library.utils.StringUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzy.okgo.OkGo;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.bugly.Bugly;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.cysarix.onlineschool.constant.AppConstants;
import com.cysarix.onlineschool.gen.DaoMaster;
import com.cysarix.onlineschool.gen.DaoSession;
import com.cysarix.onlineschool.utils.RangerEvent;

import imageloader.libin.com.images.loader.ImageLoader;

/**
 * <基本功能概述>  MyApplication
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate to the application context and returned by getApplication; null before then.
     */
    public static Context context;
    private static MyApplication instance;
    /**
     * Opened by initDb; non-null after onCreate, since initDb always runs there.
     */
    private static DaoSession daoSession;

    /**
     * 获取Application对象
     *
     * @return MyApplication的唯一实例
     */
    public static MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and context are set first, so getInstance and getApplication return this object
        // for the code below and everywhere after.
        instance = this;
        context = getApplicationContext();
        RLog.setLevel(0);
        RangerEvent.init();
        // UserConfig must be initialised before the UserAgreement lookup below reads from it.
        UserConfig.init(this);//初始化用户信息
        initDb(); // 初始化GreenDao数据库  不可删除

        Toaster.init(this);//替代Toast

        // SDK setup runs only when the stored UserAgreement string is non-blank; otherwise it is
        // left to a later initSDK call, such as MainActivity's.
        if (!StringUtil.isBlank(UserConfig.getString("UserAgreement", ""))) {
            initSDK();
        }
    }

    /**
     * Calls initDb() only when no session exists yet, so the session opened in onCreate is kept.
     */
    public void initSDK() {
        PolyvCloudClassApp.init(getInstance());
        PolyvLinkMicClient.getInstance().setAppIdSecret(Const.polyvAppId, "YOUR_POLYV_APP_SECRET");
        PolyvLiveSDKClient.getInstance().setAppIdSecret(Const.polyvAppId, "YOUR_POLYV_APP_SECRET");
        PolyvVodSDKClient.getInstance().initConfig(Const.polyvAppId, "YOUR_POLYV_APP_SECRET");


        ImageLoader.init(this);
        Bugly.init(this, AppConstants.BuglyAppId, true);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

        FileDownloader.setup(getApplicationContext());

        //图片的压缩，避免大图片oom，可能会影响图片质量
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(this, config);


        //进行配置同时启动
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                //使用mediaPlayer解码
                .setPlayerFactory(AndroidMediaPlayerFactory.create())
                .build());


        if (daoSession == null) {
            initDb();
        }
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(configuration);
        OkGo.getInstance().init(MyApplication.getInstance());


        initX5Core();
    }

    /**
     * Allows the X5 kernel download on mobile data before starting setup; the result is only
     * logged.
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


    /**
     * 初始化GreenDao数据库
     */
    public void initDb() {
        // 获取数据库对象
        SQLiteDatabase sqLiteDatabase = new DaoMaster.DevOpenHelper(this, "onlineschool.db").getWritableDatabase();
        // Each call opens onlineschool.db and replaces the static session with a new one.
        daoSession = new DaoMaster(sqLiteDatabase).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 重写当前方法，启用分包支持
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files once the base context is attached, before onCreate, so
        // classes in them can load during startup.
        MultiDex.install(base);
    }


    /*
     * 返回所需的上下文对象
     * */
    public static Context getApplication() {
        return context;
    }
}
