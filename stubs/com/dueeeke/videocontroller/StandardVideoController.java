// Stand-in for DKPlayer's StandardVideoController as this app customised it (com.dueeeke.videocontroller, not served;
// plain stand-in): the cover image (id thumb), two watermark images, a title bar with a back button that calls the
// ActivityFinsh hook, and the VodControlView bar.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysarix.onlineschool.R;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;

public class StandardVideoController extends BaseVideoController {
    public ImageView image_watermark_1;
    public ImageView image_watermark_2;
    private final ImageView thumb;
    private final VodControlView.onSpeedClick speedClick;
    private VodControlView controlView;
    private boolean isOffline;

    public StandardVideoController(Context context, VideoView videoView, VodControlView.onSpeedClick speedClick) {
        this(context, speedClick);
        mControlWrapper = videoView;
    }

    public StandardVideoController(Context context, VodControlView.onSpeedClick speedClick) {
        super(context);
        this.speedClick = speedClick;
        thumb = new ImageView(context);
        thumb.setId(R.id.thumb);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        image_watermark_1 = watermark(Gravity.TOP | Gravity.END);
        image_watermark_2 = watermark(Gravity.BOTTOM | Gravity.START);
    }

    private ImageView watermark(int gravity) {
        ImageView view = new ImageView(getContext());
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        addView(view, new LayoutParams(size, size, gravity));
        return view;
    }

    /** Marks the video as a downloaded file played offline. */
    public void setIdOnffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

    public void addDefaultControlComponent(String title, boolean isLive) {
        addDefaultControlComponent(title, isLive, null);
    }

    public void addDefaultControlComponent(String title, boolean isLive, final ActivityFinsh activityFinsh) {
        LinearLayout titleBar = new LinearLayout(getContext());
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(getContext());
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setPadding(24, 16, 24, 16);
        back.setOnClickListener(v -> {
            if (activityFinsh != null) {
                activityFinsh.cssfinish();
            }
        });
        titleBar.addView(back);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleBar.addView(titleView);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // A live video gets no bottom bar here, whereas DKPlayer's StandardVideoController adds
        // its live control view. This stub also adds none of DKPlayer's prepare, complete, error
        // or gesture views, only the title bar and the on-demand bar.
        if (!isLive) {
            controlView = new VodControlView(getContext(), () -> {
                if (mControlWrapper == null) {
                    return;
                }
                if (mControlWrapper.isPlaying()) {
                    mControlWrapper.pause();
                } else {
                    mControlWrapper.start();
                }
            }, speedClick);
            addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    @Override
    public void setPlayState(int playState) {
        thumb.setVisibility(playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED ? GONE : VISIBLE);
        if (controlView != null) {
            controlView.setPlayState(playState);
        }
    }

    /** Called when the controller's back button is pressed. */
    public interface ActivityFinsh {
        void cssfinish();
    }
}
