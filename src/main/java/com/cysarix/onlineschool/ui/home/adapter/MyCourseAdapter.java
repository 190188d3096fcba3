/*
 * Each row shows a bought course's picture, name and validity period, using the fixed layout
 * item_my_course.
 */
package com.cysarix.onlineschool.ui.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jiangjun.library.utils.GlideUtils;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.home.model.FindUserClassList;

/**
 * Courses the user has bought.
 */
public class MyCourseAdapter extends BaseQuickAdapter<FindUserClassList.DataBean, BaseViewHolder> {

    public MyCourseAdapter() {
        super(R.layout.item_my_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindUserClassList.DataBean item) {
        ImageView imageView = helper.getView(R.id.image_pic);
        // The picture address and a colour resource are both handed to GlideUtils.loadIMG.
        GlideUtils.loadIMG(mContext, imageView, item.getAppHomePicUrl(), R.color.view_D8D8D8);
        helper.setText(R.id.tv_name, item.getClassName());
        // The validity text is shown after a fixed label exactly as the server sends it, without
        // formatting.
        helper.setText(R.id.tv_time, "有效期：" + item.getValidTime());
    }
}
