/*
 * Binds each question to a row showing its content and time, and registers tv_delete so the
 * hosting screen's child-click listener receives delete taps with the row position. The layout is
 * fixed to item_answer_questions, so callers pass none.
 */
package com.cysarix.onlineschool.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.home.model.FindUserClassQuestion;

/**
 * The user's questions on a course; tv_delete removes one.
 */
public class AnswerQuestionsAdapter extends BaseQuickAdapter<FindUserClassQuestion.DataBean, BaseViewHolder> {

    public AnswerQuestionsAdapter() {
        super(R.layout.item_answer_questions);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindUserClassQuestion.DataBean item) {
        helper.setText(R.id.tv_content, item.getQuestionContent());
        helper.setText(R.id.tv_time, item.getIntime());
        helper.addOnClickListener(R.id.tv_delete);
    }
}
