// Stand-in for the Aliyun player demo UI module's AliyunVodPlayerView (com.example.aliplayer, not served). Plain
// stand-in: it decodes and shows no video. It keeps what the app reads: the source URL, playing or not, a position
// that runs with the clock while playing (times the speed), set by seekTo and published in the static extraValue
// (milliseconds, as this app's copy of the module did), speed, volume and brightness; a "更多" button calls the
// show-more listener, and onCompletion() (the player event, called by tests in place of a decoder) reports the end.
package com.example.aliplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;

public class AliyunVodPlayerView extends FrameLayout {
    /** The position of the player last updated, in milliseconds. */
    public static long extraValue;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            extraValue = position();
            if (playing) {
                handler.postDelayed(this, 500);
            }
        }
    };
    private Theme theme;
    private boolean autoPlay;
    private boolean onlyFullScreen;
    private IPlayer.OnCompletionListener completionListener;
    private ControlView.OnShowMoreClickListener showMoreListener;
    private int screenBrightness;
    private float volume = 1f;
    private SpeedValue speed = SpeedValue.One;
    private UrlSource source;
    private boolean playing;
    private long position;
    private long clockStart;

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextView more = new TextView(context);
        more.setText("更多");
        more.setTextColor(Color.WHITE);
        more.setPadding(24, 16, 24, 16);
        more.setOnClickListener(v -> {
            if (showMoreListener != null) {
                showMoreListener.showMore();
            }
        });
        addView(more, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void needOnlyFullScreenPlay(boolean onlyFullScreen) {
        this.onlyFullScreen = onlyFullScreen;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener listener) {
        showMoreListener = listener;
    }

    public void enableNativeLog() {
    }

    public void setScreenBrightness(int brightness) {
        screenBrightness = brightness;
    }

    public int getScreenBrightness() {
        return screenBrightness;
    }

    public float getCurrentVolume() {
        return volume;
    }

    public void setCurrentVolume(float volume) {
        this.volume = volume;
    }

    public SpeedValue getCurrentSpeed() {
        return speed;
    }

    public void changeSpeed(SpeedValue speed) {
        position = position();
        clockStart = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    public int getScaleMode() {
        return 0;
    }

    public boolean isLoop() {
        return false;
    }

    /** A new source starts from 0; with auto-play on it starts playing on the main loop. */
    public void setLocalSource(UrlSource source) {
        this.source = source;
        playing = false;
        position = 0;
        extraValue = 0;
        if (autoPlay) {
            final UrlSource prepared = source;
            handler.post(() -> {
                if (this.source == prepared) {
                    start();
                }
            });
        }
    }

    public String getUrl() {
        return source == null ? null : source.getUri();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        if (source != null && !playing) {
            playing = true;
            clockStart = SystemClock.uptimeMillis();
            handler.post(tick);
        }
    }

    public void seekTo(int ms) {
        position = Math.max(0, ms);
        clockStart = SystemClock.uptimeMillis();
        extraValue = position;
    }

    private long position() {
        return playing ? position + (long) ((SystemClock.uptimeMillis() - clockStart) * speed.value) : position;
    }

    /** The player event "playback reached the end". */
    public void onCompletion() {
        position = position();
        extraValue = position;
        playing = false;
        if (completionListener != null) {
            completionListener.onCompletion();
        }
    }

    public void onDestroy() {
        extraValue = position();
        playing = false;
        handler.removeCallbacks(tick);
    }
}
