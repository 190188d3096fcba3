/*
 * Wraps a ViewPager filled by WelfareAdapter and drives it with a main-thread Handler.
 * setWelfareData loads the list, jumps to a page far from the start and schedules the turn
 * runnable, which advances one page and reschedules itself. stopHandler cancels the loop and must
 * be called when the view goes away, or the runnable keeps posting.
 */
package com.cysarix.onlineschool.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.cysarix.onlineschool.ui.home.model.FindHomePicList;
import com.cysarix.onlineschool.ui.newquestionbank.adapter.WelfareAdapter;

import java.util.List;

/**
 * The question bank's banner: a looping pager of WelfareAdapter pages that turns every 3 s. With
 * no banners it is hidden.
 */
public class WelfareView extends FrameLayout {
    private static final long INTERVAL = 3000;
    private final ViewPager viewPager;
    private final WelfareAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public WelfareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter = new WelfareAdapter(context);
    }

    public void setWelfareData(List<FindHomePicList.DataBean.BannerListBean> list) {
        // Cancelling first keeps repeated calls from stacking more than one turn loop.
        stopHandler();
        if (list == null || list.isEmpty()) {
            // The adapter's page count never drops to 0, so it may only be attached with data.
            viewPager.setAdapter(null);
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        adapter.setDatas(list);
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(adapter);
        }
        // Starting at size times 1000, such as page 3000 for 3 banners, gives a multiple of the
        // size far from page 0, so the pager can move back as well as forward.
        viewPager.setCurrentItem(list.size() * 1000, false);
        handler.postDelayed(turn, INTERVAL);
    }

    public void stopHandler() {
        handler.removeCallbacks(turn);
    }
}
