/*
 * Plays a downloaded course video full screen and keeps how far the user got in a greenDAO row.
 * The row is found by the user's mobile, class id and video id. onCreate reads the intent extras
 * and calls init. init finds the row, builds the controller with speed and picture-in-picture
 * callbacks, starts playback and adds a state listener that seeks to the saved point once playing
 * begins. The listener writes the position back on pause, completion and error. Each of the three
 * exit paths stores the position, releases the player, opens the offline catalog with title, class
 * id and type, and finishes. An EventBus subscription lets other code resume and seek the player.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.SpeedDialog;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.AndroidMediaPlayerFactory;
import com.dueeeke.videoplayer.player.VideoView;
import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.global.Const;
import com.jiangjun.library.ui.base.BaseActivity1;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.RLog;
import com.jiangjun.library.utils.TimeUtil;
import com.jiangjun.library.utils.Validate;
import com.yanzhenjie.permission.AndPermission;
import com.cysarix.onlineschool.GreenDaoMode.CatalogListBean2;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.gen.CatalogListBean2Dao;
import com.cysarix.onlineschool.ui.MyApplication;
import com.cysarix.onlineschool.utils.ActivityUtils;
import com.cysarix.onlineschool.utils.PIPManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyVideoActivity extends BaseActivity1 {
    
    
    @BindView(R.id.video_view)
    VideoView mVideoView;
    private StandardVideoController controller;
    /**
     * Replaced in onCreate by the intent extra, which may be null when the extra is absent.
     */
    String filePath="";
    String dictVideoInfoId;
    String classId;
    
    CatalogListBean2Dao beanDao2;
    CatalogListBean2 listBean2s;
    /**
     * Parsed as an int and compared with the saved viewing time, which this class stores in whole
     * seconds.
     */
    String videoLength;
    String title;
    int type;
    /**
     * Allows one retry after a playback error; it is set to false once that retry starts.
     */
    Boolean isReplay = true;
    /**
     * Makes the resume seek run only on the first STATE_PLAYING; it is reset before a retry so the
     * restarted player seeks again.
     */
    boolean isSeeked = false;
    private PIPManager mPIPManager;
    @BindView(R.id.img_back)
    ImageView imgBack;
    
    @Override
    protected boolean isShowTitleView() {
        return false;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_myvideo);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Set to "1" while this screen is alive; onDestroy sets it back to "0".
        Const.isOnlineVideo = "1";
        ButterKnife.bind(this);
        mPIPManager = PIPManager.getInstance();
        // The extras must be read before init, because its query filters on classId and
        // dictVideoInfoId.
        filePath = getIntent().getStringExtra("filePath");
        dictVideoInfoId = getIntent().getStringExtra("dictVideoInfoId");
        videoLength = getIntent().getStringExtra("videoLength");
        classId = getIntent().getStringExtra("classId");
        type = getIntent().getIntExtra("type",0);
        title = getIntent().getStringExtra("title");
        init();
    }
    
    public void init() {
        beanDao2 = MyApplication.getDaoSession().getCatalogListBean2Dao();
        // greenDAO's unique() returns the single match, null when none matches, and throws when
        // several match; every later position write goes to this one row.
        listBean2s = beanDao2.queryBuilder().where(
                CatalogListBean2Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),CatalogListBean2Dao.Properties.ClassId.eq(classId),
                CatalogListBean2Dao.Properties.DictVideoInfoId.eq(dictVideoInfoId)
                ).unique();

        controller = new StandardVideoController(this, mVideoView,
                    new VodControlView.onSpeedClick() {
                        
                        @Override
                        public void onSpeedClick() {
                            // The dialog is given the current speed as text, and the speed the
                            // user picks is applied directly.
                            new SpeedDialog(mContext, mVideoView.getSpeed() + "", new SpeedDialog.OnDialogClickListener() {
                                @Override
                                public void clickListener(float speed) {
                                    mVideoView.setSpeed(speed);
                                }
                            });
                        }
                        
                        @Override
                        public void onPipClick() {
                            // Picture-in-picture only starts when there is a file path to hand
                            // over.
                            if (!Validate.isEmpty(filePath)){
                                startFloatWindow();
                            }
                        }
                    });
            controller.setIdOnffline(true);
        
        controller.addDefaultControlComponent("", false, new StandardVideoController.ActivityFinsh() {
            @Override
            public void cssfinish() {
                // The position is in milliseconds and is cut down to whole seconds. At 850 ms this
                // gives "0", so the full videoLength is stored; at 65300 ms, "65" is stored.
                if ("0".equals(String.valueOf(mVideoView.getCurrentPosition() / 1000))) {
                    listBean2s.setViewingtime(videoLength);
                } else {
                    listBean2s.setViewingtime(String.valueOf(mVideoView.getCurrentPosition() / 1000));
                }
                // The row is written back before the player is released, so the position is read
                // while the player still holds it.
                beanDao2.update(listBean2s);
                if (mVideoView != null) {
                    mVideoView.release();
                }
                Bundle bundle = new Bundle();
                bundle.putString("title",title);
                bundle.putString("classid",classId);
                bundle.putInt("type",type);
                // Returns to the catalog with the same title, class id and type this screen
                // received, then closes this screen.
                ActivityUtils.jump(mContext,OfflineCourseCatalogActivity.class,-1,bundle);
                finish();
        
        
            }
        });
        mVideoView.setVideoController(controller); //设置控制器
        mVideoView.setScreenScaleType(0);
        mVideoView.startFullScreen();//启动之前，设置全屏播放
        mVideoView.setUrl(filePath);
        mVideoView.start();
        // The listener is set after start(). The saved position is applied the first time state 3 arrives.
        mVideoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) { }
            @Override
            public void onPlayStateChanged(int playState) {
                // Only the first STATE_PLAYING triggers the seek, because isSeeked is set right
                // away.
                if (playState == VideoView.STATE_PLAYING && !isSeeked) {
                    isSeeked = true;
                    try {
                        // With length 600 and saved 595, 5 seconds remain, which is under 10, so
                        // playback starts from 0; with saved 120 it seeks to 120000 ms. A value
                        // that is not a number is caught and playback goes on from where it is.
                        if ((Integer.parseInt(videoLength) - Integer.parseInt(listBean2s.getViewingtime())) < 10) {
                            mVideoView.seekTo(0);
                        } else {
                            mVideoView.seekTo(Long.parseLong(listBean2s.getViewingtime()) * 1000);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    // On completion the full length is saved, so the next open finds under 10
                    // seconds left and starts from 0.
                    RLog.e(TAG, TimeUtil.change(mVideoView.getCurrentPosition() / 1000) + "   STATE_PLAYBACK_COMPLETED");
                    listBean2s.setViewingtime(videoLength);
                    beanDao2.update(listBean2s);
                } else if (playState == VideoView.STATE_PAUSED) {
                    RLog.e("TAG", TimeUtil.change(mVideoView.getCurrentPosition() / 1000) + "   STATE_PAUSED");
                    // The paused position is saved in whole seconds.
                    listBean2s.setViewingtime(String.valueOf(mVideoView.getCurrentPosition() / 1000));
                    beanDao2.update(listBean2s);
                } else if (playState == VideoView.STATE_ERROR) {
                    RLog.e("TAG", TimeUtil.change(mVideoView.getCurrentPosition() / 1000) + "   STATE_ERROR");
                    // The position is saved before the retry attempt.
                    listBean2s.setViewingtime(String.valueOf(mVideoView.getCurrentPosition() / 1000));
                    beanDao2.update(listBean2s);
                    // The retry sets the IJK factory and the URL, releases the current player and
                    // starts again, then sets the Android MediaPlayer factory. Because isReplay
                    // becomes false, a second error only saves the position.
                    if (isReplay) {
                        isSeeked = false;
                        mVideoView.setPlayerFactory(IjkPlayerFactory.create());
                        mVideoView.setUrl(filePath);
                        mVideoView.release();
                        mVideoView.start();
                        mVideoView.setPlayerFactory(AndroidMediaPlayerFactory.create());
                        isReplay = false;
                    }
                }
            }
        });
    }
    
    public void startFloatWindow() {
        // Asks for overlay permission. On grant, the manager gets class id, video id, path and the
        // current position in milliseconds. On denial nothing happens.
        AndPermission.with(this)
                .overlay()
                .onGranted(v -> mPIPManager.startFloatWindow("1",classId,dictVideoInfoId, filePath, mVideoView.getCurrentPosition(),"0"))
                .onDenied(v -> { })
                .start();
    }
    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the same save, release and catalog jump as the back image; returning true
        // marks the key as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("0".equals(String.valueOf(mVideoView.getCurrentPosition() / 1000))) {
                listBean2s.setViewingtime(videoLength);
            } else {
                listBean2s.setViewingtime(String.valueOf(mVideoView.getCurrentPosition() / 1000));
            }
            beanDao2.update(listBean2s);
            if (mVideoView != null) {
                mVideoView.release();
            }
            Bundle bundle = new Bundle();
            bundle.putString("title",title);
            bundle.putString("classid",classId);
            bundle.putInt("type",type);
            ActivityUtils.jump(mContext,OfflineCourseCatalogActivity.class,-1,bundle);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onDestroy() {
        // Frees the player, resets the picture-in-picture manager, restores the online flag and
        // unregisters from EventBus.
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
        mPIPManager.reset();
        Const.isOnlineVideo = "0";
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    
    @Override
    protected void onPause() {
        // The view and the picture-in-picture manager are paused together here and resumed
        // together in onResume.
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
        mPIPManager.pause();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
        mPIPManager.resume();
    }
    
    @Override
    public void onBackPressed() {
        // The picture-in-picture manager gets back first; when it returns true, the activity stays
        // open.
        if (mPIPManager.onBackPress()) return;
        super.onBackPressed();
    }
    

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        // Same save-and-leave steps as the back key: a position under one second stores the full
        // length.
        if ("0".equals(String.valueOf(mVideoView.getCurrentPosition() / 1000))) {
            listBean2s.setViewingtime(videoLength);
        } else {
            listBean2s.setViewingtime(String.valueOf(mVideoView.getCurrentPosition() / 1000));
        }
        beanDao2.update(listBean2s);
        if (mVideoView != null) {
            mVideoView.release();
        }
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("classid",classId);
        bundle.putInt("type",type);
        ActivityUtils.jump(mContext,OfflineCourseCatalogActivity.class,-1,bundle);
        finish();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Runs on the main thread. The message is cast to long and passed to seekTo, which in this
        // class takes milliseconds.
        if (event.getKeysEnum() == EventKeys.UPDATE_SEEKTO) {
            mVideoView.resume();
            mVideoView.seekTo((long) event.getMessage());
        }
    }
    
    
}
