/*
 * Rows show the bank name. tv_study taps go to the hosting screen's child-click listener, whose
 * position identifies the bank's DataBean. The layout is fixed at item_my_question_bank.
 */
package com.cysarix.onlineschool.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.home.model.FindUserQuestionList;

/**
 * The user's question banks; tv_study opens one.
 */
public class MyQuestionBankAdapter extends BaseQuickAdapter<FindUserQuestionList.DataBean, BaseViewHolder> {

    public MyQuestionBankAdapter() {
        super(R.layout.item_my_question_bank);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindUserQuestionList.DataBean item) {
        helper.setText(R.id.tv_name, item.getQuestionName());
        helper.addOnClickListener(R.id.tv_study);
    }
}
