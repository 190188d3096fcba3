/*
 * Renders second-level classification names. The row whose layout position equals pos gets the
 * bottom line and the title colour, and setPostion moves that mark and redraws every row.
 */
package com.cysarix.onlineschool.ui.my.adaper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.my.model.ClassParentQuestionListBean;

import java.util.List;

/**
 * Classification tabs of the question bank; the row at pos (a layout position) is underlined.
 */
public class ClassParentQuestionAdapter extends BaseQuickAdapter<ClassParentQuestionListBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is marked before any tap.
     */
    private int pos = 0;

    public ClassParentQuestionAdapter(int layoutResId, List<ClassParentQuestionListBean> data) {
        super(layoutResId, data);
    }

    public void setPostion(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassParentQuestionListBean item) {
        boolean selected = helper.getLayoutPosition() == pos;
        // Visibility is set on every bind, so a recycled row loses a line it showed before.
        helper.setVisible(R.id.img_bottomline, selected);
        helper.setTextColor(R.id.tev_tcname, mContext.getResources().getColor(selected ? R.color.question_title_color : R.color.question_noselect_color));
        helper.setText(R.id.tev_tcname, item.getTwoClassifyName());
    }
}
