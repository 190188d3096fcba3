/*
 * Fills each teacher card with a portrait loaded with rounded corners, plus the teacher's name and
 * introduction.
 */
package com.cysarix.onlineschool.ui.home.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jiangjun.library.utils.GlideUtils;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.home.model.HomeTeacherInfo;

import java.util.List;

/**
 * Teacher cards of the home page ("名师风采").
 */
public class HomeTerAdapter extends BaseQuickAdapter<HomeTeacherInfo.DatasBean, BaseViewHolder> {
    /**
     * Context handed to GlideUtils for loading portraits. It is supplied by the caller, not taken
     * from the adapter's own mContext.
     */
    private Activity activity;

    public HomeTerAdapter(Activity activity, int layoutResId, List<HomeTeacherInfo.DatasBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTeacherInfo.DatasBean item) {
        ImageView imageView = helper.getView(R.id.img_ter);
        // 10 is the corner radius passed to GlideUtils.loadRoundIMG, the same as on the banners.
        GlideUtils.loadRoundIMG(activity, imageView, item.getTeacherPicUrl(), 10);
        helper.setText(R.id.tev_name, item.getTeacherName());
        helper.setText(R.id.tev_introduce, item.getTeacherIntroduction());
    }
}
