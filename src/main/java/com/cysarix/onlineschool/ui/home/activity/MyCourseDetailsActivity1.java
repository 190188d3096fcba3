/*
 * Runs a course study screen that plays a class's recorded videos and shows a catalog tab, a
 * question tab and a notes tab below the player. findViews reads the launch extras, binds views
 * and adapters, registers on EventBus and asks for the class info; that response fills the header
 * and builds the tabs. The schedule fragment then calls setValus with the flat video list and its
 * adapters, and setValus picks a starting video and loads it through findVideoUrl1. Later switches
 * come from schedule events or from playback completion, and each first saves progress through
 * saveUserLearnRate and then requests the next video's URL. The static dictVideoInfoId and
 * videoCatalog hold the loaded video so other screens can read them through the getters.
 */
package com.cysarix.onlineschool.ui.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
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
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.global.Const;
import com.jiangjun.library.ui.adapter.FindAdapter;
import com.jiangjun.library.ui.base.BaseActivity;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.RLog;
import com.jiangjun.library.utils.StringUtil;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.curriculum.activity.DownloadDirectoryActivity;
import com.cysarix.onlineschool.ui.curriculum.activity.HandoutActivity;
import com.cysarix.onlineschool.ui.curriculum.adapter.CurriculumDetailsItemAdapter;
import com.cysarix.onlineschool.ui.curriculum.adapter.HeadClassScheduleAdapter;
import com.cysarix.onlineschool.ui.curriculum.model.FindClassInfo;
import com.cysarix.onlineschool.ui.curriculum.model.FindClassVideoList;
import com.cysarix.onlineschool.ui.curriculum.model.FindVideoUrl;
import com.cysarix.onlineschool.ui.home.adapter.MyClassScheduleAdapter;
import com.cysarix.onlineschool.ui.home.fragment.MyAnswerFragment;
import com.cysarix.onlineschool.ui.home.fragment.MyClassScheduleFragment;
import com.cysarix.onlineschool.ui.home.fragment.NoteFragment;
import com.cysarix.onlineschool.ui.home.model.FindOfficeLivePageList;
import com.cysarix.onlineschool.ui.login.HomeWebActivity;
import com.cysarix.onlineschool.utils.ActivityUtils;
import com.cysarix.onlineschool.utils.PIPManager;
import com.cysarix.onlineschool.utils.RangerEvent;
import com.cysarix.onlineschool.utils.ShareImageViewUtils;
import com.cysarix.onlineschool.widget.DialogHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * Handles clicks for the header buttons itself, and implements the schedule fragment's callback so
 * the fragment can hand over its video lists and adapters once it has loaded them.
 */
public class MyCourseDetailsActivity1 extends BaseActivity implements View.OnClickListener, MyClassScheduleFragment.CallBackInterface {
    private ImageView back, download, share;
    private TextView examinationtime;
    private TextView kcjs;
    private LinearLayout lay_jindu;
    private TextView handout;
    Subscription subscription;

    private TextView tv_coursename;
    private TextView tv_name;
    private TextView tev_jindu;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_sign_up;
    private RecyclerView recycler_type_1;
    private RecyclerView recycler_type_2;
    private RecyclerView recycler_type_3;
    private CurriculumDetailsItemAdapter adapter_1;
    private CurriculumDetailsItemAdapter adapter_2;
    private CurriculumDetailsItemAdapter adapter_3;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Position in listBeans of the video now playing. getIndex sets it, and the completion
     * listener advances it by one.
     */
    int index = 0;
    private String videoUrl;
    private String videoLength;
    private SpeedView mSpeedView;
    /**
     * Top-level groups shown in the horizontal head strip. setValus replaces this list, and
     * getOneIndex searches it when playback crosses into another group.
     */
    List<FindClassVideoList.DataBean> dataBeans = new ArrayList<>();
    private HeadClassScheduleAdapter headAdapter;
    private MyClassScheduleAdapter adapter;


    private RecyclerView recyclerView, recycler_head;


    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    MyClassScheduleFragment myClassScheduleFragment;
    private AppBarLayout appBarLayout;
    /**
     * Static, so any instance's getters return the id and catalog of the video most recently
     * loaded. findViews clears dictVideoInfoId so a new screen does not start with the previous
     * screen's video.
     */
    static String dictVideoInfoId, videoCatalog;
    private boolean isInit;
    /**
     * The video to resume, taken from the launch extras. It is used for saving progress on exit
     * until a video has been loaded, and for picking the starting video in setValus.
     */
    String currentLearningVideoId;
    String currentLearningVideoLength = "";
    String currentLearningVideoName = "";
    FindOfficeLivePageList.currentClassifyIdBean currentClassifyId;
    /**
     * Every video of the class in playback order, as flattened by the schedule fragment. The
     * completion listener walks it by index.
     */
    List<FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean> listBeans = new ArrayList<>();

    private FindClassInfo.DataBean bean;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_my_course;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected boolean isShowTitleView() {
        return false;
    }


    /**
     * Holds "0" or "1". It is set to "1" when the screen comes back from the background or from a
     * request-196 screen, and reset to "0" in onDestroy.
     */
    String isBackActivity = "0";

    private PIPManager mPIPManager;

    static MyCourseDetailsActivity1 myCourseDetailsActivity1;

    /**
     * Returns the static field, and stores a newly constructed object in it first when it is null.
     * The getters below only read static fields, so they give the same answer on any instance.
     */
    public static MyCourseDetailsActivity1 getInstance() {
        if (myCourseDetailsActivity1 == null) {
            myCourseDetailsActivity1 = new MyCourseDetailsActivity1();
        }
        return myCourseDetailsActivity1;
    }

    /**
     * Returns the catalog of the loaded video. The question screen receives the same value from
     * the question button.
     */
    public String getvideoCatalog() {
        Log.d("tag", "目录名称是===========" + videoCatalog);
        return videoCatalog;
    }

    public String getdictVideoInfoId() {
        return dictVideoInfoId;
    }

    /**
     * On the back key, extraValue is treated as the play position in milliseconds. If it is 0, the
     * screen closes without saving. Otherwise the position is divided into whole seconds (125400
     * becomes "125") and saved for the loaded video, or for the launch video when none is loaded.
     * That save's success callback finishes the screen. Returning true consumes the key, so
     * onBackPressed is not reached from it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AliyunVodPlayerView.extraValue == 0) {
                finish();
            } else {

                if (Validate.isEmpty(dictVideoInfoId)) {
                    if (Validate.isEmpty(currentLearningVideoId)) {

                        finish();


                    } else {
                        // No video has been loaded yet, so the position is credited to the video
                        // the screen was launched for.
                        saveUserLearnRate(currentLearningVideoId, Long.toString(AliyunVodPlayerView.extraValue / 1000), true);

                    }
                } else {
                    saveUserLearnRate(dictVideoInfoId, Long.toString(AliyunVodPlayerView.extraValue / 1000), true);


                }
            }


            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }


    }

    /**
     * Cleared in onPause. onResume uses it to tell a return from the background apart from the
     * first resume.
     */
    public boolean isForeground = true;
    /**
     * Set back to true each time a video URL is requested.
     */
    Boolean isReplay = true;
    private int mCurrentBrightValue;

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the picture-in-picture manager in step with this screen's lifecycle. onPause
        // pauses it and onDestroy resets it.
        mPIPManager.resume();
        myCourseDetailsActivity1 = new MyCourseDetailsActivity1();

        if (!isForeground) {
            isBackActivity = "1";
            isForeground = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPIPManager.pause();
        myCourseDetailsActivity1 = null;
        isForeground = false;
    }

    AlivcShowMoreDialog showMoreDialog;

    /**
     * Releases what the screen holds, then announces that study data changed. Unregistering from
     * EventBus happens before the post, so this screen does not receive its own UPDATE_STUDY_DATA
     * message. The shared Const.currentPosition is set back to 0.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        mPIPManager.reset();
        myCourseDetailsActivity1 = null;
        addQuestion("1");
        // Cancels a pending video-URL request so its callback cannot touch views of the destroyed
        // screen. Only the most recent URL request is held in this field.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        Const.currentPosition = 0L;
        isBackActivity = "0";
        if (RangerEvent.getInstance().getEventBus().isRegistered(this)) {
            RangerEvent.getInstance().getEventBus();
            EventBus.getDefault().unregister(this);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mAliyunVodPlayerView != null) {
            // Releases the player; the null check covers the case where findViews never reached
            // the player binding.
            mAliyunVodPlayerView.onDestroy();
        }
        EventBus.getDefault().post(new EventMessage(EventKeys.UPDATE_STUDY_DATA, null));


    }

    /**
     * Opens the player's "more" dialog, seeded with the player's current speed, volume, scale mode
     * and loop flag. Its listeners write changes straight back to the player. The four speed radio
     * ids map to the four SpeedValue constants, and any other id leaves the speed unchanged.
     */
    private void showMore(MyCourseDetailsActivity1 activity) {
        showMoreDialog = new AlivcShowMoreDialog(activity);
        AliyunShowMoreValue value = new AliyunShowMoreValue();
        value.setSpeed(mAliyunVodPlayerView.getCurrentSpeed());
        value.setVolume((int) mAliyunVodPlayerView.getCurrentVolume());
        value.setScaleMode(mAliyunVodPlayerView.getScaleMode());
        value.setLoop(mAliyunVodPlayerView.isLoop());

        ShowMoreView view = new ShowMoreView(activity, value);
        showMoreDialog.setContentView(view);
        showMoreDialog.show();
        //投屏
        view.setOnScreenCastButtonClickListener(new ShowMoreView.OnScreenCastButtonClickListener() {
            @Override
            public void onScreenCastClick() {
            }
        });


        //速度监听
        view.setOnSpeedCheckedChangedListener(new ShowMoreView.OnSpeedCheckedChangedListener() {
            @Override
            public void onSpeedChanged(RadioGroup group, int checkedId) {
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
        if (mAliyunVodPlayerView != null) {

            view.setBrightness(mAliyunVodPlayerView.getScreenBrightness());
        }
        //音量加减
        if (mAliyunVodPlayerView != null) {
            view.setVoiceVolume(mAliyunVodPlayerView.getCurrentVolume());
        }


        view.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {

            @Override
            public void onStart(SeekBar seekBar) {


            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {// 滑动中
                // Seek progress is divided by 100f to give the player's fractional volume, so a
                // progress of 40 sets 0.4.
                mAliyunVodPlayerView.setCurrentVolume(progress / 100f);


            }

            @Override
            public void onStop(SeekBar seekBar) {


            }
        });

    }

    /**
     * Static and holding only a weak reference, so the listener kept by the player view does not
     * keep a destroyed activity alive. If the activity has been collected, the click does nothing.
     */
    private static class MyShowMoreClickLisener implements ControlView.OnShowMoreClickListener {
        WeakReference<MyCourseDetailsActivity1> weakReference;

        MyShowMoreClickLisener(MyCourseDetailsActivity1 playerViewActivity) {
            this.weakReference = new WeakReference<>(playerViewActivity);
        }

        @Override
        public void showMore() {
            MyCourseDetailsActivity1 fullScreenPlayerViewDialog = weakReference.get();
            if (fullScreenPlayerViewDialog != null) {
                fullScreenPlayerViewDialog.showMore(fullScreenPlayerViewDialog);
            }
        }
    }

    /**
     * Reads the system screen brightness to start the player with. If the setting is absent,
     * getInt returns the supplied default of 255; if it throws, the method returns 0.
     */
    private int getCurrentBrightValue() {
        ContentResolver contentResolver = getContentResolver();
        int defVal = 0;
        try {
            defVal = android.provider.Settings.System.getInt(contentResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS, 255);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defVal;
    }

    /**
     * Builds the three tabs and their fragments in matching order: catalog, questions, notes.
     * titleList must be filled first because makeTabView reads from it. The catalog fragment gets
     * the launch classify bean's three-level id, or "" when there is no bean. hasQuestion equal to
     * 1 leaves the red dot on the questions tab; any other value hides it. Each call appends to
     * the title list, the fragment list and the tab bar.
     */
    private void setCustomIcon(int hasQuestion) {
        titleList.add("录播目录");
        titleList.add("我的答疑");
        titleList.add("笔记");
        tabLayout.addTab(tabLayout.newTab().setCustomView(makeTabView(0)));
        if (Validate.isEmptyOrStrEmpty(currentClassifyId)) {
            myClassScheduleFragment = MyClassScheduleFragment.getInstance(classId, "", 1, this);
            fragmentList.add(myClassScheduleFragment);

        } else {
            myClassScheduleFragment = MyClassScheduleFragment.getInstance(classId, Validate.isEmptyReturnStr(currentClassifyId.getThreeClassifyId()), 1, this);
            fragmentList.add(myClassScheduleFragment);
        }

        tabLayout.addTab(tabLayout.newTab().setCustomView(makeTabView(1)));
        tabLayout.addTab(tabLayout.newTab().setCustomView(makeTabView(2)));

        fragmentList.add(new MyAnswerFragment(classId, this));
        fragmentList.add(new NoteFragment(classId, "1", this));


        tabLayout.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (hasQuestion == 1) {
            tabLayout.getTabAt(1).getCustomView().findViewById(R.id.imageview_red).setVisibility(View.VISIBLE);
        } else {
            tabLayout.getTabAt(1).getCustomView().findViewById(R.id.imageview_red).setVisibility(View.GONE);
        }
    }

    /**
     * Inflates a tab view showing titleList.get(i). The red dot starts visible only on the
     * questions tab (index 1), and setCustomIcon then shows or hides it from the server flag.
     */
    private View makeTabView(int i) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_tablayout, null);
        TextView tabName = view.findViewById(R.id.tev_tabname);
        ImageView imageRed = view.findViewById(R.id.imageview_red);
        tabName.setText(titleList.get(i));
        if (i == 1) {
            imageRed.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Must run after setCustomIcon, because the pager adapter takes the title and fragment lists
     * as they stand at this call. The two listeners keep tab and page in step: selecting a tab
     * moves the pager, and swiping selects the tab. Selecting the questions tab clears its red
     * dot.
     */
    public void initTab() {
        viewPager.setAdapter(new FindAdapter(getSupportFragmentManager(), titleList, fragmentList));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Covers tabs that have no custom view, so the style change below still finds a
                // title view.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_tablayout);
                }
                TextView tabName = tab.getCustomView().findViewById(R.id.tev_tabname);
                tabName.setTextAppearance(MyCourseDetailsActivity1.this, R.style.tab_select_style);

                viewPager.setCurrentItem(tab.getPosition(), true);
                if (tab.getPosition() == 1) {
                    tabLayout.getTabAt(1).getCustomView().findViewById(R.id.imageview_red).setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_tablayout);
                }
                TextView tabName = tab.getCustomView().findViewById(R.id.tev_tabname);
                tabName.setTextAppearance(MyCourseDetailsActivity1.this, R.style.tab_normal_style);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabLayout.getTabAt(i).select();

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Turns the server's three-level data into expandable entities for the schedule adapter. Each
     * group gets its packages as children, and each package gets its videos. Existing children are
     * cleared first, so rebuilding the same beans (for example by tapping the same head item
     * again) does not double them. Only top-level groups go into the result: two groups of three
     * packages each give a list of size 2.
     */
    private ArrayList<MultiItemEntity> getList(List<FindClassVideoList.DataBean.FourClassifyVOListBean> classVideoPackageListVOList) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (FindClassVideoList.DataBean.FourClassifyVOListBean bean1 : classVideoPackageListVOList) {
            if (bean1.hasSubItem()) {
                bean1.getSubItems().clear();
            }
            for (FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean bean3 : bean1.getClassVideoPackageListVOList()) {

                if (bean3.hasSubItem()) {
                    bean3.getSubItems().clear();
                }
                for (FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean bean2 : bean3.getClassVideoInfoVOList()) {
                    bean3.addSubItem(bean2);
                }
                bean1.addSubItem(bean3);
            }
            res.add(bean1);
        }

        return res;
    }

    /**
     * Builds the same group, package and video nesting as getList, clearing old children the same
     * way.
     */
    private ArrayList<MultiItemEntity> getList1(List<FindClassVideoList.DataBean.FourClassifyVOListBean> classVideoPackageListVOList) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (FindClassVideoList.DataBean.FourClassifyVOListBean bean1 : classVideoPackageListVOList) {
            if (bean1.hasSubItem()) {
                bean1.getSubItems().clear();
            }
            for (FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean bean3 : bean1.getClassVideoPackageListVOList()) {

                if (bean3.hasSubItem()) {
                    bean3.getSubItems().clear();
                }
                for (FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean bean2 : bean3.getClassVideoInfoVOList()) {
                    bean3.addSubItem(bean2);
                }
                bean1.addSubItem(bean3);
            }
            res.add(bean1);
        }

        return res;
    }

    /**
     * Requests the class info for classId. A successful response fills the title, hours, lesson
     * count, validity, exam time and the three chip lists, and only then creates the tabs through
     * setCustomIcon and initTab. On error only a toast is shown and no tabs are built. The
     * response bean is kept for the download screen and for findVideoUrl1.
     */
    private void findClassInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("classId", classId);
        NovateUtils.getInstance().get(mContext, "api/class/findClassInfo", map, false, new NovateUtils.setRequestReturn<FindClassInfo>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(FindClassInfo response) {
                bean = response.getData();


                Map<String, String> hashMap1 = new HashMap<>();
                hashMap1.put("referer", "http://" + UserConfig.getUser().getHostName());


                tv_coursename.setText(bean.getClassName());
                tv_1.setText(bean.getStrVideoTotalLength() + "小时");
                tv_2.setText(bean.getVideoTotalNumber() + "课时");
                tv_3.setText(bean.getValidTime());
                examinationtime.setVisibility(View.VISIBLE);
                examinationtime.setText("考试时间：" + bean.getTestTime());

                // The enrolment count is shown only when the server sent a non-empty value.
                if (!Validate.isEmpty(bean.getSaleNumber())) {
                    tv_sign_up.setText(bean.getSaleNumber() + "人已报名");


                }
                adapter_1.setNewData(bean.getFourClassifyNameList());
                adapter_2.setNewData(bean.getThreeClassifyNameList());
                adapter_3.setNewData(bean.getTestPaperNameList());
                setCustomIcon(bean.getHasQuestion());

                initTab();


            }
        });
    }

    /**
     * Opens this screen with request code 100. The extras are stored under the same keys that
     * findViews reads back.
     */
    public static void startActivity(Context mcontext, String classid, FindOfficeLivePageList.currentClassifyIdBean currentClassifyId,
                                     String currentLearningVideoId,
                                     String currentLearningVideoLength,
                                     String currentLearningVideoName) {
        Bundle bundle = new Bundle();

        bundle.putSerializable("currentClassifyId", currentClassifyId);

        bundle.putString("currentLearningVideoId", currentLearningVideoId);
        bundle.putString("currentLearningVideoLength", currentLearningVideoLength);
        bundle.putString("currentLearningVideoName", currentLearningVideoName);
        bundle.putString("classId", classid);

        ActivityUtils.jump(mcontext, MyCourseDetailsActivity1.class, 100, bundle);
    }

    private String classId;
    private AliyunVodPlayerView mAliyunVodPlayerView = null;

    /**
     * Sets up the screen in order: picture-in-picture manager, EventBus registration, launch
     * extras, view binding, adapters, click handlers, then the class-info request and finally the
     * player view. Player setup comes last, and it uses the brightness read at the top.
     */
    @Override
    protected void findViews(Bundle savedInstanceState) {

        mCurrentBrightValue = getCurrentBrightValue();
        mPIPManager = PIPManager.getInstance();
        myCourseDetailsActivity1 = new MyCourseDetailsActivity1();
        if (!RangerEvent.getInstance().getEventBus().isRegistered(this)) {
            RangerEvent.getInstance().getEventBus();
            EventBus.getDefault().register(this);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        dictVideoInfoId = null;
        classId = getIntent().getStringExtra("classId");
        currentClassifyId = (FindOfficeLivePageList.currentClassifyIdBean) getIntent().getSerializableExtra("currentClassifyId");
        currentLearningVideoId = getIntent().getStringExtra("currentLearningVideoId");
        currentLearningVideoLength = getIntent().getStringExtra("currentLearningVideoLength");
        currentLearningVideoName = getIntent().getStringExtra("currentLearningVideoName");
        appBarLayout = findViewById(R.id.appBarLayout);
        tv_name = findViewById(R.id.tv_name);
        tev_jindu = findViewById(R.id.tev_jindu);
        recycler_head = findViewById(R.id.recycler_head);
        recyclerView = findViewById(R.id.recyclerView);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        examinationtime = findViewById(R.id.tev_examinationtime);

        back = findViewById(R.id.img_back);
        download = findViewById(R.id.img_download);
        share = findViewById(R.id.img_share);
        handout = findViewById(R.id.img_handout);
        kcjs = findViewById(R.id.tev_kcjs);
        lay_jindu = findViewById(R.id.lay_jindu);
        // Hides sharing when the app runs as an independent build.
        if (Const.isIndependentApp) {

            share.setVisibility(View.GONE);
        }

        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        tv_3 = findViewById(R.id.tv_3);
        tv_coursename = findViewById(R.id.tv_coursename);
        tv_sign_up = findViewById(R.id.tv_sign_up);
        recycler_type_1 = findViewById(R.id.recycler_type_1);
        recycler_type_2 = findViewById(R.id.recycler_type_2);
        recycler_type_3 = findViewById(R.id.recycler_type_3);
        back.setOnClickListener(this);
        share.setOnClickListener(this);

        download.setOnClickListener(this);
        kcjs.setOnClickListener(this);
        download.setVisibility(View.VISIBLE);
        handout.setOnClickListener(this);
        tv_name.setText(currentLearningVideoName);


        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager manager2 = new LinearLayoutManager(mContext);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_type_1.setLayoutManager(manager);
        recycler_type_2.setLayoutManager(manager1);
        recycler_type_3.setLayoutManager(manager2);

        // If a floating window is showing, it is stopped so playback returns to this screen.
        // Otherwise this class is registered as the screen the manager restores.
        if (mPIPManager.isStartFloatWindow()) {
            mPIPManager.stopFloatWindow();
        } else {
            mPIPManager.setActClass(MyCourseDetailsActivity1.class);
        }
        adapter_1 = new CurriculumDetailsItemAdapter();
        adapter_2 = new CurriculumDetailsItemAdapter();
        adapter_3 = new CurriculumDetailsItemAdapter();

        recycler_type_1.setAdapter(adapter_1);
        recycler_type_2.setAdapter(adapter_2);
        recycler_type_3.setAdapter(adapter_3);

        findViewById(R.id.image_answer_questions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick()) {

                    // Sends the current catalog and video id to the question screen. Both are null
                    // until some video has been loaded.
                    AskingQuestionsActivity.setTartActivity(MyCourseDetailsActivity1.this, classId, "1", videoCatalog, dictVideoInfoId);


                }
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_head.setLayoutManager(layoutManager);

        headAdapter = new HeadClassScheduleAdapter();
        recycler_head.setAdapter(headAdapter);

        ArrayList<MultiItemEntity> list = new ArrayList<>();

        adapter = new MyClassScheduleAdapter(list);
        recyclerView.setAdapter(adapter);


        // Tapping a head item highlights it and rebuilds the schedule list from that group's data.
        // Rapid taps on the same position are ignored, and any exception from the data is caught
        // and logged.
        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ButtonUtils.isFastDoubleClick(position)) {
                    try {
                    headAdapter.setPosition(position);
                    headAdapter.notifyDataSetChanged();
                    FindClassVideoList.DataBean item = headAdapter.getItem(position);


                    MyCourseDetailsActivity1.this.adapter.setNewData((getList(item.getFourClassifyVOList())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        addQuestion("3");

        try {
            findClassInfo();
        } catch (Exception e) {

        }


        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_views);
        initAliyunPlayerView();
        initPlayerConfig();

    }

    /**
     * Configures the player, which keeps the screen on and starts playback as soon as a source is
     * set. On completion the finished video's full length is saved rather than the position. Then
     * index advances, and if a next video exists the fragment scrolls to it, the catalog updates,
     * and the adapter marks it before its URL is requested. When the next video's three-level
     * classify differs, the head strip switches to the matching group, or to group 0 if none
     * matches. After the last video of a 5-item list, index becomes 5 and nothing more loads.
     */
    private void initAliyunPlayerView() {

        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setTheme(Theme.Blue);
        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.needOnlyFullScreenPlay(false);
        mAliyunVodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {

                saveUserLearnRate(dictVideoInfoId, listBeans.get(index).getVideoLength(), false);
                String oldThreeClassifyId = listBeans.get(index).getThreeClassifyId();
//下一个视频
                index++;
                if (index < listBeans.size()) {
                    myClassScheduleFragment.scrollToPos(index);


                    String nextVideoId = listBeans.get(index).getDictVideoInfoId();
                    videoCatalog = listBeans.get(index).getVideoCatalog();

                    String newThreeClassifyId = listBeans.get(index).getThreeClassifyId();
                    if (!newThreeClassifyId.equals(oldThreeClassifyId)) {
                        int i = getOneIndex(newThreeClassifyId);
                        headAdapter.setPosition(i);
                        headAdapter.notifyDataSetChanged();
                        FindClassVideoList.DataBean dataBean = headAdapter.getItem(i);
                        adapter.setNewData(getList(dataBean.getFourClassifyVOList()));
                    }
                    adapter.setDictVideoInfoId(nextVideoId);
                    findVideoUrl(nextVideoId, listBeans.get(index));


                }


            }
        });
//设置更多按钮点击
        mAliyunVodPlayerView.setOnShowMoreClickListener(new MyShowMoreClickLisener(this));
        mAliyunVodPlayerView.enableNativeLog();
        mAliyunVodPlayerView.setScreenBrightness(mCurrentBrightValue);
    }

    /**
     * Linear search of listBeans. On the first match it sets index and the catalog; with no match
     * both keep their old values. videoInfoId must not be null because equals is called on it.
     */
    public void getIndex(String videoInfoId) {
        for (int i = 0; i < listBeans.size(); i++) {

            if (videoInfoId.equals(listBeans.get(i).getDictVideoInfoId())) {
                videoCatalog = listBeans.get(i).getVideoCatalog();
                index = i;
                break;
            }
        }
    }


    private void initPlayerConfig() {
    }


    /**
     * Type "2" means a video was picked in the schedule. The position of the video being left is
     * saved before dictVideoInfoId is reassigned; if the order were reversed, the old position
     * would be credited to the new video. The resume length is then cleared and the new URL is
     * requested.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RangerEvent.CurriculumDetails event) {
        if (event.type.equals("2")) {
            saveUserLearnRate(dictVideoInfoId, Long.toString(AliyunVodPlayerView.extraValue / 1000), false);
            dictVideoInfoId = event.dictVideoInfoId;
            videoCatalog = event.bean.getVideoCatalog();
            Log.d("tag", "目录==================" + videoCatalog);
            getIndex(dictVideoInfoId);
            currentLearningVideoLength = "";

            findVideoUrl(event.dictVideoInfoId, event.bean);
        }
    }


    /**
     * Loads a video chosen after the initial load. The static id is updated before the request
     * returns, so a back press during loading saves against the new video. On success the source
     * is set and playback seeks to the saved learn length: "90" seconds becomes 90000 ms. Any
     * exception in the success path is swallowed, which leaves the title and progress text
     * unchanged.
     */
    private void findVideoUrl(String dictVideoInfoId, FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean bean) {
        isReplay = true;
        MyCourseDetailsActivity1.dictVideoInfoId = dictVideoInfoId;
        HashMap<String, Object> map = new HashMap<>();
        map.put("dictVideoInfoId", dictVideoInfoId);
        map.put("classParentId", classId);
        subscription = NovateUtils.getInstance().Post(mContext,
                "api/class/findUserVideoUrl", map, true, new NovateUtils.setRequestReturn<FindVideoUrl>() {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        ToastUtils.Toast(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccee(FindVideoUrl response) {
                        try {
                            Map<String, String> hashMap1 = new HashMap<>();
                            hashMap1.put("referer", "http://" + UserConfig.getUser().getHostName());

                            videoUrl = response.getData().getVideoUrl();
                            ToastUtils.Toast(MyCourseDetailsActivity1.this, "视频加载中请稍后...");

                            UrlSource urlSource = new UrlSource();
                            urlSource.setUri(videoUrl);
                            mAliyunVodPlayerView.setLocalSource(urlSource);


                            int seekTo = Integer.parseInt(StringUtil.getString0(response.getData().getLearnLength())) * 1000;
                            Log.d("tag", "-----seekto值是----------" + seekTo + "------------response.getData().getLearnLength()-----" + response.getData().getLearnLength());
                            mAliyunVodPlayerView.seekTo(seekTo);


                            tv_name.setText(bean.getVideoName());
                            tev_jindu.setText(bean.getLearnRate() + "%");
                        } catch (Exception e) {

                        }
                    }
                });

    }

    /**
     * Returns the index of the first head group with the given three-level id, or 0 when none
     * matches, so the strip always lands on a valid item while dataBeans is non-empty.
     */
    public int getOneIndex(String newThreeClassifyId) {
        for (int i = 0; i < dataBeans.size(); i++) {

            if (newThreeClassifyId.equals(dataBeans.get(i).getThreeClassifyId())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Posts the learned length for one video with type "0". A call that falls inside the
     * fast-click window returns without posting and without finishing, even when isFinish is set.
     * With an empty id, nothing is posted and the screen closes at once if isFinish. Otherwise
     * closing waits for a successful response and then slides out to the right; an error only
     * shows a toast and the screen stays.
     */
    private void saveUserLearnRate(String dictVideoInfoId, String videoLength, boolean isFinish) {

        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        if (!Validate.isEmpty(dictVideoInfoId)) {
            map.put("dictVideoInfoId", dictVideoInfoId);
            map.put("classParentId", classId);
            map.put("learnLength", videoLength);
            map.put("type", "0");
            NovateUtils.getInstance().Post(mContext,
                    "api/userCenter/saveUserLearnRate", map, true, new NovateUtils.setRequestReturn<Object>() {

                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            ToastUtils.Toast(mContext, e.getMessage());

                        }

                        @Override
                        public void onSuccee(Object response) {
                            if (isFinish) {

                                finish();
                                overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right);
                            }

                        }

                    });
        } else if (isFinish) {
            finish();
        }

    }


    /**
     * Delegates to the picture-in-picture manager. The hardware back key never gets here, because
     * onKeyDown returns true for it.
     */
    @Override
    public void onBackPressed() {
        mPIPManager.onBackPress();
    }


    @Override
    public void onClick(View v) {

        // Clicks are throttled per view id, so a quick second tap on the same button is dropped.
        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
            switch (v.getId()) {
                case R.id.img_back:
                    // Same save-then-close path as the back key, but without the shortcut that
                    // closes at once when the position is 0.
                    if (Validate.isEmpty(dictVideoInfoId)) {
                        if (Validate.isEmpty(currentLearningVideoId)) {

                            finish();

                        } else {
                            saveUserLearnRate(currentLearningVideoId, Long.toString(AliyunVodPlayerView.extraValue / 1000), true);

                        }
                    } else {
                        saveUserLearnRate(dictVideoInfoId, Long.toString(AliyunVodPlayerView.extraValue / 1000), true);


                    }

                    break;
                case R.id.img_download:

                    // Request code 1480 pairs with the download branch of
                    // onRequestPermissionsResult, so a grant made in the system prompt continues
                    // to the download screen.
                    if (ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {   //权限还没有授予，需要在这里写申请权限的代码
                        ActivityCompat.requestPermissions((Activity) mContext, new String[]
                                {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1480);
                    } else {
                        //权限已经被授予，在这里直接写要执行的相应方法即可
                        toDownloadDirectoryActivity();

                    }


                    break;
                case R.id.img_share:

                    // The two callbacks share to a chat contact and to the chat timeline
                    // respectively.
                    DialogHelper.onShareDialog((Activity) mContext,
                            () -> {
                        getYouMeng(SHARE_MEDIA.WEIXIN);

                        },
                            () -> {
                        getYouMeng(SHARE_MEDIA.WEIXIN_CIRCLE);

                        });


                    break;
                case R.id.img_handout:
                    // Request code 1380 pairs with the handout branch of
                    // onRequestPermissionsResult. Both paths open the handout screen with request
                    // code 196.
                    if (ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {   //权限还没有授予，需要在这里写申请权限的代码
                        ActivityCompat.requestPermissions((Activity) mContext, new String[]
                                {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1380);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("classId", classId);
                        ActivityUtils.jump(this, HandoutActivity.class, 196, bundle);


                    }
                    break;
                case R.id.tev_kcjs:
                    // Opens the course introduction page on the API host, passing the class id and
                    // the user's host name as query parameters.
                    HomeWebActivity.startActivity(mContext, new HomeWebActivity.WebBean("1", "课程介绍", NovateUtils.Url + "api/app_h5/findClassDescriptionH5?classParentId=" + classId + "&hostName=" + UserConfig.getUser().getHostName()));
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
    }


    /**
     * 获取权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array means the request was interrupted, so nothing happens. A grant
        // continues to the screen the tap asked for; a denial shows a toast and opens this app's
        // system settings page so the user can grant it there.
        switch (requestCode) {
            case 1380:
                if (grantResults.length == 0) {
                    return;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //获取权限成功

                    Bundle bundle = new Bundle();
                    bundle.putString("classId", classId);
                    ActivityUtils.jump(this, HandoutActivity.class, 196, bundle);

                } else {
                    //拒绝权限处理
                    Toast.makeText(mContext, "请授予权限！", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }

                break;
            case 1480:
                if (grantResults.length == 0) {
                    return;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //获取权限成功

                    toDownloadDirectoryActivity();

                } else {
                    //拒绝权限处理
                    Toast.makeText(mContext, "请授予权限！", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 196 is the request code used for both the handout and the download screens.
        if (requestCode == 196) {
            isBackActivity = "1";
        }


    }

    /**
     * Opens the download list, passing the header title, the class id, type "3" and the class-info
     * bean. The bean is null until findClassInfo has succeeded.
     */
    public void toDownloadDirectoryActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("title", tv_coursename.getText().toString().trim());
        bundle.putString("classid", classId);
        bundle.putString("type", "3");
        bundle.putSerializable("classinfo", bean);


        ActivityUtils.jump(this, DownloadDirectoryActivity.class, 196, bundle);
    }


    /**
     * Called by the schedule fragment once its lists are ready. It adopts the fragment's lists and
     * adapters so later highlight and rebuild calls reach the views the fragment shows. It then
     * picks the starting video: the launch video when a classify bean with a three-level id was
     * passed and that video is in the list, otherwise the first video. An empty list loads
     * nothing, except in the case where the launch video id is kept and requested.
     */
    @Override
    public void setValus(List<FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean> listBeans,
                         List<FindClassVideoList.DataBean> dataBeans,
                         MyClassScheduleAdapter adapter,
                         HeadClassScheduleAdapter headAdapter) {
        this.listBeans = listBeans;
        this.dataBeans = dataBeans;
        this.adapter = adapter;
        this.headAdapter = headAdapter;

        if (!Validate.isEmptyOrStrEmpty(currentClassifyId)) {

            if (!Validate.isEmpty(currentClassifyId.getThreeClassifyId())) {
                dictVideoInfoId = currentLearningVideoId;
                getIndex(dictVideoInfoId);


                // Repeats the getIndex search because the header title and progress text also need
                // the matched item.
                Boolean found = false;
                for (int i = 0; i < this.listBeans.size(); i++) {
                    FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean classVideoInfoVOListBean = this.listBeans.get(i);
                    if (classVideoInfoVOListBean.getDictVideoInfoId().equals(currentLearningVideoId)) {

                        videoCatalog = this.listBeans.get(i).getVideoCatalog();
                        tv_name.setText(this.listBeans.get(i).getVideoName());
                        tev_jindu.setText(this.listBeans.get(i).getLearnRate() + "%");
                        found = true;
                        break;

                    }
                }
                if (!found && this.listBeans.size() > 0) {
                    dictVideoInfoId = this.listBeans.get(0).getDictVideoInfoId();
                    getIndex(dictVideoInfoId);
                    findVideoUrl1(dictVideoInfoId);

                    videoCatalog = this.listBeans.get(0).getVideoCatalog();
                    tv_name.setText(this.listBeans.get(0).getVideoName());
                    tev_jindu.setText(this.listBeans.get(0).getLearnRate() + "%");
                } else {
                    findVideoUrl1(dictVideoInfoId);
                }
            } else if (this.listBeans.size() > 0) {
                dictVideoInfoId = this.listBeans.get(0).getDictVideoInfoId();
                getIndex(dictVideoInfoId);
                findVideoUrl1(dictVideoInfoId);

                videoCatalog = this.listBeans.get(0).getVideoCatalog();
                tv_name.setText(this.listBeans.get(0).getVideoName());
                tev_jindu.setText(this.listBeans.get(0).getLearnRate() + "%");

            }
        } else if (this.listBeans.size() > 0) {
            dictVideoInfoId = this.listBeans.get(0).getDictVideoInfoId();
            getIndex(dictVideoInfoId);

            findVideoUrl1(dictVideoInfoId);

            videoCatalog = this.listBeans.get(0).getVideoCatalog();
            tv_name.setText(this.listBeans.get(0).getVideoName());
            tev_jindu.setText(this.listBeans.get(0).getLearnRate() + "%");

        }

    }

    /**
     * Loads the starting video. An empty id returns before any request is made. It reads the class
     * id from the class-info bean, so that response must already have arrived. On success it sets
     * the source and seeks like findVideoUrl, then marks the video in the schedule, expands the
     * app bar and expands every catalog group.
     */
    private void findVideoUrl1(String dictVideoInfoId) {
        isReplay = true;
        if (Validate.isEmpty(dictVideoInfoId)) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("dictVideoInfoId", dictVideoInfoId);
        map.put("classParentId", bean.getClassId());

        subscription = NovateUtils.getInstance().Post(mContext,
                "api/class/findUserVideoUrl", map, true, new NovateUtils.setRequestReturn<FindVideoUrl>() {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        ToastUtils.Toast(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccee(FindVideoUrl response) {
                        Map<String, String> hashMap1 = new HashMap<>();
                        hashMap1.put("referer", "http://" + UserConfig.getUser().getHostName());

                        videoUrl = response.getData().getVideoUrl();
                        ToastUtils.Toast(MyCourseDetailsActivity1.this, "视频加载中请稍后...");

                        UrlSource urlSource = new UrlSource();
                        urlSource.setUri(videoUrl);
                        mAliyunVodPlayerView.setLocalSource(urlSource);

                        int seekTo = Integer.parseInt(StringUtil.getString0(response.getData().getLearnLength())) * 1000;
                        Log.d("tag", "-----seekto值是----------" + seekTo + "------------response.getData().getLearnLength()-----" + response.getData().getLearnLength());
                        mAliyunVodPlayerView.seekTo(seekTo);

                        isInit = true;
                        adapter.setDictVideoInfoId(dictVideoInfoId);
                        adapter.notifyDataSetChanged();

                        appBarLayout.setExpanded(true);
                        adapter.expandAll();
                    }
                });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds annotated views after the base class has built the layout in super.onCreate.
        ButterKnife.bind(this);
    }


    private void addQuestion(String type) {
    }


    /**
     * 获取分享的内容
     */
    private void getYouMeng(SHARE_MEDIA type) {
        try {

            String shareUrl = "http://" + UserConfig.getUser().getHostName() +
                    "/#/coursedetails?itemid="
                    + classId + "&reUserMobile=" + UserConfig.getUser().getMobile();
            RLog.e(TAG, shareUrl);
            UMImage image = new UMImage(mContext, R.drawable.share_logo);
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle("我在这学习名师课程哦");
            web.setThumb(image);  //缩略图
            web.setDescription("我在这里听课，我在这里做题，我在这里快乐通过考试！");
            new ShareAction(((Activity) mContext)).withMedia(web)
                    .setPlatform(type)
                    .setCallback(umShareListener).share();
        } catch (Exception e) {
            RLog.e(TAG, "分享报错");

        }

    }

    /**
     * Reports the share outcome with toasts. On error it checks whether the chat app is installed,
     * and shows a different message when it is missing.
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

}
