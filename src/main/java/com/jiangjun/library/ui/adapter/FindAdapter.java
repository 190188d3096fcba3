/*
 * FragAdapter that also supplies tab titles, taking the title at the same index as the fragment.
 */
package com.jiangjun.library.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 带标题的页面适配器 (TabLayout + ViewPager)
 */
public class FindAdapter extends FragAdapter {
    private final List<String> titles;

    public FindAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as the fragment list, or a tab past its end throws
        // IndexOutOfBoundsException.
        return titles.get(position);
    }
}
