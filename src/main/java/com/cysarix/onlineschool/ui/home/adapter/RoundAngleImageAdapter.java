/*
 * Binds each banner's bannerAppUrl into the holder's image view through GlideUtils with rounded
 * corners. The banner list is supplied at construction.
 */
package com.cysarix.onlineschool.ui.home.adapter;

import android.content.Context;

import com.jiangjun.library.utils.GlideUtils;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.cysarix.onlineschool.ui.home.model.FindHomePicList;

import java.util.List;

/**
 * Banner pages with rounded corners, one picture per banner.
 */
public class RoundAngleImageAdapter extends BannerImageAdapter<FindHomePicList.DataBean.BannerListBean> {
    private Context mContext;

    public RoundAngleImageAdapter(Context context, List<FindHomePicList.DataBean.BannerListBean> data) {
        super(data);
        this.mContext = context;
    }

    @Override
    public void onBindView(BannerImageHolder holder, FindHomePicList.DataBean.BannerListBean data, int position, int size) {
        // Only the item's own address decides the picture, and the position plays no part. The
        // radius of 10 matches the teacher cards.
        GlideUtils.loadRoundIMG(mContext, holder.imageView, data.getBannerAppUrl(), 10);
    }
}
