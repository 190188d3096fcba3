/*
 * Binds each feedback record to a row, with its text fields and a reply line that shows only when
 * a reply exists. For its pictures, each bind builds a new nested grid adapter from the
 * comma-joined imgs string.
 */
package com.cysarix.onlineschool.ui.my.adaper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jiangjun.library.utils.GlideUtils;
import com.jiangjun.library.utils.Validate;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.my.model.FeedbackRecordInfo;

import java.util.Arrays;
import java.util.List;

/**
 * Feedback records: type, time, text, a grid of up to nine pictures and the reply when there is
 * one.
 */
public class NineGridTest2Adapter extends BaseQuickAdapter<FeedbackRecordInfo, BaseViewHolder> {
    public NineGridTest2Adapter(Context context, int layoutResId, List<FeedbackRecordInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackRecordInfo item) {
        helper.setText(R.id.tev_type, item.getFeedbackTypeName());
        helper.setText(R.id.tev_time, item.getIntime());
        helper.setText(R.id.tev_content, item.getContent());
        // The reply text is always set, and the next line hides it when the reply is empty.
        helper.setText(R.id.tev_reply, "回复：" + item.getReplyContent());
        helper.setVisible(R.id.tev_reply, !Validate.isEmpty(item.getReplyContent()));
        RecyclerView grid = helper.getView(R.id.rv_images);
        grid.setVisibility(Validate.isEmpty(item.getImgs()) ? View.GONE : View.VISIBLE);
        // A new layout manager and adapter are set on every bind, so a recycled row never keeps
        // the previous record's pictures.
        grid.setLayoutManager(new GridLayoutManager(mContext, 3));
        // For example, "a.png,b.png" gives two cells; with no imgs the nested adapter gets null
        // and the grid is already hidden.
        List<String> urls = Validate.isEmpty(item.getImgs()) ? null : Arrays.asList(item.getImgs().split(","));
        grid.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_feedbackimage, urls) {
            @Override
            protected void convert(BaseViewHolder holder, String url) {
                // mContext here belongs to the nested adapter.
                GlideUtils.loadRoundIMG(mContext, (ImageView) holder.getView(R.id.iv_image), url, 5);
            }
        });
    }
}
