/*
 * Binds each order to a row with picture, number, state name, class, pay time and pay price, and
 * gives the owner one clickable child, item_pay, through its item child click listener.
 */
package com.cysarix.onlineschool.ui.my.adaper;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jiangjun.library.utils.GlideUtils;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.my.model.FindMyOrder;

/**
 * Orders of one state; only an unpaid order (orderType 1) shows the pay button item_pay.
 */
public class OrderListAdapter extends BaseQuickAdapter<FindMyOrder.DataBean, BaseViewHolder> {
    public OrderListAdapter() {
        super(R.layout.item_order_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindMyOrder.DataBean item) {
        GlideUtils.loadRoundIMG(mContext, (ImageView) helper.getView(R.id.img_classicon), item.getAppHomePicUrl(), 5);
        helper.setText(R.id.tev_orderno, "订单号：" + item.getOrderNo());
        helper.setText(R.id.tev_state, item.getOrderTypeName());
        helper.setText(R.id.tev_classname, item.getClassName());
        helper.setText(R.id.tev_time, item.getPayTime());
        helper.setText(R.id.tev_price, "¥" + item.getPayPrice());
        // Visibility is set on every bind, so a recycled row from an unpaid order loses the button
        // when it shows a paid one.
        helper.setVisible(R.id.item_pay, item.getOrderType() == 1);
        // The click is registered on every row, hidden or not.
        helper.addOnClickListener(R.id.item_pay);
    }
}
