/*
 * Shows one web page in a tab: init reads the address back from the arguments, applies the app's
 * WebView settings and then loads the page.
 */
package com.cysarix.onlineschool.ui.curriculum.fragment;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.jiangjun.library.ui.base.BaseLazyLoadFragment;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.utils.WebViewSetting;

/**
 * An H5 page (course intro, common questions) shown in a tab.
 */
public class CurriculumWebFragment extends BaseLazyLoadFragment {
    private String url;

    public CurriculumWebFragment() {
    }

    /**
     * The address goes into the arguments so a fragment recreated through the empty constructor
     * still knows it.
     */
    public CurriculumWebFragment(String url) {
        this.url = url;
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }

    public static Fragment getInstance(String url) {
        return new CurriculumWebFragment(url);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_course_web;
    }

    @Override
    protected void init() {
        url = getArguments().getString("url");
        WebView webView = (WebView) findViewById(R.id.webView);
        // The settings are applied before loadUrl so the first page already loads with them.
        WebViewSetting.Setting(mContext, webView);
        webView.loadUrl(url);
    }

    /**
     * Loading happens in init, so this has nothing to do.
     */
    @Override
    protected void loadData() {
    }
}
