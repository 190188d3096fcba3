/*
 * Two tabs over one live course: both fragments get the same id and dictVideoParentId from the
 * intent extras. The pager adapter receives a title list and a fragment list in matching order,
 * and setupWithViewPager builds the tabs from the pager.
 */
package com.cysarix.onlineschool.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jiangjun.library.ui.adapter.FindAdapter;
import com.jiangjun.library.ui.base.BaseActivity;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.home.fragment.LiveDetailsFragment1;
import com.cysarix.onlineschool.ui.home.fragment.LiveDetailsFragment2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One live course: its session catalogue and the courses that contain it.
 */
public class LiveDetailsActivity extends BaseActivity {

    /**
     * Both extras are read back in findViews; a missing one arrives there as null.
     */
    public static void setTartActivity(Context context, String id, String dictVideoParentId) {
        Intent intent = new Intent(context, LiveDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("dictVideoParentId", dictVideoParentId);
        context.startActivity(intent);
    }

    @Override
    protected boolean isShowTitleView() {
        commonTitleView.setTitle("直播详情");
        return true;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        String id = getIntent().getStringExtra("id");
        String dictVideoParentId = getIntent().getStringExtra("dictVideoParentId");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(LiveDetailsFragment1.getInstance(id, dictVideoParentId));
        fragments.add(LiveDetailsFragment2.getInstance(id, dictVideoParentId));
        ViewPager viewPager = findViewById(R.id.viewPager);
        // The titles and the fragments are two lists in matching order, so adding a tab means
        // adding to both at the same position.
        viewPager.setAdapter(new FindAdapter(getSupportFragmentManager(), Arrays.asList("课程目录", "相关课程"), fragments));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_live_details;
    }
}
