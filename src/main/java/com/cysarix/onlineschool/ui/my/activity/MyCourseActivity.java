/*
 * Shows "我的课程" in the title bar and puts MyCourseFragment into fragment_container.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.os.Bundle;

import com.jiangjun.library.ui.base.BaseActivity;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.home.fragment.MyCourseFragment;

/**
 * 我的课程: hosts the course list of MyCourseFragment.
 */
public class MyCourseActivity extends BaseActivity {
    @Override
    protected int setLayoutRes() {
        return R.layout.activity_mycourse;
    }

    @Override
    protected boolean isShowTitleView() {
        commonTitleView.setLeftString("我的课程");
        return true;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        // replace swaps out whatever fragment_container holds, so running it again leaves one
        // course list rather than stacking copies.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, MyCourseFragment.getInstance()).commit();
    }

    @Override
    protected void initData() {
    }
}
