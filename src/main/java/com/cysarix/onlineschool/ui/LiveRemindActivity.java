/*
 * Reminder screen for live lessons. It reads type and picUrl from the launching Intent and loads
 * the image with a fallback drawable. The study button appears only when type is 1. Close finishes
 * the screen, and study opens LiveListActivity and then finishes. Fast repeated taps on the same
 * view are ignored.
 */
package com.cysarix.onlineschool.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.GlideUtils;
import com.kproduce.roundcorners.RoundTextView;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.home.activity.LiveListActivity;

public class LiveRemindActivity extends Activity {
    private int type;
    private String picUrl="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveremind);
        ButterKnife.bind(this);
        // Defaults to -1 when the extra is absent, so the study button stays hidden.
        type = getIntent().getIntExtra("type", -1);
        // getStringExtra returns null when the extra is missing, which replaces the "" initial
        // value.
        picUrl = getIntent().getStringExtra("picUrl");
        GlideUtils.loadIMG(LiveRemindActivity.this, imgHint, picUrl, R.drawable.zhiboremind);

        if (type == 1) {
            tevTostudy.setVisibility(View.VISIBLE);
        }

    }


    @OnClick({R.id.tev_close, R.id.tev_tostudy})
    public void onViewClicked(View view) {
        // A fast second tap on the same view id does nothing, which keeps the list from opening
        // twice.
        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
            switch (view.getId()) {
                case R.id.tev_close:
                    finish();
                    break;
                case R.id.tev_tostudy:
                    LiveListActivity.setTartActivity(this);
                    finish();
                    break;
            }
        }
    }

    @BindView(R.id.tev_tostudy)
    RoundTextView tevTostudy;
    @BindView(R.id.img_hint)
    ImageView imgHint;

}
