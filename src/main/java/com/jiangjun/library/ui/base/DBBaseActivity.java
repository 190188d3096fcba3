/*
 * Data Binding base screen. It registers with AppManager, prepares a loading dialog in progress,
 * then binds setLayoutRes() and hands the binding to the subclass hooks.
 */
package com.jiangjun.library.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jiangjun.library.utils.AppManager;
import com.jiangjun.library.widget.LoadingDialog;

/**
 * Data Binding 页面基类: 用 setLayoutRes() 的布局生成 binding, 顺序 initView(binding) → findViews() → initData()
 */
public abstract class DBBaseActivity<B extends ViewDataBinding> extends AppCompatActivity {
    protected Context mContext;
    protected LoadingDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        // Built once per screen and not shown here, so it is ready before any subclass hook runs.
        progress = new LoadingDialog.Builder(this).setMessage("加载中...").create();
        // The binding is only passed to initView and not stored; subclasses must keep their own
        // reference if they need it later.
        B binding = DataBindingUtil.setContentView(this, setLayoutRes());
        initView(binding);
        findViews(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from AppManager's stack when it is destroyed.
        AppManager.getAppManager().removeActivity(this);
    }

    protected abstract int setLayoutRes();

    protected abstract void initView(B binding);

    protected abstract void findViews(Bundle savedInstanceState);

    protected abstract void initData();
}
