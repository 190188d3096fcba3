/*
 * Feeds an endlessly looping banner pager. setDatas replaces the shared banner list, and getCount
 * reports Integer.MAX_VALUE pages. instantiateItem maps each page onto a banner by remainder,
 * inflates the item layout, loads the image and attaches a click handler that opens a web page
 * chosen by the banner's link type. Because getItemPosition returns POSITION_NONE, every
 * notifyDataSetChanged makes the pager drop and rebuild its pages.
 */
package com.cysarix.onlineschool.ui.newquestionbank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.utils.ImageLoaderUtils;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.home.model.FindHomePicList;
import com.cysarix.onlineschool.ui.login.HomeWebActivity;

import java.util.ArrayList;
import java.util.List;

public class WelfareAdapter extends PagerAdapter {

    private Context mContext;


    /**
     * Static, so every adapter instance reads and writes this same list.
     */
    public static List<FindHomePicList.DataBean.BannerListBean> dataList = new ArrayList<>();


    public WelfareAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * data must not be null. After a non-empty call the field refers to the caller's own list
     * object, not a separate copy.
     */
    public void setDatas(List<FindHomePicList.DataBean.BannerListBean> data) {
        if (data.size() <= 0) {
            dataList.clear();
            notifyDataSetChanged();
        } else {
            dataList.clear();
            dataList.addAll(data);
            dataList = data;
            notifyDataSetChanged();
        }
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With no banners a blank page is shown. Page 12 with 5 banners shows banner 2, and a
        // negative remainder is shifted up into 0..size-1.
        if (dataList.isEmpty()) {
            View emptyView = new View(mContext);
            container.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return emptyView;
        }
        int newPosition = position % dataList.size();
        if (newPosition < 0) {
            newPosition = newPosition + dataList.size();
        }
        final FindHomePicList.DataBean.BannerListBean data = dataList.get(newPosition);
        // Inflated without a parent; the match-parent size comes from the addView call below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_finefare_layout, null);
        ViewHolder holder = new ViewHolder(view);
        bindView(holder, data);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return view;
    }

    private void bindView(ViewHolder holder, FindHomePicList.DataBean.BannerListBean data) {
        ImageLoaderUtils.loadUrl(mContext, data.getBannerAppUrl(), holder.welfareImage);
        holder.welfareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Link type "2" opens the banner's own link URL. "3" opens a server page built
                // from NovateUtils.Url plus the banner id. Any other type makes the tap do
                // nothing.
                if (data.getLinkType().equals("2")) {
                    HomeWebActivity.startActivity(mContext, new HomeWebActivity.WebBean("1", "", data.getLinkUrl()));
                } else if (data.getLinkType().equals("3")) {
                    HomeWebActivity.startActivity(mContext, new HomeWebActivity.WebBean("1", "", NovateUtils.Url + "api/app_h5/findBannerH5?bannerId=" + data.getId()));
                }
            }
        });
    }

    @Override

    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, either an inflated banner or the
        // blank view.
        container.removeView((View) object);
    }

    /**
     * With this count the user can swipe on practically without end, while instantiateItem folds
     * every position back onto the real list.
     */
    @Override
    public int getCount() {
        // 取一个比较大的数
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {

        // Makes the pager treat every page as gone after a data change, so new banners replace
        // stale ones.
        return POSITION_NONE;
    }

    /**
     * Binding fills welfareImage, and the holder is stored as the view's tag.
     */
    class ViewHolder {

        @BindView(R.id.welfare_image)
        ImageView welfareImage;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

        public void reset() {


        }
    }
}
