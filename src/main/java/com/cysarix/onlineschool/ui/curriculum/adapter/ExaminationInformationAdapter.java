/*
 * Binds each latest-news item into item_examination_information, putting its title in tv_name and
 * its time string in tv_time.
 */
package com.cysarix.onlineschool.ui.curriculum.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.curriculum.model.FindHomeLatestNewsPage;

public class ExaminationInformationAdapter extends BaseQuickAdapter<FindHomeLatestNewsPage.DataBean.DatasBean, BaseViewHolder> {
    /**
     * The constructor passes only the layout, so the adapter starts with no data.
     */
    public ExaminationInformationAdapter() {
        super(R.layout.item_examination_information);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindHomeLatestNewsPage.DataBean.DatasBean item) {
            helper.setText(R.id.tv_name,item.getNewsTitle());
            helper.setText(R.id.tv_time,item.getStrInTime());
    }
}
