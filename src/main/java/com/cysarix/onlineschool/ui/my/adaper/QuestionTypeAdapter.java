/*
 * Draws the question-type tabs, marking only the row whose layout position equals pos: its
 * underline shows and its name takes the title color, while every other row hides the underline
 * and uses the unselected color.
 */
package com.cysarix.onlineschool.ui.my.adaper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.my.model.QuestionTypeNameBean;

import java.util.List;

/**
 * Question-type tabs of the question bank; the row at pos (a layout position) is underlined.
 */
public class QuestionTypeAdapter extends BaseQuickAdapter<QuestionTypeNameBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is marked before any call.
     */
    private int pos = 0;

    public QuestionTypeAdapter(int layoutResId, List<QuestionTypeNameBean> data) {
        super(layoutResId, data);
    }

    /**
     * Rebinds every row, so the old tab loses its mark; passing 2 marks the third row.
     */
    public void setPostion(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionTypeNameBean item) {
        boolean selected = helper.getLayoutPosition() == pos;
        helper.setVisible(R.id.img_bottomline, selected);
        helper.setTextColor(R.id.tev_tcname, mContext.getResources().getColor(selected ? R.color.question_title_color : R.color.question_noselect_color));
        helper.setText(R.id.tev_tcname, item.getQuestionTypeName());
    }
}
