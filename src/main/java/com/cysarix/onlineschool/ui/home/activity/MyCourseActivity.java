/*
 * Plays the videos of one class and records how far the user has watched. findViews wires the
 * views, the player and the section header, and initData reports the user status and loads the
 * class's nested video list. The first video found is requested through findVideoUrl, which loads
 * its URL and seeks to the saved position on first play. On completion it moves to the next entry
 * of the flattened classVideoInfoVOListBeans via index. Progress goes to saveUserLearnRate on
 * pause, error, completion, a picked video and leaving the screen. dictVideoInfoId, videoLength,
 * index and isInit hold the state shared between these callbacks.
 */
package com.cysarix.onlineschool.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.SpeedDialog;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.android.material.appbar.AppBarLayout;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.ui.base.BaseActivity;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.CommonTitleView;
import com.jiangjun.library.utils.ImageLoaderUtils;
import com.jiangjun.library.utils.RLog;
import com.jiangjun.library.utils.TimeUtil;
import com.jiangjun.library.utils.ToastUtils;
import com.library.flowlayout.FlowLayoutManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.curriculum.adapter.HeadClassScheduleAdapter;
import com.cysarix.onlineschool.ui.curriculum.model.FindClassVideoList;
import com.cysarix.onlineschool.ui.curriculum.model.FindVideoUrl;
import com.cysarix.onlineschool.ui.home.adapter.MyClassScheduleAdapter;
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

public class MyCourseActivity extends BaseActivity {

    private HeadClassScheduleAdapter headAdapter;
    private MyClassScheduleAdapter adapter;
    private TextView tv_name;
    private AppBarLayout appBarLayout;

    private RecyclerView recycler_head, recyclerView;
    private String classId;
    private StandardVideoController controller;
    private VideoView mVideoView;

    /**
     * Every video of the class in server order, flattened by getClassVideoInfoVOListBean; the
     * completion handler walks it by index to find the next video. The shown code only appends to
     * it.
     */
    List<FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean>
            classVideoInfoVOListBeans = new ArrayList();

    /**
     * Position of the playing video inside classVideoInfoVOListBeans: 0 for the first video, set
     * by getIndex when a video is picked, and incremented on completion.
     */
    int index = 0;
    /**
     * Id of the video now playing; every progress save and the chapter highlight use it.
     */
    private String dictVideoInfoId;
    /**
     * Length string of the current video, saved as the learned length when playback completes.
     */
    private String videoLength;

    /**
     * Set after each new URL so that only the first STATE_PLAYING seeks to the saved position;
     * cleared after the seek so that resuming after a pause does not jump back.
     */
    private boolean isInit;
    /**
     * Top-level sections as returned by the server; they back the header adapter and the lookups
     * in getOneIndex.
     */
    List<FindClassVideoList.DataBean> dataBeans = new ArrayList();

    @Override
    protected boolean isShowTitleView() {
        commonTitleView.setTitle("课程详情");
        commonTitleView.setOnLiftClick(new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow saves the position in whole seconds (95,400 ms becomes "95") with
                // isFinish true, so the screen closes from the save request's callback, not here.
                saveUserLearnRate(dictVideoInfoId, Long.toString(mVideoView.getCurrentPosition() / 1000), true);
            }
        });
        commonTitleView.setRightIcon(R.drawable.curriculum_details_share, new CommonTitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so that only one share dialog opens; the dialog's two
                // actions share to the two WeChat targets.
                if (!ButtonUtils.isFastDoubleClick()) {
                    DialogHelper.onShareDialog((Activity) mContext,
                            () -> {
                                getYouMeng(SHARE_MEDIA.WEIXIN);
                            }, () -> {
                                getYouMeng(SHARE_MEDIA.WEIXIN_CIRCLE);
                            });
                }
            }
        });
        return true;
    }

    /**
     * Share outcome handler: success and cancel only toast. On error the message depends on
     * whether the WeChat client is installed, and any throwable's message is logged.
     */
    private UMShareListener umShareListener = new UMShareListener() {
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

        @Override
        public void onStart(SHARE_MEDIA media) {

        }
    };


    /**
     * Builds a web-page share for the course-details route on the current user's host, with
     * classId and the user's mobile number as query parameters, a logo thumbnail, a title and a
     * description, and sends it to the given platform. Any exception while building or sending is
     * only logged.
     */
    private void getYouMeng(SHARE_MEDIA weiXin) {
        try {
            String path = "http://" + UserConfig.getUser().getHostName() + "/#/coursedetails?itemid="
                    + classId + "&reUserMobile=" + UserConfig.getUser().getMobile();
            RLog.e(TAG, path);
            UMImage image = new UMImage(mContext, R.drawable.share_logo);
            UMWeb web = new UMWeb(path);
            web.setTitle("我在这学习名师课程哦");//标题
            web.setThumb(image);  //缩略图
            web.setDescription("我在这里听课，我在这里做题，我在这里快乐通过考试！");//描述
            new ShareAction((Activity) mContext).withMedia(web)
                    .setPlatform(weiXin)
                    .setCallback(umShareListener)
                    .share();
        } catch (Exception e) {
            RLog.e(TAG, "分享报错");
        }
    }

    @Override
    protected void findViews(@Nullable Bundle savedInstanceState) {
        // Subscribes so that onEventMainThread receives CurriculumDetails events; registration is
        // skipped when the check reports it is already registered.
        if (!RangerEvent.getInstance().getEventBus().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Set by startActivity; every request and the share link use it.
        classId = getIntent().getStringExtra("classId");
        appBarLayout = findViewById(R.id.appBarLayout);
        mVideoView = findViewById(R.id.video_view);
        tv_name = findViewById(R.id.tv_name);
        recycler_head = findViewById(R.id.recycler_head);
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.image_answer_questions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick()) {
                    AnswerQuestionsActivity.setTartActivity(mContext, classId);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The header wraps the section chips into rows, and vertical scrolling is turned off for
        // it.
        recycler_head.setLayoutManager(new FlowLayoutManager() {
            /**
             * 禁止竖向滚动
             */
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        headAdapter = new HeadClassScheduleAdapter();
        recycler_head.setAdapter(headAdapter);

        adapter = new MyClassScheduleAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Tapping a section highlights it and rebuilds the chapter list from its
        // FourClassifyVOList; the playing video does not change. Errors, such as a missing list,
        // are only printed.
        headAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!ButtonUtils.isFastDoubleClick(position)) {
                try {
                    headAdapter.setPosition(position);
                    headAdapter.notifyDataSetChanged();
                    FindClassVideoList.DataBean bean = headAdapter.getItem(position);
                    this.adapter.setNewData(getList(bean.getFourClassifyVOList()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The speed button opens a SpeedDialog that starts at the current speed, and the chosen
        // float is applied straight to the player.
        controller = new StandardVideoController(this, new VodControlView.onSpeedClick() {
            @Override
            public void onSpeedClick() {
                new SpeedDialog(mContext, mVideoView.getSpeed() + "", new SpeedDialog.OnDialogClickListener() {
                    @Override
                    public void clickListener(float str) {
                        mVideoView.setSpeed(str);
                    }
                });
            }
        });
        controller.addDefaultControlComponent("", false);
        mVideoView.setVideoController(controller);
        mVideoView.setScreenScaleType(3);

    }

    /**
     * Converts a section's chapters into the flat list the expandable adapter takes: each chapter
     * gets its packages as sub-items, and each package gets its videos. Old sub-items are cleared
     * first because the same beans are reused on every header tap, so repeat taps would otherwise
     * duplicate the children. A section with 2 chapters yields 2 top-level entries however many
     * packages they hold. A null list throws, and both callers catch it.
     */
    private ArrayList<MultiItemEntity> getList(List<FindClassVideoList.DataBean.FourClassifyVOListBean> list) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (FindClassVideoList.DataBean.FourClassifyVOListBean cb : list) {
            if (cb.hasSubItem()) {
                cb.getSubItems().clear();
            }
            List<FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean> packageList = cb.getClassVideoPackageListVOList();
            for (FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean ck : packageList) {
                if (ck.hasSubItem()) {
                    ck.getSubItems().clear();
                }
                List<FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean> infoList = ck.getClassVideoInfoVOList();
                for (FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean cc : infoList) {
                    ck.addSubItem(cc);
                }
                cb.addSubItem(ck);
            }
            res.add(cb);
        }
        return res;
    }

    /**
     * Reports status "3" on entry (onDestroy reports "1"), then loads the video list.
     */
    @Override
    protected void initData() {
        addQuestion("3");
        findClassVideoList();
    }

    /**
     * Posts the user status; success is ignored and errors are only toasted.
     */
    private void addQuestion(String type) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("userStatus", type);
        NovateUtils.getInstance().Post(mContext, "api/userCenter/updateUserStatus", maps,
                false, new NovateUtils.setRequestReturn<Object>() {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        ToastUtils.Toast(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccee(Object response) {
                    }
                });

    }

    /**
     * Loads the class's sections, fills the header, starts the first video and shows the first
     * section's chapters.
     */
    private void findClassVideoList() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("classId", classId);
        NovateUtils.getInstance().get(mContext, "api/class/findClassVideoList", maps, true,
                new NovateUtils.setRequestReturn<FindClassVideoList>() {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        ToastUtils.Toast(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccee(FindClassVideoList response) {
                        // Replaces the section data that getOneIndex searches.
                        dataBeans = response.getData();
                        headAdapter.setNewData(dataBeans);
                        try {
                            // First video of the first section, chapter and package. If any level
                            // is empty, get(0) throws and the rest of this block is skipped, so
                            // nothing plays and the flat list is not built.
                            FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean
                                    .ClassVideoInfoVOListBean classVideoInfoVOListBean = response.getData().get(0)
                                    .getFourClassifyVOList().get(0)
                                    .getClassVideoPackageListVOList().get(0)
                                    .getClassVideoInfoVOList().get(0);
                            // Appends in the same depth-first order, so flat index 0 is the same
                            // video picked above, as long as the list was empty before.
                            getClassVideoInfoVOListBean(dataBeans);
                            index = 0;
                            dictVideoInfoId = classVideoInfoVOListBean.getDictVideoInfoId();
                            videoLength = classVideoInfoVOListBean.getVideoLength();
                            findVideoUrl(classVideoInfoVOListBean.getDictVideoInfoId(), classVideoInfoVOListBean.getVideoName());
                            // Highlights the starting video in the chapter list.
                            adapter.setDictVideoInfoId(classVideoInfoVOListBean.getDictVideoInfoId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Kept in its own try so the chapters still show when the first package
                        // holds no video.
                        try {
                            adapter.setNewData(getList(response.getData().get(0).getFourClassifyVOList()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Entry point: the class id travels as the "classId" extra that findViews reads.
     */
    public static void startActivity(Context context, String content) {
        Intent intent = new Intent(context, MyCourseActivity.class);
        intent.putExtra("classId", content);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_my_course;
    }

    /**
     * Appends every video depth-first: sections, then chapters, then packages. With sections [A,
     * B], where A holds packages of 2 and 1 videos and B one package of 3, you get 6 entries with
     * A's three first. Existing entries are kept, and a null list at any level throws.
     */
    public void getClassVideoInfoVOListBean(List<FindClassVideoList.DataBean> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            List<FindClassVideoList.DataBean.FourClassifyVOListBean> fourClassifyVOList = list.get(i).getFourClassifyVOList();
            int size1 = fourClassifyVOList.size();
            for (int j = 0; j < size1; j++) {
                List<FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean> classVideoPackageListVOList = fourClassifyVOList.get(j).getClassVideoPackageListVOList();
                int size2 = classVideoPackageListVOList.size();
                for (int k = 0; k < size2; k++) {
                    List<FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean> classVideoInfoVOList = classVideoPackageListVOList.get(k).getClassVideoInfoVOList();
                    int size3 = classVideoInfoVOList.size();
                    for (int h = 0; h < size3; h++) {
                        classVideoInfoVOListBeans.add(classVideoInfoVOList.get(h));
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null checks guard lifecycle calls made before findViews has set the player.
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    /**
     * Reports status "1" on leaving, frees the player and drops the event subscription.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        addQuestion("1");
        if (mVideoView != null) {
            mVideoView.release();
        }
        if (RangerEvent.getInstance().getEventBus().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first, for example to leave full screen, and only when it
        // does not consume it does the default handling run.
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Type "2" means another video was picked. The current video's position is saved before
     * dictVideoInfoId is overwritten, then index is synced so auto-advance continues from the
     * picked video, and its URL is requested.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RangerEvent.CurriculumDetails bean) {
        if (bean.type.equals("2")) {
            saveUserLearnRate(dictVideoInfoId, Long.toString(mVideoView.getCurrentPosition() / 1000), false);
            dictVideoInfoId = bean.dictVideoInfoId;
            videoLength = bean.bean.getVideoLength();
            getIndex(dictVideoInfoId);
            findVideoUrl(bean.dictVideoInfoId, bean.bean.getVideoName());
        }
    }

    /**
     * Linear search by id over the flat list; when there is no match, index keeps its old value.
     */
    public void getIndex(String dictVideoInfoId) {
        for (int i = 0; i < classVideoInfoVOListBeans.size(); i++) {
            if (dictVideoInfoId
                    .equals(classVideoInfoVOListBeans
                            .get(i).getDictVideoInfoId())) {
                index = i;
                break;
            }
        }
    }


    /**
     * Fetches the playable URL and saved progress for one video, restarts the player with them,
     * and installs the state handler that saves progress and auto-advances.
     */
    private void findVideoUrl(String dictVideoInfoId, String videoName) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("dictVideoInfoId", dictVideoInfoId);
        maps.put("classParentId", classId);
        NovateUtils.getInstance().Post(mContext, "api/class/findUserVideoUrl",
                maps, true, new NovateUtils.setRequestReturn<FindVideoUrl>() {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        ToastUtils.Toast(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccee(FindVideoUrl response) {
                        // Releases the previous stream before the new URL is set.
                        mVideoView.release();
                        // The cover thumbnail is loaded from the video URL itself, with a grey
                        // placeholder.
                        ImageView imageView = controller.findViewById(R.id.thumb);
                        Glide.with(mContext)
                                .load(response.getData().getVideoUrl())
                                .placeholder(android.R.color.darker_gray)
                                .into(imageView);
                        Map<String, String> headers = new HashMap<>();
                        // A fixed Referer header is sent with the stream request.
                        headers.put("Referer", "http://www.school.example/");
                        mVideoView.setUrl(response.getData().getVideoUrl(), headers);
                        mVideoView.start();
                        isInit = true;

                        // Replaced on every call; each listener captures its own response, so the
                        // seek uses the learnLength of the video just loaded.
                        mVideoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
                            @Override
                            public void onPlayerStateChanged(int playerState) {
                            }

                            @Override
                            public void onPlayStateChanged(int playState) {
                                if (playState == VideoView.STATE_PLAYING) {
                                    // first time playing: resume from the saved learning position
                                    try {
                                        if (isInit) {
                                            // learnLength is in seconds and seekTo takes
                                            // milliseconds, so "120" becomes 120000. A non-numeric
                                            // value throws before isInit is cleared, so the seek
                                            // is tried again on the next play.
                                            mVideoView.seekTo(Long.parseLong(response.getData().getLearnLength()) * 1000);
                                            isInit = false;
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                                    RLog.e(TAG, TimeUtil.change(mVideoView.getCurrentPosition() / 1000) + "   STATE_PLAYBACK_COMPLETED");
                                    // On completion the full videoLength is saved, not the player
                                    // position.
                                    saveUserLearnRate(dictVideoInfoId, videoLength, false);
                                    // v is the id of the finished video; index then moves on.
                                    // After the last entry nothing else plays.
                                    String v = classVideoInfoVOListBeans.get(index).getDictVideoInfoId();
                                    index++;
                                    if (index < classVideoInfoVOListBeans.size()) {
                                        String cdvi = classVideoInfoVOListBeans.get(index).getDictVideoInfoId();
                                        String threeClassifyId = classVideoInfoVOListBeans.get(index).getThreeClassifyId();
                                        if (!threeClassifyId.equals(v)) {
                                            // This local index shadows the field and holds a
                                            // header position; getOneIndex falls back to 0 when no
                                            // section matches.
                                            int index = getOneIndex(threeClassifyId);
                                            headAdapter.setPosition(index);
                                            headAdapter.notifyDataSetChanged();
                                            FindClassVideoList.DataBean bean = headAdapter.getItem(index);
                                            adapter.setNewData(getList(bean.getFourClassifyVOList()));
                                        }
                                        // Qualified because the enclosing method's dictVideoInfoId
                                        // parameter hides the field here.
                                        MyCourseActivity.this.dictVideoInfoId = cdvi;
                                        videoLength = classVideoInfoVOListBeans.get(index).getVideoLength();
                                        adapter.setDictVideoInfoId(cdvi);
                                        // Requests the next video, and that call installs a fresh
                                        // state listener for it.
                                        findVideoUrl(cdvi, classVideoInfoVOListBeans.get(index).getVideoName());
                                    }
                                } else if (playState == VideoView.STATE_PAUSED) {
                                    RLog.e("TAG", TimeUtil.change(mVideoView.getCurrentPosition() / 1000) + "   STATE_PAUSED");
                                    // Pausing saves the current position in seconds, so a later
                                    // visit resumes from here.
                                    saveUserLearnRate(dictVideoInfoId, Long.toString(mVideoView.getCurrentPosition() / 1000), false);
                                } else if (playState == VideoView.STATE_ERROR) {
                                    RLog.e("TAG", TimeUtil.change(mVideoView.getCurrentPosition() / 1000) + "   STATE_ERROR");
                                    saveUserLearnRate(dictVideoInfoId, Long.toString(mVideoView.getCurrentPosition() / 1000), false);
                                }
                            }
                        });

                        // Expands the app bar so the player is visible and shows the new video's
                        // name.
                        appBarLayout.setExpanded(true);
                        tv_name.setText(videoName);
                        // Watermark status "1" loads the watermark image into both slots; any
                        // other value clears them, so a previous video's watermark does not stay
                        // on screen.
                        if (response.getData().getVideoWatermarkStatus().equals("1")) {
                            ImageLoaderUtils.loadUrl(mContext, response.getData().getVideoWatermarkUrl(), controller.image_watermark_1);
                            ImageLoaderUtils.loadUrl(mContext, response.getData().getVideoWatermarkUrl(), controller.image_watermark_2);
                        } else {
                            Glide.clear(controller.image_watermark_1);
                            Glide.clear(controller.image_watermark_2);
                        }
                    }
                });

    }

    /**
     * Returns the header position of the section whose ThreeClassifyId equals id, or 0 when no
     * section matches.
     */
    public int getOneIndex(String id) {
        for (int i = 0; i < dataBeans.size(); i++) {
            String id2 = dataBeans.get(i).getThreeClassifyId();
            if (id.equals(id2)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Posts the position for one video, with learnLength as a seconds string. With isFinish set,
     * the screen closes after the request whether it succeeds or fails.
     */
    private void saveUserLearnRate(String dictVideoInfoId, String time, boolean isFinish) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("dictVideoInfoId", dictVideoInfoId);
        maps.put("classParentId", classId);
        maps.put("learnLength", time);
        NovateUtils.getInstance().Post(mContext, "api/userCenter/saveUserLearnRate",
                maps, true, new NovateUtils.setRequestReturn<Object>() {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        ToastUtils.Toast(mContext, e.getMessage());
                        if (isFinish) {
                            finish();
                            overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right);
                        }
                    }

                    @Override
                    public void onSuccee(Object response) {
                        // With isFinish set, the activity closes after the server accepts the
                        // progress. On error it shows a toast and also closes.
                        if (isFinish) {
                            finish();
                            overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right);
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The player may consume the back key first, for example to exit full screen, and then
            // the screen stays open.
            if (mVideoView != null && mVideoView.onBackPressed()) {
                return true;
            }
            // Returning true consumes the back key, so the default handling doesn't run. The
            // screen closes from saveUserLearnRate's callback instead.
            saveUserLearnRate(dictVideoInfoId, Long.toString(mVideoView.getCurrentPosition() / 1000), true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
