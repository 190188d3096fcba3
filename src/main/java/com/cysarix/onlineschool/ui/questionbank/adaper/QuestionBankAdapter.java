/*
 * Binds question-bank rows: each row shows the item's name in tv_name and passes taps on
 * tv_sign_up to the adapter's child-click listener.
 */
package com.cysarix.onlineschool.ui.questionbank.adaper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.questionbank.model.FindQuestionParentPage;

public class QuestionBankAdapter extends BaseQuickAdapter<FindQuestionParentPage.DataBean, BaseViewHolder> {

    public QuestionBankAdapter() {
        super(R.layout.item_question_bank);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindQuestionParentPage.DataBean item) {
        // This registration is what lets a host's OnItemChildClickListener receive taps on
        // tv_sign_up.
        helper.addOnClickListener(R.id.tv_sign_up);
        helper.setText(R.id.tv_name,item.getQuestionName());
    }
}
