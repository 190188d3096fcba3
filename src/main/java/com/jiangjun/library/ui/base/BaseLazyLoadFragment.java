/*
 * Defers loadData until the fragment both has a view and is visible to the user. onCreateView and
 * setUserVisibleHint both call lazyLoad, which loads at most once per view creation. The root view
 * is inflated once and reused whenever the view is created again.
 */
package com.jiangjun.library.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * 懒加载 Fragment: 创建视图时 setLayoutId() → 绑定 ButterKnife → init();
 * 视图创建后页面第一次对用户可见时 loadData(); 视图重建 (init() 再次执行) 后再次加载
 */
public abstract class BaseLazyLoadFragment extends Fragment {
    protected Context mContext;
    private View rootView;
    /**
     * isInit becomes true after the first view creation; isLoaded blocks repeat loads until the
     * next one.
     */
    private boolean isInit;
    private boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so a reused rootView is detached from its old container
        // before being returned.
        if (rootView == null) {
            rootView = inflater.inflate(setLayoutId(), container, false);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Bound again on every view creation so the fields point at the returned view.
        ButterKnife.bind(this, rootView);
        init();
        isInit = true;
        // The reset allows one new load per view creation; a fragment coming back from the back
        // stack loads again if it is visible.
        isLoaded = false;
        lazyLoad();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreateView; isInit is still false then, and the lazyLoad
        // in onCreateView makes up for it.
        lazyLoad();
    }

    private void lazyLoad() {
        // getUserVisibleHint defaults to true outside a ViewPager, so such a fragment loads on its
        // first onCreateView.
        if (isInit && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            loadData();
        }
    }

    /**
     * Searches only inside rootView and must not be called before onCreateView, while rootView is
     * null.
     */
    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    protected abstract int setLayoutId();

    protected abstract void init();

    protected abstract void loadData();
}
