// Stand-in for DKPlayer's controller module as this app customised it (com.dueeeke.videocontroller, not served; plain
// stand-in): the bottom bar of an on-demand video: play/pause, speed and picture-in-picture buttons.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;

public class VodControlView extends LinearLayout {
    private final TextView playButton;

    public VodControlView(Context context, final Runnable playPause, final onSpeedClick speedClick) {
        super(context);
        setBackgroundColor(0x80000000);
        playButton = button("播放");
        playButton.setOnClickListener(v -> playPause.run());
        TextView speed = button("倍速");
        speed.setOnClickListener(v -> {
            if (speedClick != null) {
                speedClick.onSpeedClick();
            }
        });
        TextView pip = button("小窗");
        pip.setOnClickListener(v -> {
            if (speedClick != null) {
                speedClick.onPipClick();
            }
        });
    }

    private TextView button(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(24, 16, 24, 16);
        addView(view);
        return view;
    }

    public void setPlayState(int playState) {
        playButton.setText(playState == VideoView.STATE_PLAYING ? "暂停" : "播放");
    }

    /** What the speed and picture-in-picture buttons do; the app's screens supply it. */
    public interface onSpeedClick {
        void onSpeedClick();

        default void onPipClick() {
        }
    }
}
