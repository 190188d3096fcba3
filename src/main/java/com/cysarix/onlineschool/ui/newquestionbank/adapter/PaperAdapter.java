/*
 * Binds recommended question sets to list rows. Each row shows the set name and a sign-up button
 * that is registered as a child click target, so taps reach the host's item-child listener.
 */
package com.cysarix.onlineschool.ui.newquestionbank.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.newquestionbank.model.RecommendQuestBean;

import java.util.List;

public class PaperAdapter extends BaseQuickAdapter<RecommendQuestBean, BaseViewHolder> {
    public PaperAdapter(int itemlayout, List<RecommendQuestBean> data) {
        super(itemlayout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendQuestBean item) {
        helper.addOnClickListener(R.id.tv_sign_up);
        helper.setText(R.id.tv_name, item.getName());

        // isBuy 1 shows 立即做题 in one colour and 0 shows 立即报名 in another. Any other value leaves the
        // button as the layout or a recycled row had it.
        if (item.getIsBuy() == 1) {
            helper.setText(R.id.tv_sign_up, "立即做题");
            //已购买：立即做题
            helper.setBackgroundColor(R.id.tv_sign_up, mContext.getResources().getColor(R.color.color_e65462));


        } else if (item.getIsBuy() == 0) {
            // 未购买：立即报名
            helper.setText(R.id.tv_sign_up, "立即报名");
            helper.setBackgroundColor(R.id.tv_sign_up, mContext.getResources().getColor(R.color.main_tab_text));

        }
    }
}
