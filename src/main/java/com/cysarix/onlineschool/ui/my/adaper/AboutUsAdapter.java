/*
 * Adapts about-us entries to item_textview rows, writing each entry's title into tev_name; the
 * constructor sets only the layout, and the data is supplied later.
 */
package com.cysarix.onlineschool.ui.my.adaper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.my.model.FindAboutUsTitleList;

/**
 * About-us titles, one text per row.
 */
public class AboutUsAdapter extends BaseQuickAdapter<FindAboutUsTitleList.DataBean, BaseViewHolder> {
    public AboutUsAdapter() {
        super(R.layout.item_textview);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindAboutUsTitleList.DataBean item) {
        helper.setText(R.id.tev_name, item.getTitle());
    }
}
