/*
 * Variant of BaseActivity without the status bar spacer, where the subclass decides when to build
 * the frame. onCreate only registers with AppManager. Later, baseSetContentView sets the shared
 * frame, inflates the given layout into base_content and shows or hides the title bar.
 */
package com.jiangjun.library.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.jiangjun.library.R;
import com.jiangjun.library.utils.AppManager;
import com.jiangjun.library.utils.CommonTitleView;

/**
 * 页面基类: 子类在 onCreate 中调用 baseSetContentView(布局), 得到标题栏 commonTitleView + 布局
 */
public abstract class BaseActivity1 extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected CommonTitleView commonTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * Must be called before commonTitleView is used, since the field stays null until here;
     * isShowTitleView runs after the layout is inflated.
     */
    protected void baseSetContentView(int layoutResId) {
        setContentView(R.layout.activity_base);
        commonTitleView = findViewById(R.id.common_title_view);
        getLayoutInflater().inflate(layoutResId, (ViewGroup) findViewById(R.id.base_content), true);
        commonTitleView.setVisibility(isShowTitleView() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from AppManager's stack when it is destroyed.
        AppManager.getAppManager().removeActivity(this);
    }

    /**
     * 是否显示标题栏, 可在其中设置标题
     */
    protected abstract boolean isShowTitleView();
}
