/*
 * Shows one course, plays its lessons and records how far the learner got. The course info
 * response decides, through userBuyType, which tabs initViewPager builds, and only then are the
 * catalog fragments created with this activity as their callback. Those fragments hand back their
 * flattened lesson lists and adapters through setValus and setLiveValus, and catalog clicks arrive
 * as RangerEvent.CurriculumDetails events. The findVideoUrl variants load a lesson URL into
 * mVideoView. For buyers, and always in findVideoUrl1, a state listener then seeks to saved
 * progress, saves progress on pause, error and completion, and plays the next lesson by index or
 * liveIndex. videoType ("1" recorded, "4" replay) picks the list and the save type.
 */
package com.cysarix.onlineschool.ui.curriculum.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.SpeedDialog;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.AndroidMediaPlayerFactory;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.Toaster;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.global.Const;
import com.jiangjun.library.ui.adapter.FindAdapter;
import com.jiangjun.library.ui.base.BaseActivity;
import com.jiangjun.library.user.FindHomeConfig;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.GlideUtils;
import com.jiangjun.library.utils.RLog;
import com.jiangjun.library.utils.SharedPreferencesUtil;
import com.jiangjun.library.utils.TimeUtil;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.jiangjun.library.utils.WXUtils;
import com.ruffian.library.widget.RTextView;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.permission.AndPermission;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.curriculum.adapter.ClassScheduleAdapter;
import com.cysarix.onlineschool.ui.curriculum.adapter.CurriculumDetailsItemAdapter;
import com.cysarix.onlineschool.ui.curriculum.adapter.HeadClassScheduleAdapter;
import com.cysarix.onlineschool.ui.curriculum.adapter.LiveCatalogAdapter;
import com.cysarix.onlineschool.ui.curriculum.adapter.LiveCatalogHeadAdapter;
import com.cysarix.onlineschool.ui.curriculum.fragment.ClassScheduleFragment;
import com.cysarix.onlineschool.ui.curriculum.fragment.CurriculumWebFragment;
import com.cysarix.onlineschool.ui.curriculum.fragment.LiveCatalogFragment;
import com.cysarix.onlineschool.ui.curriculum.model.FindClassInfo;
import com.cysarix.onlineschool.ui.curriculum.model.FindClassVideoList;
import com.cysarix.onlineschool.ui.curriculum.model.FindVideoUrl;
import com.cysarix.onlineschool.ui.curriculum.model.LiveCatalogBean;
import com.cysarix.onlineschool.ui.home.activity.AskingQuestionsActivity;
import com.cysarix.onlineschool.ui.home.fragment.MyAnswerFragment;
import com.cysarix.onlineschool.ui.home.fragment.NoteFragment;
import com.cysarix.onlineschool.ui.home.model.FindOfficeLivePageList;
import com.cysarix.onlineschool.ui.home.model.GetLiveUrl;
import com.cysarix.onlineschool.ui.home.model.LiveInfoBean;
import com.cysarix.onlineschool.ui.login.HomeWebActivity;
import com.cysarix.onlineschool.ui.my.activity.PayDetailsActivity;
import com.cysarix.onlineschool.ui.my.model.PayOrderBean;
import com.cysarix.onlineschool.utils.ActivityUtils;
import com.cysarix.onlineschool.utils.PIPManager;
import com.cysarix.onlineschool.utils.PolyvLoginUtils;
import com.cysarix.onlineschool.utils.RangerEvent;
import com.cysarix.onlineschool.utils.ShareImageViewUtils;
import com.cysarix.onlineschool.widget.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情
 */
public class CurriculumDetailsActivity extends BaseActivity implements View.OnClickListener, ClassScheduleFragment.CallBackInterface, LiveCatalogFragment.CallBackLiveInterface {
    /**
     * One player serves every lesson. Each findVideoUrl variant swaps its URL, and the playing
     * variants also swap its state listener; no new view is ever created.
     */
    private VideoView mVideoView;
    private ImageView back;
    private ImageView share;
    private ImageView download;
    private ImageView looklive;
    private TextView tv_name;
    RTextView image_answer_questions;
    private TextView examinationtime;
    private TextView handout;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private LinearLayout linlay_time;
    private LinearLayout lay_price;
    private LinearLayout lay_jindu;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * initViewPager or setCustomIcon fills both lists in matching order and hands them to the same
     * FindAdapter, so entry i of each list belongs to tab i. makeTabView reads titleList by
     * position, so a title must be added before its tab.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private CurriculumDetailsItemAdapter adapter_1, adapter_2, adapter_3;
    private RecyclerView recycler_type_1,recycler_type_2,recycler_type_3;
    private TextView kcjs;
    private TextView tv_guankan,tv_kefu,tv_baoming;
    private TextView tv_price;
    private TextView tv_original_price;
    private TextView tv_sign_up;
    /**
     * Null until findClassInfo succeeds. tv_guankan checks for that, and the buyer paths of the
     * findVideoUrl variants read its class id, so they need course info first.
     */
    private FindClassInfo.DataBean bean;
    private FindHomeConfig.DataBean dataBean;
    private AppBarLayout appBarLayout;
    private LinearLayout lay_bottom;
    /**
     * Besides playback controls, the controller owns the two watermark image views that
     * findHomeConfig and each URL response fill.
     */
    private StandardVideoController controller;
    /**
     * Static marker read by the URL callbacks: non-null means a fetched lesson may start at once.
     * findViews and onResume fill it, and onPause and onDestroy clear it, so a URL that arrives
     * while the screen is paused is loaded but not started.
     */
    static CurriculumDetailsActivity curriculumDetailsActivity;
    public static CurriculumDetailsActivity getInstance() {
        if (curriculumDetailsActivity == null) {
            curriculumDetailsActivity = new CurriculumDetailsActivity();
        }
        return curriculumDetailsActivity;
    }
    /**
     * 课程Id
     */
    private String classId;
    /**
     * 当前课节id
     */
    static String dictVideoInfoId = "";
    /**
     * ，视频目录（1 章 2节 3一级目录 4.二级目录 5三级目录)
     */
    static String videoCatalog;
    /**
     * Both getters read static fields, so any instance, including one made by getInstance, sees
     * the lesson id and catalog level last chosen on this screen.
     */
    public String getvideoCatalog(){
        return videoCatalog;
    }
    public String getdictVideoInfoId() {
        return dictVideoInfoId;
    }
    /**
     * 是否购买
     */
    private int userBuyType;
    /**
     * Read from the intent with a default of 1. It picks the branches of tv_guankan and
     * MONITOR_VIDEO_START, and it is passed as text to the download screen.
     */
    private int liveAndRecord;
    /**
     * Live lesson id remembered from a type "3" catalog event. While it is empty, image_tolook
     * only shows a toast.
     */
    private String dictVideoInfoIdss = "";
    /**
     * Last lesson URL fetched. While it is empty, the PIP button reports that it is unsupported
     * and MONITOR_VIDEO_START shows a toast to non-buyers.
     */
    String videoUrl;
    /**
     * getFreeId and getLiveFreeId set these. tv_guankan starts playback only when isLiveFreeId is
     * non-empty.
     */
    String isFreeId ;
    String isLiveFreeId ;
    /**
     * Positions of the playing lesson in listBeans and liveListBeans. getIndex and getLiveIndex
     * set them, and completion handlers advance them to pick the next lesson.
     */
    private int index = 0,liveIndex = 0;
    /**
     * Loop counters of getLiveFreeId and getFreeId, kept as fields because setLiveValus and the
     * findVideoUrl(String,String) callback later read them as catalog group positions. After a
     * loop with no match they equal the size of the list searched.
     */
    int lives;
    int sIndex;
    /**
     * Singleton floating-window player. It is paused, resumed and reset with this activity's
     * lifecycle.
     */
    private PIPManager mPIPManager;
    private TextView tev_jindu;
    private TextView tev_videoname;
    /**
     * 播放课节类型
     */
    private String videoType = "1";
    /**
     * The catalog fragments own these adapters and flattened lesson lists and hand them over in
     * setValus and setLiveValus. Until then the adapters are null and the lists empty, so the
     * completion and highlight code below depends on those callbacks having run.
     */
    private LiveCatalogHeadAdapter liveHeadAdapter;
    LiveCatalogAdapter lAdapter;
   private HeadClassScheduleAdapter headAdapter;
    List<FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean> listBeans = new ArrayList<>();
    List<FindClassVideoList.DataBean> dataBeans = new ArrayList<>();
    /**
     * 存储直播目录
     */
    List<LiveCatalogBean.TwoLiveCatalogListBean.ThreeLiveCatalogListBean.FourLiveCatalogListBean> liveListBeans = new ArrayList<>();
    /**
     * Top-level live catalog groups. getLiveOneIndex and getLiveFreeId search them, and
     * getLiveFreeId reads only the first lesson of each group.
     */
    List<LiveCatalogBean> liveDataBeans = new ArrayList<>();
    /**
     * Kept so autoplay can call scrollToPos on the matching catalog after a lesson ends.
     */
    LiveCatalogFragment liveCatalogFragment;
    ClassScheduleFragment classScheduleFragment;
    /**
     * Read from the intent. When it and its threeClassifyId are non-empty, the catalog callbacks
     * jump to currentLearningVideoId; otherwise setLiveValus only preloads a free replay.
     */
    FindOfficeLivePageList.currentClassifyIdBean currentClassifyId;
    /**
     * tab类型
     */
    String tabIndex = "0";
    /**
     * 当前需要播放的dictVideoInfoId
     */
    String currentLearningVideoId = "";
    /**
     * 当前已经观看到的长度
     */
    String currentLearningVideoLength = "";
    /**
     * 当前课节名称
     */
    String currentLearningVideoName = "";
    /**
     * The value "1" tells the next playing state to seek to Const.currentPosition, the millisecond
     * position saved in onPause. onResume sets it after a pause, and onActivityResult sets it for
     * request code 196. It goes back to "0" once used.
     */
    String isBackActivity = "0";
    /**
     * False between onPause and the next onResume. onResume turns that gap into isBackActivity
     * "1".
     */
    public boolean isForeground = true;
    ClassScheduleAdapter adapter;
    // 首次播放时按传入的进度定位
    private boolean isInit;
    // 防止播放出错进行重新播放
    Boolean isReplay = true;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        this.curriculumDetailsActivity = new CurriculumDetailsActivity();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (!RangerEvent.getInstance().getEventBus().isRegistered(this)) {
            RangerEvent.getInstance().getEventBus();
            EventBus.getDefault().register(this);
        }
        mPIPManager = PIPManager.getInstance();
        // The extras are packed by startActivity below. A missing liveAndRecord falls back to 1,
        // and a missing tabIndex stays null, which initViewPager treats as the live tab.
        liveAndRecord = getIntent().getIntExtra("liveAndRecord",1);
        classId = getIntent().getStringExtra("classId");
        tabIndex = getIntent().getStringExtra("tabIndex");
        currentClassifyId = (FindOfficeLivePageList.currentClassifyIdBean) getIntent().getSerializableExtra("currentClassifyId");
        currentLearningVideoId = getIntent().getStringExtra("currentLearningVideoId");
        currentLearningVideoLength = getIntent().getStringExtra("currentLearningVideoLength");
        currentLearningVideoName = getIntent().getStringExtra("currentLearningVideoName");
        kcjs = (TextView) findViewById(R.id.tev_kcjs);
        kcjs.setOnClickListener(this);
        mVideoView = (VideoView) findViewById(R.id.video_view);
        tv_name = (TextView) findViewById(R.id.tv_name);
        image_answer_questions = (RTextView) findViewById(R.id.image_answer_questions);
        examinationtime = (TextView) findViewById(R.id.tev_examinationtime);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        tev_videoname = (TextView) findViewById(R.id.tev_videoname);
        tev_jindu = (TextView) findViewById(R.id.tev_jindu);
        back = (ImageView) findViewById(R.id.img_back);
        download = (ImageView) findViewById(R.id.img_download);
        share = (ImageView) findViewById(R.id.img_share);
        handout = (TextView) findViewById(R.id.img_handout);
        // Sharing is hidden when Const.isIndependentApp is set; its click handler is still
        // attached but cannot be reached.
        if(Const.isIndependentApp){
            share.setVisibility(View.GONE);
        }
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_original_price = (TextView) findViewById(R.id.tv_original_price);
        tv_sign_up = (TextView) findViewById(R.id.tv_sign_up);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        lay_bottom = (LinearLayout) findViewById(R.id.lay_bottom);
        linlay_time = (LinearLayout) findViewById(R.id.linlay_time);
        lay_price = (LinearLayout) findViewById(R.id.lay_price);
        lay_jindu = (LinearLayout) findViewById(R.id.lay_jindu);
        // The time row stays hidden from the start, and the progress row stays hidden until a
        // lesson is chosen or found in a catalog callback.
        linlay_time.setVisibility(View.GONE);
        recycler_type_1 = (RecyclerView) findViewById(R.id.recycler_type_1);
        recycler_type_2 = (RecyclerView) findViewById(R.id.recycler_type_2);
        recycler_type_3 = (RecyclerView) findViewById(R.id.recycler_type_3);
        looklive = (ImageView) findViewById(R.id.image_tolook);
        back.setOnClickListener(this);
        download.setOnClickListener(this);
        share.setOnClickListener(this);
        looklive.setOnClickListener(this);
        handout.setOnClickListener(this);
        image_answer_questions.setOnClickListener(this);
        lay_jindu.setVisibility(View.GONE);
        // A layout manager can serve only one RecyclerView, so three horizontal managers are made,
        // one per category list.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager manager2 = new LinearLayoutManager(mContext);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_type_1.setLayoutManager(manager);
        recycler_type_2.setLayoutManager(manager1);
        recycler_type_3.setLayoutManager(manager2);
        // A running floating window is stopped so this screen's player takes over. Otherwise this
        // activity class is registered with the PIP manager.
        if (mPIPManager.isStartFloatWindow()) {
            mPIPManager.stopFloatWindow();
        } else {
            mPIPManager.setActClass(CurriculumDetailsActivity.class);
        }
        adapter_1 = new CurriculumDetailsItemAdapter();
        adapter_2 = new CurriculumDetailsItemAdapter();
        adapter_3 = new CurriculumDetailsItemAdapter();
        recycler_type_1.setAdapter(adapter_1);
        recycler_type_2.setAdapter(adapter_2);
        recycler_type_3.setAdapter(adapter_3);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tv_kefu = findViewById(R.id.tv_kefu);
        tv_guankan = findViewById(R.id.tv_guankan);
        tv_baoming = findViewById(R.id.tv_baoming);

        //初始化播放器控制器
        controller = new StandardVideoController(this, mVideoView, new VodControlView.onSpeedClick() {
            @Override
            public void onSpeedClick() {
                // The dialog gets the current speed as text, and the speed picked in it is applied
                // straight to the player.
                SpeedDialog dialog = new SpeedDialog(mContext, mVideoView.getSpeed() + "", new SpeedDialog.OnDialogClickListener() {
                    @Override
                    public void clickListener(float speed) {
                        mVideoView.setSpeed(speed);
                    }
                });
            }

            @Override
            public void onPipClick() {
                Log.d("tag", "视频地址是==========" + videoUrl);
                // Floating playback needs a fetched URL. videoUrl stays empty until a findVideoUrl
                // variant succeeds, and findClassInfo clears it again.
                if (!Validate.isEmpty(videoUrl)) {
                    startFloatWindow();
                } else {
                    Toaster.show("暂不支持");
                }
            }
        });
        controller.addDefaultControlComponent("", false, null);
        mVideoView.setVideoController(controller);
        mVideoView.setScreenScaleType(4);
        // The original price is drawn struck through so it reads as the old price beside the sale
        // price.
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tv_guankan.setOnClickListener(this);
        tv_kefu.setOnClickListener(this);
        tv_baoming.setOnClickListener(this);

        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    public void startFloatWindow() {
        // The floating window uses the other coding of videoType: recorded "1" becomes "0" and
        // anything else, such as replay "4", becomes "1". These are the same values
        // saveUserLearnRate sends as type.
        String videoType = "1".equals(this.videoType) ? "0" : "1";
        // Overlay permission is asked first. When granted, the window gets the class, the current
        // lesson id, the URL and the position in milliseconds; a denial does nothing.
        AndPermission.with(this)
                .overlay()
                .onGranted(result -> mPIPManager.startFloatWindow("2", classId, dictVideoInfoId, videoUrl, mVideoView.getCurrentPosition(), videoType))
                .onDenied(result -> {

                })
                .start();
    }

    @Override
    protected void initData() {
        // Both requests run independently. The course info response builds the tabs, while the
        // home config response only sets the watermark.
        findClassInfo();
        findHomeConfig();
    }

    private void findClassInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("classId", classId);
        NovateUtils.getInstance().get(mContext, "api/class/findClassInfo", map, true, new NovateUtils.setRequestReturn<FindClassInfo>() {
            @Override
            public void onSuccee(FindClassInfo findClassInfo) {
                // The tabs are built only at the end of this success path, so a failed request
                // leaves the screen with just a toast and no catalog pages.
                bean = findClassInfo.getData();
                Map<String, String> headers = new HashMap<>();
                headers.put("referer", "http://" + UserConfig.getUser().getHostName());
                // Clearing videoUrl makes PIP and the non-buyer start path wait for a fresh lesson
                // URL.
                videoUrl = "";
                ImageView thumb = mVideoView.findViewById(R.id.thumb);
                GlideUtils.loadRoundIMG(mContext, thumb, bean.getAppHomePicUrl(), 0);
                tv_name.setText(bean.getClassName());
                tv_1.setText(bean.getStrVideoTotalLength() + "小时");
                tv_2.setText(bean.getVideoTotalNumber() + "课时");
                tv_3.setText(bean.getValidTime());
                examinationtime.setVisibility(View.VISIBLE);
                examinationtime.setText("考试时间：" + bean.getTestTime());
                tv_price.setText(bean.getSalePresentPrice());
                // With no sale number, the sign-up text keeps its layout default.
                if (!Validate.isEmpty(bean.getSaleNumber())) {
                    tv_sign_up.setText(bean.getSaleNumber() + "人已报名");
                }

                tv_original_price.setText("￥" + bean.getSaleOriginalPrice());
                // Throughout the class, userBuyType 1 is the bought state. Values 2 and 3 get the
                // sales tabs in initViewPager, and any other value gets no tabs at all.
                userBuyType = bean.getUserBuyType();
                // The value is saved and pushed to LiveCatalogFragment before initViewPager
                // creates that fragment.
                SharedPreferencesUtil.saveData(CurriculumDetailsActivity.this,"userBuyType",userBuyType);
                LiveCatalogFragment.seteUserBuyType(userBuyType);
                adapter_1.setNewData(bean.getFourClassifyNameList());
                adapter_2.setNewData(bean.getThreeClassifyNameList());
                adapter_3.setNewData(bean.getTestPaperNameList());
                // Buyers lose the purchase bar and price and gain the download button. Everyone
                // else sees the purchase bar.
                if (userBuyType == 1) {
                    lay_bottom.setVisibility(View.GONE);
                    lay_price.setVisibility(View.GONE);
                    download.setVisibility(View.VISIBLE);
                } else {
                    lay_bottom.setVisibility(View.VISIBLE);
                    lay_price.setVisibility(View.VISIBLE);
                }
                initViewPager(userBuyType, bean.getHasQuestion());
            }

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

        });
    }

    private void initViewPager(int userBuyType, int hasQuestion) {
        tabLayout.setOverScrollMode(TabLayout.OVER_SCROLL_NEVER);
        viewPager.setOverScrollMode(TabLayout.OVER_SCROLL_NEVER);
        // Bought course: the answer, handout and intro buttons appear, and setCustomIcon builds
        // four custom tabs by hand.
        if (userBuyType == 1) {
            image_answer_questions.setVisibility(View.VISIBLE);
            handout.setVisibility(View.VISIBLE);
            kcjs.setVisibility(View.VISIBLE);
            setCustomIcon(hasQuestion);
            // The tabs were added by hand rather than through setupWithViewPager, so the two
            // listeners below keep tab and page in step.
            viewPager.setAdapter(new FindAdapter(getSupportFragmentManager(), titleList, fragmentList));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tab order follows setCustomIcon: 0 live catalog, 1 recorded catalog, 2
                    // answers, 3 notes. Picking a catalog tab switches videoType, which decides
                    // the save type on pause, back and error. Tab 0 also clears the stored
                    // currentLearningVideoId.
                    if (tab.getPosition() == 0) {
                        videoType = "4";
                        SharedPreferencesUtil.saveData(mContext,"currentLearningVideoId","");
                    } else if (tab.getPosition() == 1) {
                        videoType = "1";
                    } else if (tab.getPosition() == 2) {
                        View customView = tabLayout.getTabAt(2).getCustomView();
                        ImageView view = customView.findViewById(R.id.imageview_red);
                        view.setVisibility(View.GONE);
                    }
                    // Tabs built here already carry custom views. This fallback keeps the lookup
                    // below from running on a null view.
                    if (tab.getCustomView()==null){
                        tab.setCustomView(R.layout.item_tablayout);
                    }
                    TextView textView = tab.getCustomView().findViewById(R.id.tev_tabname);
                    textView.setTextAppearance(CurriculumDetailsActivity.this,R.style.tab_select_style);
                    viewPager.setCurrentItem(tab.getPosition(), true);
                }
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab.getCustomView()==null){
                        tab.setCustomView(R.layout.item_tablayout);
                    }
                    TextView textView = tab.getCustomView().findViewById(R.id.tev_tabname);
                    textView.setTextAppearance(CurriculumDetailsActivity.this,R.style.tab_normal_style);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // A swipe selects the matching tab, which runs onTabSelected and its
                    // setCurrentItem. Because the page is already current, no second page event
                    // follows.
                    tabLayout.getTabAt(position).select();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // A null or any other tabIndex opens the live tab. Only "1" opens the recorded
            // catalog.
            if("1".equals(tabIndex)){
                videoType = "1";
                tabLayout.getTabAt(1).select();
            }else{
                videoType = "4";
                // Tab 0 was selected automatically when it was first added, before the listener
                // existed. select() here counts as a reselect, which does nothing, so the
                // highlight colour and videoType are set by hand.
                TextView textView = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tev_tabname);
                textView.setTextColor(getResources().getColor(R.color.main_tab_text));
                tabLayout.getTabAt(0).select();
            }
            // The limit equals the page count, so every page, including both catalog fragments
            // whose adapters this activity holds, stays created while swiping.
            viewPager.setOffscreenPageLimit(fragmentList.size());
        } else if (userBuyType == 2 || userBuyType == 3) {
            titleList.add("课程介绍");
            titleList.add("直播目录");
            titleList.add("录播目录");
            titleList.add("常见问题");
            // Both catalog fragments get this activity as their callback. The recorded catalog
            // gets an empty classify id here.
            liveCatalogFragment = LiveCatalogFragment.getInstance(classId,this);
            classScheduleFragment = ClassScheduleFragment.getInstance(classId, "", userBuyType,this);
            // The intro page URL carries the class id and the user's host name. The FAQ page below
            // carries only the class id.
            fragmentList.add(CurriculumWebFragment.getInstance(NovateUtils.Url + "api/app_h5/findClassDescriptionH5?classParentId=" + this.classId + "&hostName=" + UserConfig.getUser().getHostName()));
            fragmentList.add(liveCatalogFragment);
            fragmentList.add(classScheduleFragment);
            fragmentList.add(CurriculumWebFragment.getInstance(NovateUtils.Url + "api/app_h5/findClassCommonProblemH5?classParentId=" + this.classId));
            viewPager.setAdapter(new FindAdapter(getSupportFragmentManager(), titleList, fragmentList));
            viewPager.setOffscreenPageLimit(fragmentList.size());
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    /**
     * 设置带红点的自定义图标，可以设置图标显示不同的文字。这里正常位置显示，选择的位置，红色图标。
     */
    private void setCustomIcon(int hasQuestion) {
        // makeTabView reads titleList by position, so all four titles are added before any tab is
        // made.
        titleList.add("直播目录");
        titleList.add("录播目录");
        titleList.add("我的答疑");
        titleList.add("笔记");
        // Each tab is added next to its page so that tab i and fragmentList entry i stay paired.
        tabLayout.addTab(tabLayout.newTab().setCustomView(makeTabView(0)));
        liveCatalogFragment = LiveCatalogFragment.getInstance(classId,this);
        fragmentList.add(liveCatalogFragment);


        tabLayout.addTab(tabLayout.newTab().setCustomView(makeTabView(1)));
        // With no classify id, the recorded catalog gets an empty one. Otherwise it gets the id's
        // threeClassifyId, passed through Validate.isEmptyReturnStr.
        if( Validate.isEmptyOrStrEmpty(currentClassifyId )){
            classScheduleFragment = ClassScheduleFragment.getInstance(classId, "", userBuyType,this);
            fragmentList.add(classScheduleFragment);
        }else{
            classScheduleFragment = ClassScheduleFragment.getInstance(classId, Validate.isEmptyReturnStr(currentClassifyId.getThreeClassifyId()), userBuyType,this);
            fragmentList.add(classScheduleFragment);
        }
        tabLayout.addTab(tabLayout.newTab().setCustomView(makeTabView(2)));
        tabLayout.addTab(tabLayout.newTab().setCustomView(makeTabView(3)));

        fragmentList.add(new MyAnswerFragment(classId,this));
        fragmentList.add(new NoteFragment(classId, "2",this));
        tabLayout.setOverScrollMode(TabLayout.OVER_SCROLL_NEVER);
        viewPager.setOverScrollMode(TabLayout.OVER_SCROLL_NEVER);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // makeTabView has already shown the dot on tab 2. This step settles its final state: only
        // hasQuestion 1 keeps it, and any other value hides it.
        if (hasQuestion == 1) {
            View customView = tabLayout.getTabAt(2).getCustomView();
            ImageView view = customView.findViewById(R.id.imageview_red);
            view.setVisibility(View.VISIBLE);
        } else {
            View customView = tabLayout.getTabAt(2).getCustomView();
            ImageView view = customView.findViewById(R.id.imageview_red);
            view.setVisibility(View.GONE);
        }
    }

    private View makeTabView(int position) {
        // The view is inflated without a parent because the TabLayout attaches it as the tab's
        // custom view.
        View view = LayoutInflater.from(this).inflate(R.layout.item_tablayout, null);
        TextView textView = view.findViewById(R.id.tev_tabname);
        ImageView view1 = view.findViewById(R.id.imageview_red);
        textView.setText(titleList.get(position));
        if (position == 2) {
            view1.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public static void startActivity(Context context,String tabIndex, String classId,int liveAndRecord, FindOfficeLivePageList.currentClassifyIdBean currentClassifyId,
                                     String currentLearningVideoId, String currentLearningVideoLength, String currentLearningVideoName) {
        // These keys must match the getIntent reads in findViews. Request code 100 is handed to
        // ActivityUtils.jump.
        Bundle bundle = new Bundle();
        bundle.putSerializable("currentClassifyId", currentClassifyId);
        bundle.putString("tabIndex", tabIndex);
        bundle.putString("currentLearningVideoId", currentLearningVideoId);
        bundle.putInt("liveAndRecord", liveAndRecord);
        bundle.putString("currentLearningVideoLength", currentLearningVideoLength);
        bundle.putString("currentLearningVideoName", currentLearningVideoName);
        bundle.putString("classId", classId);
        ActivityUtils.jump(context, CurriculumDetailsActivity.class, 100, bundle);
    }

    @Override
    public void onClick(View v) {
        // The debounce is keyed by view id, so quick taps on different buttons are treated
        // separately.
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            // 防抖处理
            return;
        }
        switch (v.getId()) {
            case R.id.img_back:
                // A buyer's progress is saved before leaving, with isFinish true, so the page
                // closes only after the save succeeds. Below one second, for example 999 ms, which
                // divides to 0, it closes at once. Non-buyers always close at once.
                if (userBuyType == 1) {
                    if(mVideoView.getCurrentPosition()/1000 == 0){
                        finish();
                    }else{
                        if ("1".equals(videoType)){
                            saveUserLearnRate(dictVideoInfoId,Long.toString(mVideoView.getCurrentPosition()/1000),true,"0");
                        }else{
                            saveUserLearnRate(dictVideoInfoId,Long.toString(mVideoView.getCurrentPosition()/1000),true,"1");
                        }
                    }
                } else {
                    finish();
                }
                break;
            case R.id.img_download:
                // Download and handout share one permission but use request codes 1480 and 1380,
                // so onRequestPermissionsResult can resume the right action after the grant.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1480);
                } else {
                    toDownloadDirectoryActivity();
                }
                break;
            case R.id.img_share:
                // The dialog offers two targets, and each calls getYouMeng with its platform:
                // WeChat chat or WeChat moments.
                DialogHelper.onShareDialog((Activity) mContext,
                        () -> getYouMeng(SHARE_MEDIA.WEIXIN),
                        () -> getYouMeng(SHARE_MEDIA.WEIXIN_CIRCLE));
                break;
            case R.id.img_handout:
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1380);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("classId", classId);
                    ActivityUtils.jump(this, HandoutActivity.class, 196, bundle);
                }
                break;
            case R.id.image_tolook:
                // dictVideoInfoIdss is filled only by a type "3" catalog event. Before that, this
                // button shows a toast.
                if("".equals(dictVideoInfoIdss)){
                    ToastUtils.Toast(this,"暂无直播");
                    return;
                }
                getLiveUrl(dictVideoInfoIdss);
                break;
            case R.id.image_answer_questions:
                // The question screen receives the lesson and catalog level currently held in the
                // static fields.
                AskingQuestionsActivity.setTartActivity(this, classId, "1", videoCatalog, dictVideoInfoId);
                break;

            case R.id.tev_kcjs:
                // Opens the same intro page that the sales tab shows, including the host name.
                HomeWebActivity.startActivity(mContext,new HomeWebActivity.WebBean("1","课程介绍",NovateUtils.Url + "api/app_h5/findClassDescriptionH5?classParentId=" + this.classId + "&hostName=" + UserConfig.getUser().getHostName()));
                break;
            case R.id.tv_kefu:
                // The WeChat API object is created on first use and kept in Const for later taps.
                if(Const.wxApi == null){
                    Const.wxApi = WXUtils.getwxApi(this);
                }
                // 判断当前微信的版本是否支持打开客服会话
                if (Const.wxApi.getWXAppSupportAPI() >= 671090490) {
                    // The request names the enterprise by Const.wxCorpId and goes out through the
                    // shared WeChat API.
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = Const.wxCorpId; // 企业ID
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"; // 客服URL
                    Const.wxApi.sendReq(req);
                }else{
                    Toaster.show("请新安装微信后再使用此功能！");
                }
                break;
            case R.id.tv_guankan:
                if (bean == null) {
                    //课程没加载出来
                    return;
                }
                // This starts whatever URL is already set: the free replay that getLiveFreeId found
                // when the live catalog loaded.
                if(liveAndRecord == 1){
                    // With liveAndRecord 1, only a free replay id is needed. Otherwise the live
                    // catalog must also be non-empty, and each missing piece gets its own toast.
                    if(Validate.isEmpty(isLiveFreeId)){
                        ToastUtils.Toast(mContext, "暂无免费试看视频");
                    }else{
                        mVideoView.start();
                    }
                }else{
                    if(Validate.isNotEmpty(liveListBeans)){
                        if(Validate.isEmpty(isLiveFreeId)){
                            ToastUtils.Toast(mContext, "暂无直播课免费视频，请选择录播课免费视频");
                        }else{
                            mVideoView.start();
                        }
                    }else{
                        ToastUtils.Toast(mContext, "暂无直播课视频，请选择录播课免费视频");
                    }
                }
                break;
            case R.id.tv_baoming:
                // Opens the payment screen for this course; see createOrder.
                createOrder();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each code mirrors its branch in onClick. Only the first result is checked, since exactly
        // one permission was requested.
        switch (requestCode) {
            case 1380:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Bundle bundle = new Bundle();
                    bundle.putString("classId", classId);
                    ActivityUtils.jump(this, HandoutActivity.class, 196, bundle);
                } else {
                    Toast.makeText(mContext, "请授予权限！", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1480:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    toDownloadDirectoryActivity();
                } else {
                    Toast.makeText(mContext, "请授予权限！", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    /**
     * 跳转到下载目录页面
     */
    public void toDownloadDirectoryActivity() {
        Bundle bundle = new Bundle();
        // Passes the shown title, the class id, liveAndRecord as text and the whole course bean,
        // which is null if course info has not arrived. Request code 196 makes onActivityResult
        // mark a return, so playback seeks back afterwards.
        bundle.putString("title", tv_name.getText().toString().trim());
        bundle.putString("classid", classId);
        bundle.putString("type", String.valueOf(liveAndRecord));
        bundle.putSerializable("classinfo",bean);
        ActivityUtils.jump(this, DownloadDirectoryActivity.class, 196, bundle);
    }

    /**
     * 获取直播链接和回放链接
     *
     * @param dictVideoInfoId 直播课节id
     */
    private void getLiveUrl(String dictVideoInfoId) {
        HashMap<String, Object> map = new HashMap<>();
        // The lesson id is sent as liveId. The returned LiveInfoBean goes to
        // PolyvLoginUtils.requestLiveStatus with the user's mobile and nickname, and an error only
        // shows a toast.
        map.put("liveId", dictVideoInfoId);
        NovateUtils.getInstance().Post(mContext, "api/live/getLiveUrl", map, true, new NovateUtils.setRequestReturn<GetLiveUrl>() {
            @Override
            public void onSuccee(GetLiveUrl result) {
                LiveInfoBean data = result.getData();
                PolyvLoginUtils.requestLiveStatus(CurriculumDetailsActivity.this, UserConfig.getUser().getMobile(), UserConfig.getUser().getNickName(), data);
            }

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }
        });
    }
    public void getIndex(String dictVideoInfoId){

        // Linear search. With listBeans ids [a, b, c] and id b, index becomes 1 and videoCatalog
        // becomes b's level. An unknown id leaves both unchanged, so autoplay would continue from
        // the old position.
        for (int i = 0;i<listBeans.size();i++){
            if(dictVideoInfoId.equals(listBeans.get(i).getDictVideoInfoId())){
                // 视频目录（1 章 2节 3一级目录 4.二级目录 5三级目录)
                videoCatalog = listBeans.get(i).getVideoCatalog();
              index = i;
              break;
            }
        }
    }

    public void  getLiveIndex(String dictVideoInfoId){
        // Same search over liveListBeans. It sets liveIndex, which replay completion advances; an
        // unknown id leaves liveIndex and videoCatalog unchanged.
        for (int i=0;i<liveListBeans.size();i++){
            if(dictVideoInfoId.equals(liveListBeans.get(i).getDictVideoInfoId())){
                // 视频目录（1 章 2节 3一级目录 4.二级目录 5三级目录)
                videoCatalog = liveListBeans.get(i).getVideoCatalog();
                liveIndex = i;
                break;
            }
        }
    }


    /**
     * 创建订单
     */
    private void createOrder() {
        HashMap<String, Object> map = new HashMap<>();
        // Posts the class as classParentId. The returned order data opens PayDetailsActivity with
        // "2", and an error only shows a toast.
        map.put("classParentId", classId);
        NovateUtils.getInstance().Post(mContext, "api/order/createOrder", map, true, new NovateUtils.setRequestReturn<PayOrderBean>() {
            @Override
            public void onSuccee(PayOrderBean payOrderBean) {
                PayOrderBean.DataBean data = payOrderBean.getData();
                PayDetailsActivity.startActivity(mContext, data, "2");
            }

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }
        });
    }

    private void findHomeConfig() {
        HashMap<String, Object> map = new HashMap<>();
        NovateUtils.getInstance().Post(mContext, "api/homeIndex/findHomeConfig", map, true, new NovateUtils.setRequestReturn<FindHomeConfig>() {
            @Override
            public void onSuccee(FindHomeConfig findHomeConfig) {
                dataBean = findHomeConfig.getData();
                // Watermark status "1" loads the same image into both controller watermark views.
                // Any other status clears them, and the later URL responses can only load it
                // again.
                if (findHomeConfig.getData().getVideoWatermarkStatus().equals("1")) {
                    GlideUtils.loadRoundIMG(mContext, controller.image_watermark_1, findHomeConfig.getData().getVideoWatermarkUrl(), 0);
                    GlideUtils.loadRoundIMG(mContext, controller.image_watermark_2, findHomeConfig.getData().getVideoWatermarkUrl(), 0);
                } else {
                    Glide.clear(controller.image_watermark_1);
                    Glide.clear(controller.image_watermark_2);
                }
            }

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The floating window follows this screen's lifecycle: resumed here, paused in onPause,
        // reset in onDestroy.
        mPIPManager.resume();
        this.curriculumDetailsActivity = new CurriculumDetailsActivity();
        // A return after onPause sets isBackActivity, so the next playing state seeks to the
        // position onPause stored.
        if (!isForeground) {
            isBackActivity = "1";
            isForeground = true;
        }
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPIPManager.pause();
        // Clearing the static marker stops any URL that arrives while paused from starting
        // playback.
        curriculumDetailsActivity = null;
        isForeground = false;
        if (mVideoView != null) {
            // Stored in milliseconds. The playing state handlers seek to it directly when
            // isBackActivity is "1".
            Const.currentPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown clears the shared state: the PIP reset, the stored currentLearningVideoId and
        // Const.currentPosition, which goes back to 0 so a later screen does not seek to this
        // one's position.
        mPIPManager.reset();
        curriculumDetailsActivity = null;
        SharedPreferencesUtil.saveData(mContext, "isshowbut", "0");
        if (mVideoView != null) {
            mVideoView.release();
        }
        Const.currentPosition = 0;
        isBackActivity = "0";
        if (RangerEvent.getInstance().getEventBus().isRegistered(this)) {
            RangerEvent.getInstance().getEventBus();
            EventBus.getDefault().unregister(this);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the stored id so a later visit does not reuse this visit's lesson.
        SharedPreferencesUtil.saveData(mContext,"currentLearningVideoId","");
        setResult(RESULT_OK);
        // The default bus was unregistered just above, so this screen does not receive its own
        // study-data update.
        EventBus.getDefault().post(new EventMessage(EventKeys.UPDATE_STUDY_DATA,null));
    }

    @Override
    public void onBackPressed() {
        // The floating window handles back first, then the player, for example to leave full
        // screen. Only if neither consumes it does the screen close.
        if (mPIPManager.onBackPress()) return;
        if (mVideoView != null && mVideoView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 目录课节点击事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RangerEvent.CurriculumDetails bean) {
        // videoCatalog is updated for every event type before the branch, so the question button
        // always sees the last clicked lesson's level.
        videoCatalog = bean.bean.getVideoCatalog();
        // Types "1" and "4" differ only in videoType. That choice decides which list findVideoUrl
        // indexes and which save type the listener sends.
        if (bean.type.equals("1")) { //点击录播课程后，进行播放
            videoType = "1";
            lay_jindu.setVisibility(View.VISIBLE);
            tev_videoname.setText(bean.bean.getVideoName());
            tev_jindu.setText(bean.bean.getLearnRate() + "%");
            findVideoUrl(bean.dictVideoInfoId);
        } else if (bean.type.equals("4")) {  //点击回放课程后，进行播放
            videoType = "4";
            lay_jindu.setVisibility(View.VISIBLE);
            tev_videoname.setText(bean.bean.getVideoName());
            tev_jindu.setText(bean.bean.getLearnRate() + "%");
            findVideoUrl(bean.dictVideoInfoId);
        } else if (bean.type.equals("2")) { //点击观看直播按钮后
            getLiveUrl(bean.dictVideoInfoId);
        } else if (bean.type.equals("3")) {   //点击观看直播课程后，进行记录该课程id
            dictVideoInfoIdss = bean.dictVideoInfoId;
            looklive.setImageResource(R.drawable.zhengzaizhibo1);
        }
    }

    /**
     * 播放回放课程地址请求
     */
    private void findVideoUrl(String dictVideoInfoId) {
        // Writes the static field, so getdictVideoInfoId and the question button follow the lesson
        // now being loaded.
        this.dictVideoInfoId = dictVideoInfoId;
        // Locating the lesson first sets index or liveIndex, so completion advances from this
        // lesson. For any other videoType neither position moves.
        if("1".equals(videoType)){
            getIndex(dictVideoInfoId);
        }else if("4".equals(videoType)){
            getLiveIndex(dictVideoInfoId);
        }
        String path = "";
        HashMap<String, Object> map = new HashMap<>();
        map.put("dictVideoInfoId", dictVideoInfoId);
        // Buyers use the user endpoint with the class id from the course bean; others use the
        // general endpoint with only the lesson id.
        if (userBuyType == 1) {
            map.put("classParentId", bean.getClassId());
            path = "api/class/findUserVideoUrl";
        } else {
            path = "api/class/findVideoUrl";
        }
        // Each new URL gets one retry on error, see the STATE_ERROR branch.
        isReplay = true;
        NovateUtils.getInstance().Post(mContext, path, map, true, new NovateUtils.setRequestReturn<FindVideoUrl>() {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(FindVideoUrl findVideoUrl) {
                Map<String, String> headers = new HashMap<>();
                headers.put("referer", "http://" + UserConfig.getUser().getHostName());
                // The request headers carry a referer built from the user's host name.
                mVideoView.setUrl(findVideoUrl.getData().getVideoUrl(), headers);
                videoUrl = findVideoUrl.getData().getVideoUrl();
                // release drops the previous lesson's player but keeps the URL just set, so the
                // start below plays the new lesson from scratch.
                mVideoView.release();
                isInit = true;
                // Starts only while the screen is resumed. Otherwise the URL waits for a later
                // start.
                if(curriculumDetailsActivity != null){
                    mVideoView.start();
                }
                // Only buyers get this listener. For others nothing seeks, saves progress or moves
                // to the next lesson.
                if (userBuyType == 1) {
                    mVideoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
                        @Override
                        public void onPlayerStateChanged(int playerState) {
                        }
                        @Override
                        public void onPlayStateChanged(int playState) {
                            // State 3 is playing. The seek order is as follows. After returning
                            // from another screen, jump to Const.currentPosition, which onPause
                            // stored in milliseconds. Otherwise use the progress passed in the
                            // intent, once, and then clear it. Otherwise use the server's
                            // learnLength. Both of the last two are seconds, so "125" becomes
                            // seekTo(125000), on the first playing state only (isInit), so a
                            // pause and resume does not jump back. A value that is not a number
                            // is only logged and no seek happens.
                            if(playState==3){   //进行播放
                                if("1".equals(isBackActivity)){
                                    mVideoView.seekTo(Const.currentPosition);
                                    isBackActivity = "0";
                                }else if(isInit){
                                    Log.d("tag","currentLearningVideoLength====================="+currentLearningVideoLength);
                                    try {
                                        if(Validate.isEmpty(currentLearningVideoLength)){
                                            mVideoView.seekTo(Long.parseLong(findVideoUrl.getData().getLearnLength())*1000);
                                        }else{
                                            mVideoView.seekTo(Long.parseLong(currentLearningVideoLength)*1000);
                                            currentLearningVideoLength = "";
                                        }
                                        isInit = false;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }else if(playState == VideoView.STATE_PLAYBACK_COMPLETED){ //播放完成
                                RLog.e(TAG,TimeUtil.change(mVideoView.getCurrentPosition()/1000)+"   STATE_PLAYBACK_COMPLETED");
                                // 对录播进行自动播放
                                if (("1").equals(videoType)){
                                    // 1录播  4回放
                                    // 记录播放的位置
                                    saveUserLearnRate(dictVideoInfoId,listBeans.get(index).getVideoLength() ,false,"0");
                                    // On completion the lesson's full videoLength is saved, not
                                    // the current position, so a finished lesson records as fully
                                    // watched. Then index moves on. Past the last lesson, for
                                    // example index 4 of 5 becoming 5, nothing more plays.
                                    String threeClassifyId = listBeans.get(index).getThreeClassifyId();
                                    index ++;
                                 if(index< listBeans.size()){
                                     classScheduleFragment.scrollToPos(index);
                                    String nextVideoInfoId = listBeans.get(index).getDictVideoInfoId();
                                    videoCatalog = listBeans.get(index).getVideoCatalog();
                                     String threeClassifyId1 = listBeans.get(index).getThreeClassifyId();
                                    // Example: groups A, A, B. Finishing the second A lesson moves
                                    // to B, so the header jumps to B's position from getOneIndex,
                                    // which falls back to 0 for an unknown group, and the lesson
                                    // list is rebuilt for B.
                                    if(!threeClassifyId1.equals(threeClassifyId)){
                                        int oneIndex = getOneIndex(threeClassifyId1);
                                        headAdapter.setPosition(oneIndex);
                                        headAdapter.notifyDataSetChanged();
                                        FindClassVideoList.DataBean item = headAdapter.getItem(oneIndex);
                                        adapter.setNewData(new ClassScheduleFragment().getList(item.getThreeClassifyName(), item.getFourClassifyVOList()));
                                    }
                                    adapter.setDictVideoInfoId(nextVideoInfoId);
                                    adapter.notifyDataSetChanged();
                                    // Recursing fetches and starts the next lesson, with a fresh
                                    // listener, retry flag and seek.
                                    findVideoUrl(nextVideoInfoId);
                                 }
                                }else if("4".equals(videoType)){ // 回放
                                    // Replay follows the same steps with liveIndex, plus a toast
                                    // when the last replay ends.
                                    if(liveIndex <liveListBeans.size()){
                                        String threeClassifyId = liveListBeans.get(liveIndex).getThreeClassifyId();
                                        saveUserLearnRate(dictVideoInfoId,liveListBeans.get(liveIndex).getVideoLength() ,false,"1");
                                       liveIndex ++;
                                       if( liveIndex<liveListBeans.size()){
                                       liveCatalogFragment.scrollToPos(liveIndex);
                                       String nextVideoInfoId = liveListBeans.get(liveIndex).getDictVideoInfoId();
                                       videoCatalog  = liveListBeans.get(liveIndex).getVideoCatalog();
                                           String threeClassifyId1 = liveListBeans.get(liveIndex).getThreeClassifyId();
                                           if(!threeClassifyId1.equals(threeClassifyId)){
                                           int oneIndex = getLiveOneIndex(threeClassifyId1);
                                               liveHeadAdapter.setPosition(oneIndex);
                                               liveHeadAdapter.notifyDataSetChanged();
                                               LiveCatalogBean liveCatalogBean = liveHeadAdapter.getItem(oneIndex);
                                               lAdapter.setNewData(new LiveCatalogFragment().getList(liveCatalogBean.getThreeClassifyName(), liveCatalogBean.getFourClassifyVOList()));
                                           }
                                           lAdapter.setDictVideoInfoId(nextVideoInfoId);
                                           lAdapter.notifyDataSetChanged();
                                           findVideoUrl(nextVideoInfoId);
                                       }else{
                                         ToastUtils.Toast(CurriculumDetailsActivity.this,"回放播放完成");
                                       }
                                    }else{
                                      ToastUtils.Toast(CurriculumDetailsActivity.this,"回放播放完成");
                                    }
                                }
                            }else if (playState == VideoView.STATE_PAUSED){ // 暂停播放
                                // A pause saves whole seconds; for example, 125400 ms is sent as
                                // "125". The save type follows videoType: "0" recorded, "1"
                                // replay.
                                if ("1".equals(videoType)){
                                    saveUserLearnRate(dictVideoInfoId,Long.toString(mVideoView.getCurrentPosition()/1000),false,"0");
                                }else if("4".equals(videoType)){
                                    saveUserLearnRate(dictVideoInfoId,Long.toString(mVideoView.getCurrentPosition()/1000),false,"1");
                                }
                            }else if (playState == VideoView.STATE_ERROR) { // 播放地址失败,创建播放器重新进行播放
                                // The first error after each fetch rebuilds the player with
                                // IjkPlayerFactory and restarts the same URL. The factory goes
                                // back to AndroidMediaPlayerFactory right after start(), and
                                // isReplay false stops a second error from restarting again.
                                if(isReplay){
                                    mVideoView.setPlayerFactory(IjkPlayerFactory.create());
                                    mVideoView.setUrl(findVideoUrl.getData().getVideoUrl(), headers);//video-第一次创建千万不要走到错误这里
                                    mVideoView.release();
                                    mVideoView.start();
                                    mVideoView.setPlayerFactory(AndroidMediaPlayerFactory.create());
                                    isReplay = false;
                                }
                                // Progress is saved on every error, retried or not.
                                if ("1".equals(videoType)){
                                    saveUserLearnRate(dictVideoInfoId,Long.toString(mVideoView.getCurrentPosition()/1000),false,"0");
                                }else if("4".equals(videoType)){
                                    saveUserLearnRate(dictVideoInfoId,Long.toString(mVideoView.getCurrentPosition()/1000),false,"1");
                                }
                            }
                        }
                    });
                }
                // Only status "1" loads a watermark here; any other status leaves the current
                // images alone.
                if (findVideoUrl.getData().getVideoWatermarkStatus().equals("1")) {
                    GlideUtils.loadRoundIMG(mContext, controller.image_watermark_1, findVideoUrl.getData().getVideoWatermarkUrl(), 0);
                    GlideUtils.loadRoundIMG(mContext, controller.image_watermark_2, findVideoUrl.getData().getVideoWatermarkUrl(), 0);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 196 is used for the handout and download screens. Coming back from them
            // makes the next playing state seek to the position saved in onPause.
            case 196:
                isBackActivity = "1";
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed here. The floating window and the player get the first
            // chance, just as in onBackPressed.
            if (mPIPManager.onBackPress() || (mVideoView != null && mVideoView.onBackPressed())) {
                return true;
            }

            // Only userBuyType 2 closes at once. Every other value, including 3, goes through the
            // progress save when the position is not exactly 0 ms.
            if(this.userBuyType == 2){
                finish();
            }else{
                // When a save is needed, the page closes from the save callback. If the save is
                // debounced, has no lesson id or fails, the page stays open.
                if (mVideoView.getCurrentPosition() == 0) {
                    finish();
                }else{
                    if ("1".equals(videoType)){
                        saveUserLearnRate(dictVideoInfoId,Long.toString(mVideoView.getCurrentPosition()/1000),true,"0");
                    }else{
                        saveUserLearnRate(dictVideoInfoId,Long.toString(mVideoView.getCurrentPosition()/1000),true,"1");
                    }
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 微信分享
     *
     * @param platform 分享平台
     */
    private void getYouMeng(SHARE_MEDIA platform) {
        try {
            // The shared link carries the class id and the sharer's mobile on the user's host
            // name.
            String targetUrl = "http://" + UserConfig.getUser().getHostName() + "/#/broadcastdetail?itemid=" + classId + "&reUserMobile=" + UserConfig.getUser().getMobile();
            UMImage image = new UMImage(mContext, R.drawable.share_logo);
            UMWeb web = new UMWeb(targetUrl);
            web.setTitle("我在这学习名师课程哦");//标题
            web.setThumb(image);  //缩略图
            web.setDescription("我在这里听课，我在这里做题，我在这里快乐通过考试！");//描述
            new ShareAction((Activity) mContext)
                    .withMedia(web)
                    .setPlatform(platform)//传入平台
                    .setCallback(umShareListener)//回调监听器
                    .share();
        } catch (Exception e) {
            // Any failure while building or starting the share is only logged.
            RLog.e(TAG,"分享报错");
        }

    }

    /**
     * 友盟回调监听
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            ToastUtils.Toast(mContext, "分享成功");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The failure toast depends on whether WeChat is installed. The throwable, if any, is
            // only logged.
            if (ShareImageViewUtils.isWeixinAvilible(mContext)) {
                ToastUtils.Toast(mContext, "分享失败");
            } else {
                ToastUtils.Toast(mContext, "未安装微信，无法分享");
            }
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.Toast(mContext, "分享取消了");

        }
    };

    /**
     * 保存播放进度
     * @param id 课节id
     * @param length 已观看长度（秒）
     * @param isFinish 保存成功后是否关闭页面
     * @param type 0录播 1回放
     */
    private void saveUserLearnRate(String id,String length,boolean isFinish,String type){
        // Saves share one debounce window with other calls that pass no id, so a save right after
        // another save is dropped. Nothing is sent when id is empty.
        if (ButtonUtils.isFastDoubleClick()) {
            // 防抖处理
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The body carries the lesson, the class as classParentId, the watched length in seconds
        // and the type.
        if(!Validate.isEmpty(id)){
            map.put("dictVideoInfoId", id);
            map.put("classParentId", classId);
            map.put("learnLength", length);
            map.put("type", type);
            NovateUtils.getInstance().Post(mContext, "api/userCenter/saveUserLearnRate", map, true, new NovateUtils.setRequestReturn<Object>() {
                @Override
                public void onSuccee(Object result) {
                    // Only a successful save closes the page, with a slide-out animation. A failed
                    // save is ignored, so the page stays open.
                    if(isFinish){
                        finish();
                        overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right);
                    }
                }

                @Override
                public void onError(com.tamic.novate.Throwable e) {
                }
            });
        }

    }

    /**
     * 查找一级列表下标
     * @param threeClassifyId
     * @return
     */
    public int getOneIndex(String threeClassifyId){
        // Returns 0 both for a match at the first group and for no match. An unknown id therefore
        // selects the first group.
        int index = 0;
        for (int i = 0;i<dataBeans.size();i++){
          if(threeClassifyId.equals(dataBeans.get(i).getThreeClassifyId())){
              index = i;
              break;
          }
        }
        return  index;
    }
    public int getLiveOneIndex(String threeClassifyId){
    // Same search over liveDataBeans, also falling back to 0.
    int index = 0;
    for (int i = 0;i<liveDataBeans.size();i++){
        if(threeClassifyId.equals(liveDataBeans.get(i).getThreeClassifyId())){
            index = i;
            break;
        }
    }
     return index;
    }

    /**
     * 录播目录加载完成后回调，按传入的课节定位并播放
     */
    @Override
    public void setValus(List<FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean> list, List<FindClassVideoList.DataBean> dataBeans, ClassScheduleAdapter adapter, HeadClassScheduleAdapter headAdapter) {
        // The fragment's lists and adapters are kept so autoplay can move through the recorded
        // catalog from this activity.
        this.listBeans = list;
        this.dataBeans = dataBeans;
        this.adapter = adapter;
        this.headAdapter = headAdapter;
       // Only a classify id with a non-empty threeClassifyId leads to automatic playback.
       // Otherwise the lists are just stored.
       if(!Validate.isEmptyOrStrEmpty(currentClassifyId)){
          // 如果listBeans不为空根据dictVideoInfoId查找到播放的视频  根据视频id设置默认显示的名称
          if( !Validate.isEmpty(currentClassifyId.getThreeClassifyId())){
              for (int i = 0;i<listBeans.size();i++){
                  if( listBeans.get(i).getDictVideoInfoId().equals(currentLearningVideoId)){
                      videoCatalog = listBeans.get(i).getVideoCatalog();
                      lay_jindu.setVisibility(View.VISIBLE);
                      tev_jindu.setText(listBeans.get(i).getLearnRate()+"%");
                      tev_videoname.setText(listBeans.get(i).getVideoName());
                      break;
                  }
              }
              // 播放
              dictVideoInfoId = currentLearningVideoId;
              getIndex(currentLearningVideoId);
              // getIndex has just set index, which this variant's completion handler relies on,
              // since findVideoUrl1 never searches the list itself.
              findVideoUrl1(currentLearningVideoId);
          }
       }
    }


    /**
     * 播放课节
     * @param dictVideoInfoId
     */
    private void findVideoUrl1(String dictVideoInfoId) {
        // An empty id sends nothing.
        if(Validate.isEmpty(dictVideoInfoId)){
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("dictVideoInfoId", dictVideoInfoId);
        // Always uses the buyer endpoint and the course bean, so course info must have arrived.
        map.put("classParentId", bean.getClassId());
        isReplay = true;
        NovateUtils.getInstance().Post(mContext,"api/class/findUserVideoUrl", map, true, new NovateUtils.setRequestReturn<FindVideoUrl>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }
            @Override
            public void onSuccee(FindVideoUrl findVideoUrl) {
                Map<String, String> header = new HashMap<>();
                header.put("referer", "http://" + UserConfig.getUser().getHostName());
                videoUrl = findVideoUrl.getData().getVideoUrl();
                // Unlike findVideoUrl, there is no release before start, so the existing player
                // moves to this URL.
                mVideoView.setUrl(findVideoUrl.getData().getVideoUrl(), header);
                if(curriculumDetailsActivity !=null){
                    mVideoView.start();
                }
                isInit = true;
                // Highlights the lesson and expands the recorded catalog so it is visible.
                adapter.setDictVideoInfoId(dictVideoInfoId);
                adapter.notifyDataSetChanged();
                adapter.expandAll();
                // Attached for every buyer state, unlike findVideoUrl. videoType is not set here,
                // so it keeps the value chosen by initViewPager or the tabs.
                mVideoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
                    @Override
                    public void onPlayerStateChanged(int playerState) {
                    }
                    @Override
                    public void onPlayStateChanged(int playState) {
                        if(playState==3){   //进行播放
                            if("1".equals(isBackActivity)){
                                mVideoView.seekTo(Const.currentPosition);
                                isBackActivity = "0";
                            }else{
                                Log.d("tag","isInit+++++++++++++++++++++"+ isInit);
                                try {
                                    // isInit is true only for the first playing state after this
                                    // request, so the intent's progress is used at most once.
                                    // Later playing states, as after a pause, keep their position.
                                    if(isInit){
                                        if(Validate.isEmpty(currentLearningVideoLength)){
                                            mVideoView.seekTo(Long.parseLong(findVideoUrl.getData().getLearnLength())*1000);
                                        }else{
                                            mVideoView.seekTo(Long.parseLong(currentLearningVideoLength)*1000);
                                            currentLearningVideoLength = "";
                                        }
                                        isInit = false;
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }else if(playState == VideoView.STATE_PLAYBACK_COMPLETED){ //播放完成
                            RLog.e(TAG,TimeUtil.change(mVideoView.getCurrentPosition()/1000)+"   STATE_PLAYBACK_COMPLETED");
                            // 1录播  4回放
                            if (("1").equals(videoType)){
                                Log.d("tag","xxxxxxxxxxxxxxxxxxxxxxx======1111111111111============"+dictVideoInfoId);
                                // Completion works as in findVideoUrl, but it also refreshes the
                                // progress row with the next lesson's name and rate.
                                saveUserLearnRate(dictVideoInfoId,listBeans.get(index).getVideoLength() ,false,"0");
                                String threeClassifyId = listBeans.get(index).getThreeClassifyId();
                                index ++;
                                if(index< listBeans.size()){
                                    classScheduleFragment.scrollToPos(index);
                                    lay_jindu.setVisibility(View.VISIBLE);
                                    String nextVideoInfoId = listBeans.get(index).getDictVideoInfoId();
                                    Log.d("tag","xxxxxxxxxxxxxxxxxxxxxxx==========22222222222222222222========"+nextVideoInfoId);
                                    tev_jindu.setText(listBeans.get(index).getLearnRate()+"%");
                                    tev_videoname.setText(listBeans.get(index).getVideoName());
                                    videoCatalog = listBeans.get(index).getVideoCatalog();
                                    Log.d("tag","++++++++++++++++++++++++++" + videoCatalog);
                                    String threeClassifyId1 = listBeans.get(index).getThreeClassifyId();
                                    // A group change moves the header and rebuilds the lesson list
                                    // for the new group, as in findVideoUrl.
                                    if(!threeClassifyId1.equals(threeClassifyId)){
                                        int oneIndex = getOneIndex(threeClassifyId1);
                                        headAdapter.setPosition(oneIndex);
                                        headAdapter.notifyDataSetChanged();
                                        FindClassVideoList.DataBean item = headAdapter.getItem(oneIndex);
                                        adapter.setNewData(new ClassScheduleFragment().getList(item.getThreeClassifyName(), item.getFourClassifyVOList()));
                                    }
                                    adapter.setDictVideoInfoId(nextVideoInfoId);
                                    adapter.notifyDataSetChanged();
                                    findVideoUrl(nextVideoInfoId);
                                }
                            }else if("4".equals(videoType)){ // 回放
                                if(liveIndex <liveListBeans.size()){
                                    String threeClassifyId = liveListBeans.get(liveIndex).getThreeClassifyId();
                                    saveUserLearnRate(dictVideoInfoId,liveListBeans.get(liveIndex).getVideoLength() ,false,"1");
                                    liveIndex ++;
                                    if( liveIndex<liveListBeans.size()){
                                        liveCatalogFragment.scrollToPos(liveIndex);
                                        lay_jindu.setVisibility(View.VISIBLE);
                                        String nextVideoInfoId = liveListBeans.get(liveIndex).getDictVideoInfoId();
                                        videoCatalog  = liveListBeans.get(liveIndex).getVideoCatalog();
                                        tev_jindu.setText(liveListBeans.get(liveIndex).getLearnRate()+"%");
                                        tev_videoname.setText(liveListBeans.get(liveIndex).getVideoName());
                                        String threeClassifyId1 = liveListBeans.get(liveIndex).getThreeClassifyId();
                                        if(!threeClassifyId1.equals(threeClassifyId)){
                                            int oneIndex = getLiveOneIndex(threeClassifyId1);
                                            liveHeadAdapter.setPosition(oneIndex);
                                            liveHeadAdapter.notifyDataSetChanged();
                                            LiveCatalogBean liveCatalogBean = liveHeadAdapter.getItem(oneIndex);
                                            lAdapter.setNewData(new LiveCatalogFragment().getList(liveCatalogBean.getThreeClassifyName(), liveCatalogBean.getFourClassifyVOList()));
                                        }
                                        lAdapter.setDictVideoInfoId(nextVideoInfoId);
                                        lAdapter.notifyDataSetChanged();
                                        findVideoUrl(nextVideoInfoId);
                                    }else{
                                        ToastUtils.Toast(CurriculumDetailsActivity.this,"回放播放完成");
                                    }
                                }else{
                                    ToastUtils.Toast(CurriculumDetailsActivity.this,"回放播放完成");
                                }
                            }
                        }else if (playState == VideoView.STATE_PAUSED){ // 暂停播放
                            if ("1".equals(videoType)){
                                saveUserLearnRate(dictVideoInfoId,Long.toString(mVideoView.getCurrentPosition()/1000),false,"0");
                            }else if("4".equals(videoType)){
                                saveUserLearnRate(dictVideoInfoId,Long.toString(mVideoView.getCurrentPosition()/1000),false,"1");
                            }
                        }else if (playState == VideoView.STATE_ERROR) { // 播放地址失败,创建播放器重新进行播放
                            // One retry per fetch with the Ijk player, then the default factory
                            // again, as in findVideoUrl.
                            if(isReplay){
                                mVideoView.setPlayerFactory(IjkPlayerFactory.create());
                                mVideoView.setUrl(findVideoUrl.getData().getVideoUrl(), header);//video-第一次创建千万不要走到错误这里
                                mVideoView.release();
                                mVideoView.start();
                                mVideoView.setPlayerFactory(AndroidMediaPlayerFactory.create());
                                isReplay = false;
                            }
                            if ("1".equals(videoType)){
                                saveUserLearnRate(dictVideoInfoId,Long.toString(mVideoView.getCurrentPosition()/1000),false,"0");
                            }else if("4".equals(videoType)){
                                saveUserLearnRate(dictVideoInfoId,Long.toString(mVideoView.getCurrentPosition()/1000),false,"1");
                            }
                        }
                    }
                });
                if (findVideoUrl.getData().getVideoWatermarkStatus().equals("1")) {
                    GlideUtils.loadRoundIMG(mContext, controller.image_watermark_1, findVideoUrl.getData().getVideoWatermarkUrl(), 0);
                    GlideUtils.loadRoundIMG(mContext, controller.image_watermark_2, findVideoUrl.getData().getVideoWatermarkUrl(), 0);
                }

            }
        });
    }

    @Override
    public void setLiveValus(List<LiveCatalogBean.TwoLiveCatalogListBean.ThreeLiveCatalogListBean.FourLiveCatalogListBean> list, List<LiveCatalogBean> liveDataBeans, LiveCatalogAdapter lAdapter, LiveCatalogHeadAdapter liveHeadAdapter) {
        // The live catalog's lists and adapters are kept for replay autoplay and for the
        // MONITOR_VIDEO_START event.
        this.liveListBeans = list;
        this.liveDataBeans = liveDataBeans;
        this.lAdapter = lAdapter;
        this.liveHeadAdapter = liveHeadAdapter;
        if(!Validate.isEmptyOrStrEmpty(currentClassifyId)) {
             // 如果listBeans不为空根据dictVideoInfoId查找到播放的视频  根据视频id设置默认显示的名称
            if(!Validate.isEmpty(currentClassifyId.getThreeClassifyId())){
                for (int i = 0;i<liveListBeans.size();i++){
                    if( liveListBeans.get(i).getDictVideoInfoId().equals(currentLearningVideoId)){
                        videoCatalog = liveListBeans.get(i).getVideoCatalog();
                        lay_jindu.setVisibility(View.VISIBLE);
                        tev_jindu.setText(liveListBeans.get(i).getLearnRate()+"%");
                        tev_videoname.setText(liveListBeans.get(i).getVideoName());
                        break;
                    }
                }
                // 播放
                dictVideoInfoId = currentLearningVideoId;
                getLiveIndex(currentLearningVideoId);
                // sIndex is still 0 unless getFreeId has run; it then holds the matched group or
                // the group count.
                liveHeadAdapter.setPosition(sIndex);
                liveHeadAdapter.notifyDataSetChanged();
                lAdapter.setDictVideoInfoId(dictVideoInfoId);
                lAdapter.notifyDataSetChanged();
                lAdapter.expandAll();
                // Fetches and starts with the current videoType, which initViewPager set from
                // tabIndex.
                findVideoUrl(currentLearningVideoId);
            }
        } else {
            // Without a target lesson, the first free replay is only preloaded here. tv_guankan or
            // MONITOR_VIDEO_START starts it later, and an empty id loads nothing.
            findVideoUrl(getLiveFreeId(list), "1");
        }
    }

    /**
     * 已购买时返回直播目录第一个课节id，否则返回第一个免费课节id
     * @param list
     * @return
     */
    public String getLiveFreeId(List<LiveCatalogBean.TwoLiveCatalogListBean.ThreeLiveCatalogListBean.FourLiveCatalogListBean> list){
        // Buyers take the first live lesson, so the list must not be empty. getLiveFreeId does not
        // touch lives here, so it keeps its previous value.
        if(userBuyType == 1) {
            isLiveFreeId = list.get(0).getDictVideoInfoId();
            return isLiveFreeId;
        }else{
            // Only the first lesson of the first package of the first sub-group in each group is
            // checked. Example: if group 2's first lesson has isFree "0", lives ends at 2.
            for ( lives =0;lives<liveDataBeans.size();lives++){
                LiveCatalogBean.TwoLiveCatalogListBean.ThreeLiveCatalogListBean.FourLiveCatalogListBean videoInfo = liveDataBeans.get(lives).getFourClassifyVOList().get(0).getClassVideoPackageListVOList().get(0).getClassVideoInfoVOList().get(0);
                String isFree = String.valueOf(videoInfo.getIsFree());
                if(!Validate.isEmpty(isFree) && "0".equals(isFree)){
                    isLiveFreeId = videoInfo.getDictVideoInfoId();
                    return  isLiveFreeId;
                }
            }
        }
        // No match returns "", and lives is left equal to the group count.
        return "";
    }

    public String getFreeId(){
      // Same first-lesson scan over the recorded groups. On a match, sIndex keeps the group
      // position; with no match it ends at the group count.
      for ( sIndex =0;sIndex<dataBeans.size();sIndex++){
          FindClassVideoList.DataBean.FourClassifyVOListBean fourClassify = dataBeans.get(sIndex).getFourClassifyVOList().get(0);
          FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean videoPackage = fourClassify.getClassVideoPackageListVOList().get(0);
          FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean videoInfo = videoPackage.getClassVideoInfoVOList().get(0);
          String isFree = videoInfo.getIsFree();
        if(!Validate.isEmpty(isFree) && "0".equals(isFree)){
            isFreeId = videoInfo.getDictVideoInfoId();
            return  isFreeId;
          }
      }
      return "";
    }

    /**
     * This loads a lesson without playing it. The URL is set and the old player released, so a
     * later start() plays it. types "1" highlights the lesson in the live catalog at group lives
     * and any other value in the recorded catalog at group sIndex. An empty id does nothing.
     */
    private void findVideoUrl(String dictVideoInfoId,String types) {
        if(Validate.isEmpty(dictVideoInfoId)){
            return;
        }
        // Writes the static lesson id but leaves index and liveIndex alone. No listener is
        // attached here, so only start() paths elsewhere play this URL.
        this.dictVideoInfoId = dictVideoInfoId;
        String path = "";
        HashMap<String, Object> map = new HashMap<>();
        map.put("dictVideoInfoId", dictVideoInfoId);
        if (userBuyType == 1) {
            map.put("classParentId", bean.getClassId());
            path = "api/class/findUserVideoUrl";
        } else {
            path = "api/class/findVideoUrl";
        }
        isReplay = true;
        NovateUtils.getInstance().Post(mContext, path, map, true, new NovateUtils.setRequestReturn<FindVideoUrl>() {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(FindVideoUrl findVideoUrl) {
                Map<String, String> headers = new HashMap<>();
                headers.put("referer", "http://" + UserConfig.getUser().getHostName());
                videoUrl = findVideoUrl.getData().getVideoUrl();
                mVideoView.setUrl(findVideoUrl.getData().getVideoUrl(), headers);
                // Only the previous player is dropped; the URL stays set for a later start().
                mVideoView.release();
                // lives and sIndex come from the free-lesson scans. With lives 2, the live header
                // moves to group 2 and expandAll receives 3.
                if("1".equals(types)){
                    liveHeadAdapter.setPosition(lives);
                    liveHeadAdapter.notifyDataSetChanged();
                    lAdapter.expandAll(lives+1,true);
                    lAdapter.setDictVideoInfoId(dictVideoInfoId);
                    lAdapter.notifyDataSetChanged();
                }
                else{
                    headAdapter.setPosition(sIndex);
                    headAdapter.notifyDataSetChanged();
                    adapter.expandAll(sIndex+1,true);
                    adapter.setDictVideoInfoId(dictVideoInfoId);
                    adapter.notifyDataSetChanged();
                }
                if (findVideoUrl.getData().getVideoWatermarkStatus().equals("1")) {
                    GlideUtils.loadRoundIMG(mContext, controller.image_watermark_1, findVideoUrl.getData().getVideoWatermarkUrl(), 0);
                    GlideUtils.loadRoundIMG(mContext, controller.image_watermark_2, findVideoUrl.getData().getVideoWatermarkUrl(), 0);
                }
            }
        });
    }

    /**
     * 广播事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        // Both liveAndRecord branches below run the same steps.
        if (msg.getKeysEnum() == EventKeys.MONITOR_VIDEO_START) {//进行直播播放

            if(liveAndRecord == 1){
                // Buyers play the first replay lesson with videoType "4". A later completion then
                // continues through liveListBeans.
                if(userBuyType == 1){
                    if(Validate.isNotEmpty(liveListBeans)){
                        videoType = "4";
                        lAdapter.setDictVideoInfoId(liveListBeans.get(0).getDictVideoInfoId());
                        lAdapter.notifyDataSetChanged();
                        findVideoUrl(liveListBeans.get(0).getDictVideoInfoId());
                    }else{
                        ToastUtils.Toast(mContext, "暂无回放视频");
                    }
                }else{
                    // Non-buyers can only start the URL that setLiveValus preloaded. An empty
                    // videoUrl or an empty live catalog gets a toast instead.
                    if(Validate.isNotEmpty(liveListBeans)){
                        if(Validate.isEmpty(videoUrl)){
                            ToastUtils.Toast(mContext, "暂无直播课免费视频，请选择录播课免费视频");
                        }else{
                            mVideoView.start();
                        }
                    }else{
                        ToastUtils.Toast(mContext, "暂无直播课视频，请选择录播课免费视频");
                    }
                }
            }else{

                if(userBuyType == 1){
                  if(Validate.isNotEmpty(liveListBeans)){
                      videoType = "4";
                      lAdapter.setDictVideoInfoId(liveListBeans.get(0).getDictVideoInfoId());
                      lAdapter.notifyDataSetChanged();
                      findVideoUrl(liveListBeans.get(0).getDictVideoInfoId());
                  }else{
                      ToastUtils.Toast(mContext, "暂无回放视频");
                  }
                }else{
                    if(Validate.isNotEmpty(liveListBeans)){
                        if(Validate.isEmpty(videoUrl)){
                            ToastUtils.Toast(mContext, "暂无直播课免费视频，请选择录播课免费视频");
                        }else{
                            mVideoView.start();
                        }
                    }else{
                        ToastUtils.Toast(mContext, "暂无直播课视频，请选择录播课免费视频");
                    }
                }
            }
        }else if (msg.getKeysEnum() == EventKeys.UPDATE_SEEKTO) {  //监听直播切换到录播进行更新进度条
            // The message must hold a Long; the player seeks to it after resuming.
            mVideoView.resume();
            Long time = (Long) msg.getMessage();
            mVideoView.seekTo(time);
        }
    }


    @Override
    protected boolean isShowTitleView() {
        // The shared base title bar is turned off for this screen.
        return false;
    }

    @Override
    protected int setLayoutRes() {
        // Layout holding every view looked up in findViews.
        return R.layout.activity_curriculum_details;
    }

}
