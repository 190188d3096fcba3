package com.cysarix.onlineschool.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;
import com.jiangjun.library.global.Const;
import com.cysarix.onlineschool.ui.MyApplication;

/**
 * Plays a lesson on in a small window over other apps after its screen is left. A tap on the
 * window reopens the screen set with setActClass (it continues from Const.currentPosition); the
 * "×" closes the window.
 */
public class PIPManager {
    private static PIPManager instance;
    private final Context context = MyApplication.getApplication();
    private final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    private FrameLayout floatView;
    private VideoView videoView;
    private Class<?> actClass;
    private String classId;
    private String dictVideoInfoId;
    private String url;

    public static synchronized PIPManager getInstance() {
        if (instance == null) {
            instance = new PIPManager();
        }
        return instance;
    }

    /**
     * type "1" is a downloaded lesson, "2" an online one; position is in ms.
     */
    public void startFloatWindow(String type, String classId, String dictVideoInfoId, String url, long position, String progressType) {
        stopFloatWindow();
        this.classId = classId;
        this.dictVideoInfoId = dictVideoInfoId;
        this.url = url;
        videoView = new VideoView(context, null);
        videoView.setUrl(url);
        // The position can only be set once the lesson plays.
        videoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == VideoView.STATE_PLAYING && videoView != null) {
                    videoView.setOnStateChangeListener(null);
                    videoView.seekTo(position);
                }
            }
        });
        videoView.start();
        floatView = new FrameLayout(context);
        floatView.setBackgroundColor(Color.BLACK);
        floatView.addView(videoView);
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(20);
        close.setPadding(16, 0, 16, 0);
        close.setOnClickListener(v -> stopFloatWindow());
        floatView.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        floatView.setOnClickListener(v -> backToActivity());
        int width = context.getResources().getDisplayMetrics().widthPixels / 2;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, width * 9 / 16,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        windowManager.addView(floatView, params);
    }

    private void backToActivity() {
        Class<?> target = actClass;
        stopFloatWindow();
        if (target != null) {
            Intent intent = new Intent(context, target);
            intent.putExtra("classId", classId);
            intent.putExtra("dictVideoInfoId", dictVideoInfoId);
            intent.putExtra("currentLearningVideoId", dictVideoInfoId);
            intent.putExtra("filePath", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public boolean isStartFloatWindow() {
        return floatView != null;
    }

    /**
     * Closes the window; its play position is kept in Const.currentPosition.
     */
    public void stopFloatWindow() {
        if (floatView == null) {
            return;
        }
        Const.currentPosition = videoView.getCurrentPosition();
        videoView.release();
        windowManager.removeView(floatView);
        floatView = null;
        videoView = null;
    }

    public void setActClass(Class<?> actClass) {
        this.actClass = actClass;
    }

    /**
     * The screen's own pause and resume leave a running window playing.
     */
    public void pause() {
    }

    public void resume() {
    }

    /**
     * A destroyed screen keeps a running window; otherwise the return target is forgotten.
     */
    public void reset() {
        if (floatView == null) {
            actClass = null;
        }
    }

    /**
     * Back is not taken while the window runs over another screen.
     */
    public boolean onBackPress() {
        return false;
    }
}
