/*
 * Shows a course detail page with an embedded video player, a header of course facts and prices,
 * and a four-tab pager. findViews wires the views, the player and an EventBus subscription.
 * initData then requests course info and platform config, and the course-info reply fills the
 * header and builds the tabs. The schedule tab hands its data and adapters back through setValus;
 * getFreeId then picks the first free video, and findVideoUrl loads it without playing and
 * highlights it in the schedule. EventBus events of type "1" load a chosen video and play it, and
 * the lifecycle callbacks keep the picture-in-picture manager and the player in step with the
 * activity.
 */
package com.cysarix.onlineschool.ui.curriculum.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.example.aliplayer.AlivcShowMoreDialog;
import com.example.aliplayer.AliyunVodPlayerView;
import com.example.aliplayer.ControlView;
import com.example.aliplayer.SpeedValue;
import com.example.aliplayer.Theme;
import com.example.aliplayer.more.AliyunShowMoreValue;
import com.example.aliplayer.more.ShowMoreView;
import com.example.aliplayer.speed.SpeedView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.Toaster;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.global.Const;
import com.jiangjun.library.ui.adapter.FindAdapter;
import com.jiangjun.library.ui.base.BaseActivity;
import com.jiangjun.library.user.FindHomeConfig;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.RLog;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.jiangjun.library.utils.WXUtils;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.curriculum.adapter.ClassScheduleAdapter;
import com.cysarix.onlineschool.ui.curriculum.adapter.CurriculumDetailsItemAdapter;
import com.cysarix.onlineschool.ui.curriculum.adapter.HeadClassScheduleAdapter;
import com.cysarix.onlineschool.ui.curriculum.fragment.ClassScheduleFragment;
import com.cysarix.onlineschool.ui.curriculum.fragment.CurriculumWebFragment;
import com.cysarix.onlineschool.ui.curriculum.fragment.ExaminationInformationFragment;
import com.cysarix.onlineschool.ui.curriculum.model.FindClassInfo;
import com.cysarix.onlineschool.ui.curriculum.model.FindClassVideoList;
import com.cysarix.onlineschool.ui.curriculum.model.FindVideoUrl;
import com.cysarix.onlineschool.ui.my.activity.PayDetailsActivity;
import com.cysarix.onlineschool.ui.my.model.PayOrderBean;
import com.cysarix.onlineschool.utils.PIPManager;
import com.cysarix.onlineschool.utils.RangerEvent;
import com.cysarix.onlineschool.utils.ShareImageViewUtils;
import com.cysarix.onlineschool.widget.DialogHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener for the header and bottom-bar buttons, and
 * ClassScheduleFragment.CallBackInterface so the schedule tab can pass back its lists and adapters
 * through setValus.
 */
public class OldCurriculumDetailsActivity extends BaseActivity implements View.OnClickListener, ClassScheduleFragment.CallBackInterface {


    @Override
    protected boolean isShowTitleView() {
        // Returns false; the layout supplies its own back and share icons (img_back, img_share) in
        // place of a title bar.
        return false;
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_curriculum_details;
    }

    /**
     * tv_1, tv_2 and tv_3 show total hours, lesson count and validity period; findClassInfo fills
     * all the text views.
     */
    private TextView tv_name, tv_1, tv_2, tv_3, tv_price, tv_original_price, tv_sign_up, tv_kefu, tv_guankan, tv_baoming;
    private RecyclerView recycler_type_1, recycler_type_2, recycler_type_3;
    private ImageView back, share;
    private CurriculumDetailsItemAdapter adapter_1, adapter_2, adapter_3;
    private LinearLayout lay_bottom, lay_price, lay_jindu;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * fragmentList and titleList are appended to in matching order by initViewPager, and
     * FindAdapter pairs them by index, so the two lists must grow together.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private AppBarLayout appBarLayout;
    /**
     * Course id read from the "classId" extra set by startActivity; it is sent with every course,
     * schedule, video and order request on this page.
     */
    private String classId;
    private ImageView image_tolook;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        // Brightness must be read before initAliyunPlayerView, which passes mCurrentBrightValue to
        // the player.
        mCurrentBrightValue = getCurrentBrightValue();
        mPIPManager = PIPManager.getInstance();

        // Registers for the events handled by onEventMainThread; the isRegistered check keeps a
        // repeated findViews from registering twice, and onDestroy undoes it.
        if (!RangerEvent.getInstance().getEventBus().isRegistered(this)) {
            RangerEvent.getInstance().getEventBus();
            EventBus.getDefault().register(this);
        }
        image_tolook = findViewById(R.id.image_tolook);
        image_tolook.setVisibility(View.GONE);
        classId = getIntent().getStringExtra("classId");
        tv_name = findViewById(R.id.tv_name);
        examinationtime = findViewById(R.id.tev_examinationtime);
        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        tv_3 = findViewById(R.id.tv_3);
        back = findViewById(R.id.img_back);
        share = findViewById(R.id.img_share);
        tv_price = findViewById(R.id.tv_price);
        tv_original_price = findViewById(R.id.tv_original_price);
        tv_sign_up = findViewById(R.id.tv_sign_up);
        appBarLayout = findViewById(R.id.appBarLayout);
        lay_bottom = findViewById(R.id.lay_bottom);
        lay_price = findViewById(R.id.lay_price);
        lay_jindu = findViewById(R.id.lay_jindu);
        // Starts with the price row and bottom bar visible and the progress row hidden.
        lay_jindu.setVisibility(View.GONE);
        lay_bottom.setVisibility(View.VISIBLE);
        lay_price.setVisibility(View.VISIBLE);
        recycler_type_1 = findViewById(R.id.recycler_type_1);
        recycler_type_2 = findViewById(R.id.recycler_type_2);
        recycler_type_3 = findViewById(R.id.recycler_type_3);
        back.setOnClickListener(this);
        share.setOnClickListener(this);

        // When Const.isIndependentApp is set, the share icon is hidden, so the share branch of
        // onClick cannot be reached.
        if (Const.isIndependentApp) {
            share.setVisibility(View.GONE);
        }

        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to more than one RecyclerView at a time.
        LinearLayoutManager layoutManager_1 = new LinearLayoutManager(mContext);
        layoutManager_1.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager layoutManager_2 = new LinearLayoutManager(mContext);
        layoutManager_2.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager layoutManager_3 = new LinearLayoutManager(mContext);
        layoutManager_3.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_type_1.setLayoutManager(layoutManager_1);
        recycler_type_2.setLayoutManager(layoutManager_2);
        recycler_type_3.setLayoutManager(layoutManager_3);
        adapter_1 = new CurriculumDetailsItemAdapter();
        adapter_2 = new CurriculumDetailsItemAdapter();
        adapter_3 = new CurriculumDetailsItemAdapter();
        recycler_type_1.setAdapter(adapter_1);
        recycler_type_2.setAdapter(adapter_2);
        recycler_type_3.setAdapter(adapter_3);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        tv_kefu = findViewById(R.id.tv_kefu);
        tv_guankan = findViewById(R.id.tv_guankan);
        tv_baoming = findViewById(R.id.tv_baoming);
        // Draws the original price with strike-through so it reads as crossed out beside the sale
        // price.
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        tv_guankan.setOnClickListener(this);
        tv_kefu.setOnClickListener(this);
        tv_baoming.setOnClickListener(this);
        // The player view has to be looked up here, before initAliyunPlayerView configures it.
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_views);

        initAliyunPlayerView();
        initPlayerConfig();

    }

    /**
     * URL the preview button plays. It starts empty, takes the course's home video URL from
     * findClassInfo, and is replaced each time findVideoUrl succeeds, so it holds whichever of
     * these arrived last.
     */
    private String videoUrl = "";
    /**
     * 视频播放器
     */
    private AliyunVodPlayerView mAliyunVodPlayerView = null;
    private SpeedView mSpeedView;


    /**
     * 画中画
     */
    private PIPManager mPIPManager;

    /**
     * Configures the player once: keeps the screen on, applies the blue theme, enables autoplay,
     * keeps the full control bar in full screen, and routes the "more" button to showMore.
     */
    private void initAliyunPlayerView() {
        /**
         * 保持屏幕敞亮
         */
        mAliyunVodPlayerView.setKeepScreenOn(true);
        //设置皮肤
        mAliyunVodPlayerView.setTheme(Theme.Blue);
        // 自动播放：
        mAliyunVodPlayerView.setAutoPlay(true);
        //全屏播放时，是否只有中间的播放按钮，true -- 只要中间按钮; false -- 底下都要（包括中间按钮）
        mAliyunVodPlayerView.needOnlyFullScreenPlay(false);
        //播放器结束监听
        mAliyunVodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
            }
        });
        //显示更多
        mAliyunVodPlayerView.setOnShowMoreClickListener(new MyShowMoreClickLisener(this));
        mAliyunVodPlayerView.enableNativeLog();
        // Starts the player at the system brightness captured in findViews.
        mAliyunVodPlayerView.setScreenBrightness(mCurrentBrightValue);
    }

    /**
     * Static nested listener that holds the activity only through a WeakReference, so the player's
     * reference to it does not keep a finished activity alive; once the activity has been
     * collected, a click does nothing.
     */
    private static class MyShowMoreClickLisener implements ControlView.OnShowMoreClickListener {
        WeakReference<OldCurriculumDetailsActivity> weakReference;

        MyShowMoreClickLisener(OldCurriculumDetailsActivity cur) {
            weakReference = new WeakReference<OldCurriculumDetailsActivity>(cur);
        }

        @Override
        public void showMore() {
            OldCurriculumDetailsActivity cur = weakReference.get();

            if (cur != null) {
                cur.showMore(cur);
            }
        }
    }

    AlivcShowMoreDialog showMoreDialog;
    private int mCurrentBrightValue;

    /**
     * Builds a new settings dialog on each click, seeded with the player's current speed, volume,
     * scale mode and loop flag, so the dialog opens on the live values.
     */
    private void showMore(OldCurriculumDetailsActivity cur) {
        showMoreDialog = new AlivcShowMoreDialog(cur);
        AliyunShowMoreValue moreValue = new AliyunShowMoreValue();
        moreValue.setSpeed(mAliyunVodPlayerView.getCurrentSpeed());
        moreValue.setVolume((int) mAliyunVodPlayerView.getCurrentVolume());
        moreValue.setScaleMode(mAliyunVodPlayerView.getScaleMode());
        moreValue.setLoop(mAliyunVodPlayerView.isLoop());
        final ShowMoreView showMoreView = new ShowMoreView(cur, moreValue);
        showMoreDialog.setContentView(showMoreView);
        showMoreDialog.show();
        //投屏点击事件
        showMoreView.setOnScreenCastButtonClickListener(new ShowMoreView.OnScreenCastButtonClickListener() {
            @Override
            public void onScreenCastClick() {
            }
        });
        //倍速点击事件
        showMoreView.setOnSpeedCheckedChangedListener(new ShowMoreView.OnSpeedCheckedChangedListener() {
            @Override
            public void onSpeedChanged(RadioGroup group, int checkedId) {
                // Maps the checked radio button to a player speed; an id outside these four is
                // ignored and the speed stays as it was.
                if (checkedId == R.id.rb_speed_normal) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.One);
                } else if (checkedId == R.id.rb_speed_onequartern) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.OneQuartern);
                } else if (checkedId == R.id.rb_speed_onehalf) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.OneHalf);
                } else if (checkedId == R.id.rb_speed_twice) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.Twice);
                }
            }
        });

        // 亮度
        if (mAliyunVodPlayerView != null) {
            showMoreView.setBrightness(mAliyunVodPlayerView.getScreenBrightness());
        }
        // 音量大小
        if (mAliyunVodPlayerView != null) {
            showMoreView.setVoiceVolume(mAliyunVodPlayerView.getCurrentVolume());
        }
        showMoreView.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts the seek bar's integer progress to the player's float volume by
                // dividing by 100; for example, progress 50 sets volume 0.5.
                mAliyunVodPlayerView.setCurrentVolume((float) progress / 100);
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });
    }

    /**
     * The two requests are sent one after the other without waiting, and neither reply depends on
     * the other.
     */
    @Override
    protected void initData() {
        // 课程信息
        findClassInfo();

        // 平台配置数据
        findHomeConfig();


    }


    /**
     * Reads the system brightness, defaulting to 255 when the setting is absent; if the read
     * throws, the stack trace is printed and 0 is returned.
     */
    private int getCurrentBrightValue() {
        int brightValue = 0;
        ContentResolver contentResolver = getContentResolver();
        try {
            brightValue =
                    Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, 255);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return brightValue;
    }


    private TextView examinationtime;

    /**
     * Requests the course by classId. On success it stores the reply in bean before calling
     * initViewPager, which reads the classify ids from bean, so the tabs exist only after this
     * reply. On error the message is only toasted and no tabs are built.
     */
    private void findClassInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("classId", classId);
        NovateUtils.getInstance().get(mContext, "api/class/findClassInfo", map, true, new NovateUtils.setRequestReturn<FindClassInfo>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(FindClassInfo model) {
                bean = model.getData();
                HashMap<String, String> maps = new HashMap<>();
                maps.put("referer", "http://" + UserConfig.getUser().getHostName());
                videoUrl = bean.getHomeVideoUrl();
                tv_name.setText(bean.getClassName());

                // Appends unit text to the raw values; for example, a length of "12" is shown as
                // "12小时".
                tv_1.setText(bean.getStrVideoTotalLength() + "小时");
                tv_2.setText(bean.getVideoTotalNumber() + "课时");
                tv_3.setText(bean.getValidTime());
                examinationtime.setVisibility(View.VISIBLE);
                examinationtime.setText("考试时间：" + bean.getTestTime());
                tv_price.setText(bean.getSalePresentPrice());
                // The sign-up count is written only when it is non-empty; otherwise tv_sign_up
                // keeps its layout text.
                if (!Validate.isEmpty(bean.getSaleNumber())) {
                    tv_sign_up.setText(bean.getSaleNumber() + "人已报名");
                }
                tv_original_price.setText("￥" + bean.getSaleOriginalPrice());
                // Feeds the three horizontal tag lists: level-four classify names, level-three
                // classify names and test paper names.
                adapter_1.setNewData(bean.getFourClassifyNameList());
                adapter_2.setNewData(bean.getThreeClassifyNameList());
                adapter_3.setNewData(bean.getTestPaperNameList());
                initViewPager();

            }
        });
    }
    /**
     * Share result callbacks; each outcome only logs and shows a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            ToastUtils.Toast(mContext, "分享成功");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // On failure, checks whether WeChat is installed to choose between a plain failure
            // message and a "WeChat not installed" message.
            if (ShareImageViewUtils.isWeixinAvilible(mContext))
                ToastUtils.Toast(mContext, "分享失败");
            else {
                ToastUtils.Toast(mContext, "未安装微信，无法分享");
            }
            if(t !=  null){
                Log.d("throw","throw:"+t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.Toast(mContext, "分享取消了");
        }
    };
    /**
     * Builds a share link from the user's host name, the course id and the user's mobile as the
     * referrer, wraps it with a fixed title, description and logo thumbnail, and shares it to the
     * given platform. Any exception is caught and logged, so a failed share does not end the
     * activity.
     */
    private void getYouMeng(SHARE_MEDIA platform) {
        try {
            String share_url = "http://" + UserConfig.getUser().getHostName() + "/#/coursedetails?itemid="+classId+"&reUserMobile="+UserConfig.getUser().getMobile();
            UMImage image = new UMImage(mContext, R.drawable.share_logo);

            UMWeb web = new UMWeb(share_url);
            web.setTitle("我在这学习名师课程哦");//标题
            web.setThumb(image);  //缩略图
            web.setDescription("我在这里听课，我在这里做题，我在这里快乐通过考试！");//描述

            new ShareAction((Activity) mContext)
                    .withMedia(web)
                    .setPlatform(platform)//传入平台
                    .setCallback(umShareListener)//回调监听器
                    .share();
        } catch (Exception e) {
            RLog.e(TAG, "分享报错");
        }
    }


    /**
     * headAdapter, adapter, listBeans and dataBeans come from the schedule tab through setValus;
     * findVideoUrl with type "2" uses the two adapters, so it must run only after setValus.
     */
    private HeadClassScheduleAdapter headAdapter;
    ClassScheduleAdapter adapter;
    List<FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean> listBeans = new ArrayList<>();
    List<FindClassVideoList.DataBean> dataBeans = new ArrayList<>();

    /**
     * Builds the four tabs in a fixed order: description web page, schedule, common problems web
     * page and exam news. The schedule fragment receives this activity as its callback. Each call
     * adds four more entries to both lists, so the method relies on being run once per page.
     */
    private void initViewPager() {
        tabLayout.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        titleList.add("课程介绍");
        titleList.add("课程表");
        titleList.add("常见问题");
        titleList.add("最新资讯");
        fragmentList.add(CurriculumWebFragment.getInstance(NovateUtils.Url + "api/app_h5/findClassDescriptionH5?classParentId=" + classId + "&hostName=" + UserConfig.getUser().getHostName()));
        fragmentList.add(ClassScheduleFragment.getInstance(classId, "", 2, this));
        fragmentList.add(CurriculumWebFragment.getInstance(NovateUtils.Url + "api/app_h5/findClassCommonProblemH5?classParentId=" + classId));
        // The exam news tab takes the level-one and level-two classify ids from bean, which
        // findClassInfo sets just before calling this method.
        fragmentList.add(ExaminationInformationFragment.getInstance(bean.getOneClassifyId(), bean.getTwoClassifyId()));
        viewPager.setAdapter(new FindAdapter(getSupportFragmentManager(), titleList, fragmentList));
        tabLayout.setupWithViewPager(viewPager);
        // Opens on index 1, the schedule tab.
        viewPager.setCurrentItem(1);
    }

    /**
     * Course data from findClassInfo; it stays null until that request succeeds, and the preview
     * branch of onClick checks for this.
     */
    private FindClassInfo.DataBean bean;

    /**
     * Launches this page. The extra key "classId" must match the key read in findViews.
     */
    public static void startActivity(Context mContext, String classId) {
        Intent intent = new Intent(mContext, OldCurriculumDetailsActivity.class);
        intent.putExtra("classId", classId);
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Ignores a second quick tap on the same view id, so one double tap cannot, for example,
        // create two orders.
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                // The share dialog offers two actions: sharing to a WeChat chat or to WeChat
                // Moments.
                DialogHelper.onShareDialog((Activity) mContext, () -> getYouMeng(SHARE_MEDIA.WEIXIN), () -> getYouMeng(SHARE_MEDIA.WEIXIN_CIRCLE));
                break;
            case R.id.tv_baoming:
                createOrder();
                break;
            case R.id.tv_guankan:
                // Preview plays only after course info has loaded and getFreeId has found a free
                // video. It plays videoUrl, which is the free video's URL only if no later type
                // "1" event has replaced it.
                if (bean == null){
                    return;
                }

                if (Validate.isEmpty(isFreeId)){
                    ToastUtils.Toast(mContext,"暂无免费试看视频");
                    return;
                }
                UrlSource urlSource = new UrlSource();
                urlSource.setUri(videoUrl);
                //主要是调用setLocalSource方法
                mAliyunVodPlayerView.setLocalSource(urlSource);
                //准备开始播放
                mAliyunVodPlayerView.start();
                break;
            case R.id.tv_kefu:
                // Creates the shared WeChat API object on first use and keeps it in Const for
                // later taps.
                if (Const.wxApi == null){
                    Const.wxApi = WXUtils.getwxApi(this);
                }
                // Sends the customer-service chat request only when the installed WeChat reports a
                // supported API level at or above this minimum; otherwise it asks the user to
                // install WeChat again.
                if (Const.wxApi.getWXAppSupportAPI() >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = Const.wxCorpId; // 企业ID
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                    Const.wxApi.sendReq(req);
                } else {
                    Toaster.show("请新安装微信后再使用此功能！");
                }
                break;

        }

    }


    /**
     * Posts the course id to create an order. On success it opens the payment page with the
     * returned order data and type "2"; on error it only shows the message.
     */
    private void createOrder() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("classParentId", classId);
        NovateUtils.getInstance().Post(mContext, "api/order/createOrder", map, true, new NovateUtils.setRequestReturn<PayOrderBean>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(PayOrderBean model) {
                PayOrderBean.DataBean dataBean = model.getData();
                PayDetailsActivity.startActivity(mContext, dataBean, "2");
            }
        });
    }

    /**
     * Platform config from findHomeConfig; it stays null until that request succeeds.
     */
    private FindHomeConfig.DataBean dataBean;

    private void findHomeConfig() {
        HashMap<String, Object> map = new HashMap<>();
        NovateUtils.getInstance().Post(mContext, "api/homeIndex/findHomeConfig", map, true, new NovateUtils.setRequestReturn<FindHomeConfig>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(FindHomeConfig model) {
                dataBean = model.getData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the picture-in-picture manager in step with the activity: resume and pause here,
        // reset in onDestroy.
        mPIPManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPIPManager.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets picture-in-picture, releases the player, and drops the EventBus subscription so
        // no event reaches the finished activity.
        mPIPManager.reset();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
        }

        if (RangerEvent.getInstance().getEventBus().isRegistered(this)) {
            RangerEvent.getInstance().getEventBus();
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread, so findVideoUrl can touch views. Only events of type "1" are
     * handled; that type loads the video and starts playback at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RangerEvent.CurriculumDetails event) {
        if (event.type.equals("1")) {
            findVideoUrl(event.dictVideoInfoId, "1");
        }

    }

    /**
     * Empty ids return before any request, so getFreeId's "" (no free video) never reaches the
     * type "2" branch, where s would equal dataBeans.size(). The reply replaces videoUrl and the
     * player source in both cases.
     */
    private void findVideoUrl(String dictVideoInfoId, String type) {
        if (Validate.isEmpty(dictVideoInfoId)){
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("dictVideoInfoId", dictVideoInfoId);
        map.put("classParentId", classId);

        NovateUtils.getInstance().Post(mContext, "api/class/findVideoUrl", map, true, new NovateUtils.setRequestReturn<FindVideoUrl>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(FindVideoUrl model) {
                HashMap<String, String> maps = new HashMap<>();
                maps.put("referer", "http://" + UserConfig.getUser().getHostName());
                videoUrl = model.getData().getVideoUrl();
                UrlSource urlSource = new UrlSource();
                urlSource.setUri(videoUrl);
                //主要是调用setLocalSource方法
                mAliyunVodPlayerView.setLocalSource(urlSource);
                // "2"：定位到课程表中的免费视频；否则直接开始播放
                if ("2".equals(type)) {
                    // s still holds the group index left by getFreeId. The header list selects
                    // group s, and the schedule list is expanded with s + 1; for example, a free
                    // video in group 0 selects header 0 and calls expandAll(1, true).
                    headAdapter.setPosition(s);
                    headAdapter.notifyDataSetChanged();

                    adapter.expandAll(s + 1, true);
                    // Passes the id to the schedule adapter so it can mark the loaded video in the
                    // list.
                    adapter.setDictVideoInfoId(dictVideoInfoId);
                    adapter.notifyDataSetChanged();
                } else {
                    mAliyunVodPlayerView.start();
                }

            }
        });
    }


    /**
     * Called by the schedule tab once its data is ready. It stores the lists and adapters first,
     * because findVideoUrl with type "2" uses the adapters, and then loads the first free video
     * without starting playback.
     */
    @Override
    public void setValus(List<FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean> listBeans, List<FindClassVideoList.DataBean> dataBeans, ClassScheduleAdapter adapter, HeadClassScheduleAdapter headAdapter) {
        this.listBeans = listBeans;
        this.dataBeans = dataBeans;
        this.adapter = adapter;
        this.headAdapter = headAdapter;
        findVideoUrl(getFreeId(), "2");
    }

    private void initPlayerConfig() {
    }

    /**
     * Id of the free preview video. Only getFreeId sets it, so until a free video is found it
     * stays null and the preview button shows the "no free video" toast.
     */
    String isFreeId;
    /**
     * Group index shared between getFreeId, which leaves it on the matched group, and
     * findVideoUrl, which selects and expands that group.
     */
    int s;

    /**
     * 获取免费视频第一条id
     */
    public String getFreeId() {
        // The loop index is the field s, not a local, so after a match s still holds the matched
        // group's index; findVideoUrl with type "2" later reads it to select that group. Only the
        // first video of the first package of the first level-four classification in each group is
        // checked, and a group with an empty level at any of these steps is skipped. With no free
        // video, "" is returned, s ends equal to dataBeans.size(), and isFreeId keeps its earlier
        // value.
        for (s = 0; s < dataBeans.size(); s++) {
            List<FindClassVideoList.DataBean.FourClassifyVOListBean> fourList = dataBeans.get(s).getFourClassifyVOList();
            if (fourList.isEmpty()) {
                continue;
            }
            List<FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean> packageList = fourList.get(0).getClassVideoPackageListVOList();
            if (packageList.isEmpty()) {
                continue;
            }
            List<FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean> videoList = packageList.get(0).getClassVideoInfoVOList();
            if (videoList.isEmpty()) {
                continue;
            }
            FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean videoOrAudioVOListBean = videoList.get(0);
            String videoOrAudioType = videoOrAudioVOListBean.getIsFree();
            // A video counts as free only when its isFree value is exactly "0"; any other value
            // moves on to the next group.
            if (!Validate.isEmpty(videoOrAudioType) && "0".equals(videoOrAudioType)) {
                isFreeId = videoOrAudioVOListBean.getDictVideoInfoId();
                return isFreeId;
            }

        }
        return "";
    }
}
