// Stand-in for DKPlayer's VideoView (com.dueeeke.videoplayer, not served). Plain stand-in: it decodes and shows no
// video. It keeps what the app reads: the URL and headers it was given, the play state (start/pause/resume/release,
// reported to the state listener and the controller with DKPlayer's state numbers), a position that runs with the
// clock while playing (times the speed) and can be set with seekTo, and completion or errors reported through
// onCompletion()/onError() (the player events, called by tests in place of a decoder).
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

import java.util.Map;

public class VideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String url;
    private Map<String, String> headers;
    private BaseVideoController controller;
    private OnStateChangeListener stateListener;
    private PlayerFactory playerFactory;
    private int screenScaleType;
    private int playState = STATE_IDLE;
    private boolean fullScreen;
    private float speed = 1f;
    /** Position at clockStart; while playing the position runs on from there. */
    private long position;
    private long clockStart;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        setUrl(url, null);
    }

    public void setUrl(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }

    public void setVideoController(BaseVideoController videoController) {
        if (controller != null) {
            removeView(controller);
        }
        controller = videoController;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setScreenScaleType(int screenScaleType) {
        this.screenScaleType = screenScaleType;
    }

    public void setPlayerFactory(PlayerFactory playerFactory) {
        this.playerFactory = playerFactory;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        stateListener = listener;
    }

    /** From idle (or after an error or the end): prepares the URL and starts playing from 0 on the main loop. */
    public void start() {
        if (url == null || url.isEmpty() || playState == STATE_PREPARING || playState == STATE_PLAYING) {
            return;
        }
        if (playState == STATE_PAUSED || playState == STATE_PREPARED) {
            resume();
            return;
        }
        position = 0;
        setPlayState(STATE_PREPARING);
        final String prepared = url;
        handler.post(() -> {
            if (playState == STATE_PREPARING && prepared.equals(url)) {
                setPlayState(STATE_PREPARED);
                clockStart = SystemClock.uptimeMillis();
                setPlayState(STATE_PLAYING);
            }
        });
    }

    public void pause() {
        if (playState == STATE_PLAYING) {
            position = getCurrentPosition();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (playState == STATE_PAUSED || playState == STATE_PREPARED) {
            clockStart = SystemClock.uptimeMillis();
            setPlayState(STATE_PLAYING);
        }
    }

    /** Drops the playback; the URL stays for the next start(). */
    public void release() {
        if (playState != STATE_IDLE) {
            position = 0;
            setPlayState(STATE_IDLE);
        }
    }

    public long getCurrentPosition() {
        if (playState == STATE_PLAYING) {
            return position + (long) ((SystemClock.uptimeMillis() - clockStart) * speed);
        }
        return playState == STATE_IDLE || playState == STATE_PREPARING ? 0 : position;
    }

    public void seekTo(long pos) {
        if (playState == STATE_IDLE || playState == STATE_PREPARING || playState == STATE_ERROR) {
            return;
        }
        position = Math.max(0, pos);
        clockStart = SystemClock.uptimeMillis();
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        position = getCurrentPosition();
        clockStart = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    public void startFullScreen() {
        if (!fullScreen) {
            fullScreen = true;
            setPlayerState(PLAYER_FULL_SCREEN);
        }
    }

    /** Leaves full screen and consumes the back press, as DKPlayer does; otherwise false. */
    public boolean onBackPressed() {
        if (fullScreen) {
            fullScreen = false;
            setPlayerState(PLAYER_NORMAL);
            return true;
        }
        return false;
    }

    /** The player event "playback reached the end". */
    public void onCompletion() {
        position = getCurrentPosition();
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    /** The player event "playback failed". */
    public void onError() {
        position = getCurrentPosition();
        setPlayState(STATE_ERROR);
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
        if (stateListener != null) {
            stateListener.onPlayStateChanged(state);
        }
    }

    private void setPlayerState(int state) {
        if (stateListener != null) {
            stateListener.onPlayerStateChanged(state);
        }
    }

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }
}
