// Stand-in for the Aliyun player demo UI module (com.example.aliplayer, not served; plain stand-in): the "more"
// settings: a screen-cast button, the speed choice (radio ids rb_speed_*), volume and brightness bars.
package com.example.aliplayer.more;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cysarix.onlineschool.R;
import com.example.aliplayer.SpeedValue;

public class ShowMoreView extends LinearLayout {
    private final SeekBar volumeBar;
    private final SeekBar brightnessBar;
    private final RadioGroup speedGroup;
    private OnScreenCastButtonClickListener castListener;
    private OnSpeedCheckedChangedListener speedListener;
    private OnVoiceSeekChangeListener voiceListener;

    public ShowMoreView(Context context, AliyunShowMoreValue value) {
        super(context);
        setOrientation(VERTICAL);
        Button cast = new Button(context);
        cast.setText("投屏");
        cast.setOnClickListener(v -> {
            if (castListener != null) {
                castListener.onScreenCastClick();
            }
        });
        addView(cast);
        speedGroup = new RadioGroup(context);
        speedGroup.setOrientation(HORIZONTAL);
        int[] ids = {R.id.rb_speed_normal, R.id.rb_speed_onequartern, R.id.rb_speed_onehalf, R.id.rb_speed_twice};
        SpeedValue[] speeds = SpeedValue.values();
        for (int i = 0; i < ids.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(ids[i]);
            button.setText(speeds[i].value + "X");
            speedGroup.addView(button);
        }
        speedGroup.check(ids[value.getSpeed().ordinal()]);
        speedGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (speedListener != null) {
                speedListener.onSpeedChanged(group, checkedId);
            }
        });
        addView(speedGroup);
        volumeBar = bar("音量");
        volumeBar.setProgress(value.getVolume());
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (voiceListener != null) {
                    voiceListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (voiceListener != null) {
                    voiceListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (voiceListener != null) {
                    voiceListener.onStop(seekBar);
                }
            }
        });
        brightnessBar = bar("亮度");
    }

    private SeekBar bar(String label) {
        TextView text = new TextView(getContext());
        text.setText(label);
        addView(text);
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(100);
        addView(bar);
        return bar;
    }

    public void setBrightness(int brightness) {
        brightnessBar.setProgress(brightness);
    }

    public void setVoiceVolume(float volume) {
        volumeBar.setProgress((int) (volume * 100));
    }

    public void setOnScreenCastButtonClickListener(OnScreenCastButtonClickListener listener) {
        castListener = listener;
    }

    public void setOnSpeedCheckedChangedListener(OnSpeedCheckedChangedListener listener) {
        speedListener = listener;
    }

    public void setOnVoiceSeekChangeListener(OnVoiceSeekChangeListener listener) {
        voiceListener = listener;
    }

    public interface OnScreenCastButtonClickListener {
        void onScreenCastClick();
    }

    public interface OnSpeedCheckedChangedListener {
        void onSpeedChanged(RadioGroup group, int checkedId);
    }

    public interface OnVoiceSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }
}
