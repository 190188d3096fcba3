/*
 * Turns a list of RecyclerView adapters into ViewPager pages: each page gets a new vertical
 * RecyclerView bound to the adapter at its index, and that view is also the page's key.
 */
package com.cysarix.onlineschool.ui.my.adaper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager of plain lists: page i is a vertical RecyclerView showing adapters.get(i) under titles.get(i).
 */
public class RecyclerPagerAdapter extends PagerAdapter {
    private final List<String> titles;
    private final List<? extends RecyclerView.Adapter> adapters;

    public RecyclerPagerAdapter(List<String> titles, List<? extends RecyclerView.Adapter> adapters) {
        this.titles = titles;
        this.adapters = adapters;
    }

    @Override
    public int getCount() {
        // The count follows adapters only, so titles needs at least as many entries or
        // getPageTitle throws IndexOutOfBoundsException.
        return adapters.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem returns the RecyclerView it added as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView recyclerView = new RecyclerView(container.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        recyclerView.setAdapter(adapters.get(position));
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only the view is removed; the adapter stays in the list and is set on a fresh
        // RecyclerView when the page is built again.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
