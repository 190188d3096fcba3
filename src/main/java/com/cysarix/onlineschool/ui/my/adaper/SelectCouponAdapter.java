/*
 * Renders coupon rows, and each coupon can only be ticked when its amount is below the sale price
 * given at construction. The tick goes on the one row whose layout position equals the index
 * stored by setItem. Calling setItem rebinds every row, which clears the previous tick. The check
 * box is registered as a child-click view, so the caller's child-click listener decides what a tap
 * selects and then calls setItem.
 */
package com.cysarix.onlineschool.ui.my.adaper;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.home.model.OfficeCouponListBean;

import java.util.List;

public class SelectCouponAdapter extends BaseQuickAdapter<OfficeCouponListBean, BaseViewHolder> {
    /**
     * Layout positions start at 0, so the starting value of -1 leaves every check box unticked
     * until setItem is called.
     */
    int index = -1;
    String salePresentPrice;
    public SelectCouponAdapter(int layoutResId, List<OfficeCouponListBean> data, String salePresentPrice) {
        super(layoutResId, data);
        this.salePresentPrice=salePresentPrice;
    }

    public void setItem(int index){
        this.index=index;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficeCouponListBean item) {
        CheckBox checkBox=helper.getView(R.id.checkbox);
        // The row's position is stored as the tag so that the check-state test at the end of this
        // method can read it back.
        checkBox.setTag(helper.getLayoutPosition());
        helper.setText(R.id.tev_name,item.getTitle());
        helper.setText(R.id.tev_time,"使用时间："+item.getUseTimeStart()+"-"+item.getUseTimeEnd());
        helper.addOnClickListener(R.id.checkbox);
        helper.setText(R.id.tev_money,String.valueOf(item.getCouponMoney()));
        // A coupon is usable only when the sale price is strictly greater than its amount. For
        // example, a price of "99" with a coupon of 100 hides the box and greys the row, and an
        // equal price also greys it.
        if (Float.parseFloat(salePresentPrice)>item.getCouponMoney()){
            helper.getView(R.id.checkbox).setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.tev_ss,mContext.getResources().getColor(R.color.color_fe842a));
            helper.setTextColor(R.id.tev_money,mContext.getResources().getColor(R.color.color_fe842a));
            helper.setTextColor(R.id.tev_name,mContext.getResources().getColor(R.color.color_343536));
            helper.setBackgroundColor(R.id.ralay,mContext.getResources().getColor(R.color.color_FEF8E1));
        }else {
            helper.getView(R.id.checkbox).setVisibility(View.GONE);
            helper.setTextColor(R.id.tev_ss,mContext.getResources().getColor(R.color.color_9ea7b5));
            helper.setTextColor(R.id.tev_money,mContext.getResources().getColor(R.color.color_9ea7b5));
            helper.setTextColor(R.id.tev_name,mContext.getResources().getColor(R.color.color_9ea7b5));
            helper.setBackgroundColor(R.id.ralay,mContext.getResources().getColor(R.color.color_f5f5f5));
        }
        // The checked state is set in both branches because recycled rows keep their old state.
        if ((int)checkBox.getTag()==index){
            checkBox.setChecked(true);
        }else {
            checkBox.setChecked(false);
        }
    }
}
