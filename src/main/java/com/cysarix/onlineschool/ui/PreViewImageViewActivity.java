/*
 * Shows one image full screen: onCreate sets the layout and binds imgPre with ButterKnife, then
 * init loads the image named by the "url" intent extra through GlideUtils.
 */
package com.cysarix.onlineschool.ui;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiangjun.library.ui.base.BaseActivity1;
import com.jiangjun.library.utils.GlideUtils;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.widget.PreViewImageView;

public class PreViewImageViewActivity extends BaseActivity1 {
    @BindView(R.id.img_pre)
    PreViewImageView imgPre;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_previewimage);//将布局设置到baseSetContentView
        // Binding must follow baseSetContentView, since img_pre only exists once the layout is in
        // place.
        ButterKnife.bind(this);

        init();
    }

    public void init() {
        url = getIntent().getStringExtra("url");
        GlideUtils.loadIMG1(this, imgPre, url);
    }


    @Override
    protected boolean isShowTitleView() {
        return false;
    }
}
