/*
 * Shows the groups of a live catalogue as a row of tabs and colours the selected one with white
 * text on the main tab colour, and every other tab black on white. The selection is a plain index
 * held by the adapter, so a caller sets it and then refreshes the list to redraw the tabs.
 */
package com.cysarix.onlineschool.ui.curriculum.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.widget.RTextView;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.curriculum.model.LiveCatalogBean;

/**
 * Horizontal tabs of the live catalogue's groups; the tab at position is highlighted.
 */
public class LiveCatalogHeadAdapter extends BaseQuickAdapter<LiveCatalogBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first tab is highlighted until setPosition is called.
     */
    private int position;

    public LiveCatalogHeadAdapter setPosition(int position) {
        this.position = position;
        return this;
    }

    public LiveCatalogHeadAdapter() {
        super(R.layout.item_head_class_schedule);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCatalogBean item) {
        RTextView tv_content = helper.getView(R.id.tv_content);
        tv_content.setText(item.getThreeClassifyName());
        if (position == helper.getAdapterPosition()) {
            tv_content.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_content.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.main_tab_text));
        } else {
            tv_content.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_content.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.white));
        }
    }
}
