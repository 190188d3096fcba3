/*
 * Binds each UserQuestionTitleListInfo's name into the row's tev_name text, with no selection
 * state or click handling of its own.
 */
package com.cysarix.onlineschool.ui.my.adaper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.newquestionbank.model.UserQuestionTitleListInfo;

import java.util.List;

public class TestPaperAdapter extends BaseQuickAdapter<UserQuestionTitleListInfo, BaseViewHolder> {
    public TestPaperAdapter(int layoutResId, List<UserQuestionTitleListInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserQuestionTitleListInfo item) {
        helper.setText(R.id.tev_name,item.getName());
    }
}
