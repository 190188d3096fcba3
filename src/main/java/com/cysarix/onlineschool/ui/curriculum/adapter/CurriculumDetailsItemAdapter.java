package com.cysarix.onlineschool.ui.curriculum.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysarix.onlineschool.R;

/**
 * A horizontal row of name chips in a course header (subjects, groups, papers).
 */
public class CurriculumDetailsItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CurriculumDetailsItemAdapter() {
        super(R.layout.item_curriculum_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
    }
}
