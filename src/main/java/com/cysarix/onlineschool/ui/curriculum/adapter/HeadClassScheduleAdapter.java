/*
 * Shows third-level classify names as tabs and highlights the one at the stored position with
 * white text on main_tab_text. All other items get black text on white.
 */
package com.cysarix.onlineschool.ui.curriculum.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ruffian.library.widget.RTextView;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.curriculum.model.FindClassVideoList;

public class HeadClassScheduleAdapter extends BaseQuickAdapter<FindClassVideoList.DataBean, BaseViewHolder> {
    private int position;

    /**
     * Only stores the index; the caller must refresh the adapter before the highlight moves.
     * Returns this so calls can be chained.
     */
    public HeadClassScheduleAdapter setPosition(int position) {
        this.position = position;
        return this;
    }

    public HeadClassScheduleAdapter() {
        super(R.layout.item_head_class_schedule);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindClassVideoList.DataBean item) {
        RTextView tv_content = helper.getView(R.id.tv_content);
        tv_content.setText(item.getThreeClassifyName());
        // The field starts at 0, so the first item is highlighted until setPosition is called.
        if (position == helper.getAdapterPosition()){
            tv_content.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_content.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.main_tab_text));
        }else{
            tv_content.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_content.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.white));
        }
    }


}
