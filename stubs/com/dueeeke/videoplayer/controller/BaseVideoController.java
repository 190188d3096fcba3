// Stand-in for DKPlayer (com.dueeeke.videoplayer, not served; plain stand-in): the base of the views that control a
// VideoView; the VideoView tells it of every play state.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

public abstract class BaseVideoController extends FrameLayout {
    protected VideoView mControlWrapper;

    public BaseVideoController(Context context) {
        super(context);
    }

    public void setMediaPlayer(VideoView videoView) {
        mControlWrapper = videoView;
    }

    /** Called by the VideoView with each new play state (VideoView.STATE_*). */
    public void setPlayState(int playState) {
    }
}
