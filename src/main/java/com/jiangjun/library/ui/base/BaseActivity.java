/*
 * Base screen that stays registered in AppManager from onCreate to onDestroy and builds every page
 * inside activity_base. Subclasses only return a layout id and fill the abstract hooks. The frame,
 * the status bar spacing and the title bar visibility are set up here before any hook that touches
 * views runs.
 */
package com.jiangjun.library.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.jiangjun.library.R;
import com.jiangjun.library.utils.AppManager;
import com.jiangjun.library.utils.CommonTitleView;
import com.jiangjun.library.utils.StatusBarUtil;

/**
 * 页面基类: 透明状态栏 + 状态栏占位 view_head + 标题栏 commonTitleView + setLayoutRes() 的布局。
 * 顺序: isShowTitleView() → findViews() → initData()
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected CommonTitleView commonTitleView;
    protected View view_head;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        // The translucent status bar lets content draw underneath it, so view_head is sized to the
        // status bar height to keep the title bar clear of it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_base);
        view_head = findViewById(R.id.view_head);
        view_head.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(this);
        commonTitleView = findViewById(R.id.common_title_view);
        // attachToRoot true adds the subclass layout straight into base_content.
        getLayoutInflater().inflate(setLayoutRes(), (ViewGroup) findViewById(R.id.base_content), true);
        // isShowTitleView runs after the subclass layout is inflated, so it can already set titles
        // on commonTitleView.
        commonTitleView.setVisibility(isShowTitleView() ? View.VISIBLE : View.GONE);
        findViews(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops AppManager from holding or finishing this destroyed screen.
        AppManager.getAppManager().removeActivity(this);
    }

    protected abstract int setLayoutRes();

    /**
     * 是否显示标题栏, 可在其中设置标题
     */
    protected abstract boolean isShowTitleView();

    protected abstract void findViews(Bundle savedInstanceState);

    protected abstract void initData();
}
