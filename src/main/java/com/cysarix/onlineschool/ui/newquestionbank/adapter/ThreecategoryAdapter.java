/*
 * Shows third-level category names as tabs. The row at the stored layout position gets a visible
 * bottom line and question_title_color text, and every other row gets a hidden line and
 * question_noselect_color.
 */
package com.cysarix.onlineschool.ui.newquestionbank.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.newquestionbank.model.FindUserThreeClassifyListInfo;

import java.util.List;

public class ThreecategoryAdapter extends BaseQuickAdapter<FindUserThreeClassifyListInfo, BaseViewHolder> {
    /**
     * Selected row by layout position, not by item; it is 0 by default, so the first row starts
     * selected.
     */
    private int pos  = 0;
    public ThreecategoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ThreecategoryAdapter(int layoutResId, List<FindUserThreeClassifyListInfo> data) {
        super(layoutResId, data);
    }

    public ThreecategoryAdapter(List<FindUserThreeClassifyListInfo> data) {
        super(data);
    }

    /**
     * Changes the selection and rebinds everything, so both the old and the new tab redraw.
     */
    public void setPostion(int pos){
        this.pos=pos;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, FindUserThreeClassifyListInfo item) {
        if(helper.getLayoutPosition()==pos){
            helper.setVisible(R.id.img_bottomline,true);
            helper.setTextColor(R.id.tev_tcname, mContext.getResources().getColor(R.color.question_title_color));
        }else{
            helper.setVisible(R.id.img_bottomline,false);
            helper.setTextColor(R.id.tev_tcname, mContext.getResources().getColor(R.color.question_noselect_color));
        }
        helper.setText(R.id.tev_tcname,item.getThreeClassifyName());
    }
}
