/*
 * Renders each QuestionTypeNameBean as a row with the question type name, a "总题数：" (total
 * questions) count and a visible "查看解析" (view analysis) label. The two other item text views are
 * hidden.
 */
package com.cysarix.onlineschool.ui.newquestionbank.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.my.model.QuestionTypeNameBean;

import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<QuestionTypeNameBean, BaseViewHolder> {


    public CollectionAdapter(int layoutResId, List<QuestionTypeNameBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionTypeNameBean item) {
        helper.setText(R.id.tev_questionname, item.getQuestionTypeName());
        //第一个TextView
        helper.setText(R.id.tev_item_name1, "总题数：" + item.getQuestionNum());
        helper.setText(R.id.tev_lookworing, "查看解析");
        // Visibility is set on every bind, so recycled rows always show the same state.
        helper.getView(R.id.tev_lookworing).setVisibility(View.VISIBLE);
        helper.getView(R.id.tev_item_name2).setVisibility(View.GONE);
        helper.getView(R.id.tev_item_name3).setVisibility(View.GONE);
    }
}
