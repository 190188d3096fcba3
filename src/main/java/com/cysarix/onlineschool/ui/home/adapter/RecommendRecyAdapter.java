/*
 * Binds each recommended course to a card with its picture, name and price. The layout and the
 * initial list come from the caller.
 */
package com.cysarix.onlineschool.ui.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jiangjun.library.utils.GlideUtils;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.curriculum.model.FindOfficeClassPage;

import java.util.List;

/**
 * Recommended courses of the home page, in a horizontal row.
 */
public class RecommendRecyAdapter extends BaseQuickAdapter<FindOfficeClassPage.DataBean.ListBean, BaseViewHolder> {

    public RecommendRecyAdapter(int layoutResId, List<FindOfficeClassPage.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindOfficeClassPage.DataBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.image_pic);
        GlideUtils.loadIMG(mContext, imageView, item.getAppHomePicUrl(), R.color.view_D8D8D8);
        helper.setText(R.id.tv_name, item.getClassName());
        // The sale price follows a currency sign exactly as the server sends it, with no
        // formatting or rounding here.
        helper.setText(R.id.tv_price, "￥" + item.getSalePresentPrice());
    }
}
