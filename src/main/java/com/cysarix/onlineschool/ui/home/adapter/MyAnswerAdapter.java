/*
 * Shows each question with its time and its replies joined into one text, plus a toggle when there
 * is more than one reply. Taps on delete, follow-up and the toggle all go to the hosting screen's
 * child-click listener with the row position.
 */
package com.cysarix.onlineschool.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jiangjun.library.utils.Validate;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.home.model.MyAnswerBean;

import java.util.List;

/**
 * The user's questions with their replies: showType "1" shows every reply, otherwise only the
 * first. tev_del1 deletes, tev_zhuiwen asks a follow-up, tev_more toggles the replies.
 */
public class MyAnswerAdapter extends BaseQuickAdapter<MyAnswerBean, BaseViewHolder> {

    public MyAnswerAdapter(int layoutResId, List<MyAnswerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAnswerBean item) {
        helper.setText(R.id.tev_question, item.getQuestionContent());
        helper.setText(R.id.tev_time, item.getIntime());
        StringBuilder answers = new StringBuilder();
        List<MyAnswerBean.AnswerListBean> list = item.getAnswerList();
        if (Validate.isNotEmpty(list)) {
            // Example: three replies with showType "1" show all three on separate lines and the
            // toggle reads collapse. With showType "0" only the first reply shows, and the toggle
            // reads expand.
            int count = "1".equals(item.getShowType()) ? list.size() : 1;
            for (int i = 0; i < count; i++) {
                answers.append(i > 0 ? "\n" : "").append(list.get(i).getAnswerContent());
            }
        }
        // A null or empty reply list leaves the text empty, so the placeholder is shown instead.
        helper.setText(R.id.tev_answer, answers.length() > 0 ? answers.toString() : "暂无回复");
        // The toggle is hidden for zero or one reply, since there is nothing to expand.
        helper.setVisible(R.id.tev_more, Validate.isNotEmpty(list) && list.size() > 1);
        helper.setText(R.id.tev_more, "1".equals(item.getShowType()) ? "收起" : "展开");
        helper.addOnClickListener(R.id.tev_del1, R.id.tev_zhuiwen, R.id.tev_more);
    }
}
