/*
 * Lists third-level classification names and highlights the row whose layout position equals pos,
 * which starts at the first row. setPostion stores a new position and rebinds all rows, so the old
 * highlight is cleared in the same pass.
 */
package com.cysarix.onlineschool.ui.my.adaper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.my.model.ThreeClassifyListBean;

import java.util.List;

public class SubjectAdapter extends BaseQuickAdapter<ThreeClassifyListBean, BaseViewHolder> {
    private int pos = 0;
    public SubjectAdapter(int layoutResId, List<ThreeClassifyListBean> data) {
        super(layoutResId, data);
    }

    public void setPostion(int pos){
        this.pos=pos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ThreeClassifyListBean item) {
        if (helper.getLayoutPosition()==pos){
            helper.setBackgroundRes(R.id.tev_tcname,R.drawable.questiontype_bag);
            helper.setTextColor(R.id.tev_tcname,mContext.getResources().getColor(R.color.main_tab_text));
        }else {
            // Non-selected rows get their plain background and color set explicitly because rows
            // are recycled.
            helper.setBackgroundRes(R.id.tev_tcname,R.color.white);
            helper.setTextColor(R.id.tev_tcname,mContext.getResources().getColor(R.color.question_noselect_color));
        }

        helper.setText(R.id.tev_tcname,item.getThreeClassifyName());
    }
}
