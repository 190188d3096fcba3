/*
 * Binds a row of class-type tabs, showing each type name and highlighting the one whose layout
 * position equals pos with a bottom line and the question_title_color. setPostion changes the
 * highlighted index and rebinds all rows; pos starts at 0, so the first tab is highlighted at
 * first.
 */
package com.cysarix.onlineschool.ui.curriculum.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.login.model.FindTwoClassifyList;

import java.util.List;

public class ClassTypeAdapter extends BaseQuickAdapter<FindTwoClassifyList.DataBean.ListClassTypesBean, BaseViewHolder> {

    public ClassTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ClassTypeAdapter(List<FindTwoClassifyList.DataBean.ListClassTypesBean> data) {
        super(data);
    }

    public ClassTypeAdapter(int layoutResId, List<FindTwoClassifyList.DataBean.ListClassTypesBean> data) {
        super(layoutResId, data);
    }

    /**
     * Index of the highlighted tab; a value outside the data range highlights none.
     */
    private int pos = 0;

    public void setPostion(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FindTwoClassifyList.DataBean.ListClassTypesBean item) {

        // Both branches set visibility and colour because recycled rows keep the state from their
        // last bind.
        if (helper.getLayoutPosition() == pos) {
            helper.setVisible(R.id.img_bottomline, true);
            helper.setTextColor(R.id.tev_tcname, mContext.getResources().getColor(R.color.question_title_color));
        } else {
            helper.setVisible(R.id.img_bottomline, false);
            helper.setTextColor(R.id.tev_tcname, mContext.getResources().getColor(R.color.question_noselect_color));
        }

        helper.setText(R.id.tev_tcname, item.getClassTypeName());
    }
}
