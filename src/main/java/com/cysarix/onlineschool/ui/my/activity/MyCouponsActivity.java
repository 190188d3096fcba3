/*
 * Shows coupons in three fixed tabs, for unused, used and expired coupons. Each tab is backed by a
 * `CouponsFragment` created with a 1-based index, and the list of fragments and the title array
 * share positions. The presenter is created, but this screen issues no requests, so its callbacks
 * stay empty.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseActivity1;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.my.fragment.CouponsFragment;

import java.util.ArrayList;

public class MyCouponsActivity extends BaseActivity1 implements BaseContract.View {

    BasePresenter basePresenter;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * The order matters: position i gets `CouponsFragment.newInstance(i + 1)`, so "已过期" at
     * position 2 gets 3.
     */
    private String[] longTitles = {"未使用", "已使用", "已过期"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected boolean isShowTitleView() {
        commonTitleView.setLeftString("优惠券列表");
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_coupons);
        ButterKnife.bind(this);
        getTabData();
        setData();
    }

    public void getTabData() {
        basePresenter = new BasePresenter(this);
    }

    public void setData() {
        for (int i = 0; i < longTitles.length; i++) {
            // Fragments are built up front and kept in `fragments`, so the adapter hands out these
            // same instances and never creates new ones.
            fragments.add(CouponsFragment.newInstance(i + 1));
            tabLayout.addTab(tabLayout.newTab());
            // The tab labels and `getPageTitle` both read `longTitles`, so the labels match
            // whether they come from these tabs or from the adapter.
            tabLayout.getTabAt(i).setText(longTitles[i]);
        }
        // 将 tabLayout 和 viewPager 关联起来。
        tabLayout.setupWithViewPager(viewpager, false);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // TabLayout 模式
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // With this behaviour, only the visible page's fragment reaches the resumed state, while
        // its neighbours stay started.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return longTitles[position];
            }

        });
    }

    /**
     * No request is made on this screen, so neither callback has anything to handle.
     */
    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onSuccess(String url, Object data) {

    }

}
