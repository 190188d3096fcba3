/*
 * Lists second-level search titles, colouring the row whose id equals the stored id with
 * main_tab_text and all others with question_column_color1.
 */
package com.cysarix.onlineschool.ui.newquestionbank.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.login.model.FindTwoClassifyList;

import java.util.List;

/**
 * 搜索二级标题
 */
public class SearchRecyTwoAdapter extends BaseQuickAdapter<FindTwoClassifyList.DataBean.ListBean.ChildrenBeanX, BaseViewHolder> {

    /**
     * Selected child id; it is "0" by default and is compared by string equality with
     * item.getId().
     */
    private String index = "0";

    public SearchRecyTwoAdapter(int layoutResId, List<FindTwoClassifyList.DataBean.ListBean.ChildrenBeanX> data) {
        super(layoutResId, data);
    }

    /**
     * Replaces the selected id and rebinds all rows so that only the match keeps the highlight
     * colour.
     */
    public void setPos(String pos){
        this.index=pos;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, FindTwoClassifyList.DataBean.ListBean.ChildrenBeanX item) {
        helper.setText(R.id.tev_twoname, item.getName());
        if(item.getId().equals(index)){
            helper.setTextColor(R.id.tev_twoname, mContext.getResources().getColor(R.color.main_tab_text));
        }else{
            helper.setTextColor(R.id.tev_twoname, mContext.getResources().getColor(R.color.question_column_color1));
        }
    }
}
