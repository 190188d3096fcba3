/*
 * Lists first-level search categories and highlights the one whose id equals the stored id with a
 * visible icon, a white background and black bold 17sp text. Every other row hides the icon and
 * uses the search_bag background with normal 14sp text.
 */
package com.cysarix.onlineschool.ui.newquestionbank.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.login.model.FindTwoClassifyList;

import java.util.List;

/**
 * 搜索一级适配器
 */
public class SearchRecyOneAdapter  extends BaseQuickAdapter<FindTwoClassifyList.DataBean.ListBean, BaseViewHolder> {
    /**
     * Id of the highlighted category as a string; it is "0" until setPos is called, so only an
     * item whose id is "0" starts highlighted.
     */
    private String index = "0";

    public SearchRecyOneAdapter(int layoutResId, List<FindTwoClassifyList.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Stores the selected id and rebinds every row, since both the newly and the previously
     * highlighted rows must change.
     */
    public void setPos(String pos){
        this.index=pos;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, FindTwoClassifyList.DataBean.ListBean item) {
        helper.setText(R.id.tev_onename, item.getName());
        TextView tevOnename = helper.getView(R.id.tev_onename);
        if(item.getId().equals(index)){
            helper.setVisible(R.id.img_icon,true);
            helper.setBackgroundColor(R.id.lay_item, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tev_onename, mContext.getResources().getColor(R.color.black));
            tevOnename.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            Typeface tf = Typeface.defaultFromStyle(Typeface.BOLD);
            tevOnename.setTypeface(tf);
        }else{
            helper.setVisible(R.id.img_icon,false);
            helper.setBackgroundColor(R.id.lay_item, mContext.getResources().getColor(R.color.search_bag));
            helper.setTextColor(R.id.tev_onename, mContext.getResources().getColor(R.color.question_title_color));
            tevOnename.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            Typeface tf = Typeface.defaultFromStyle(Typeface.NORMAL);
            tevOnename.setTypeface(tf);
        }
    }
}
