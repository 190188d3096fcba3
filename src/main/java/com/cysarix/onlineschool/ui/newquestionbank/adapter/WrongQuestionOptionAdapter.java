/*
 * Renders the options of one question. Each row shows the option text parsed from HTML and a label
 * converted from the option's sort value, and is highlighted as chosen by comparing the row's
 * layout position with the index string. For types 1 and 3 a row is chosen when its position
 * equals index exactly; for type 2, when index contains the position's digits, with "-1" meaning
 * none chosen. setStuAnswer replaces index and redraws every row. Click listeners on both option
 * views are registered only when type is "1".
 */
package com.cysarix.onlineschool.ui.newquestionbank.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.newquestionbank.model.QInfoList;
import com.cysarix.onlineschool.utils.HtmlFromUtils;
import com.cysarix.onlineschool.utils.OptionUtils;

import java.util.List;

public class WrongQuestionOptionAdapter extends BaseQuickAdapter<QInfoList.OptionListBean, BaseViewHolder> {

    /**
     * Only "1" is checked; it turns on the option click listeners in convert.
     */
    String type;

    /**
     * Student answer as option positions, such as "2" for single choice or "02" for multiple
     * choice.
     */
    String index;

    //题目的类别
    int questionType;

    QuestionOptionAdapter.getAnswer css;

    Activity mActivity;

    public WrongQuestionOptionAdapter(Activity activity, int layoutResId, List<QInfoList.OptionListBean> data
            , QuestionOptionAdapter.getAnswer css, String type, String index) {
        super(layoutResId, data);
        this.mActivity = activity;
        this.css = css;
        this.type = type;
        this.index = index;
    }

    public void setType(String type) {
        this.type = type;
    }


    public void setQuType(int questionType) {
        this.questionType = questionType;
    }


    /**
     * A full redraw is needed because both the old and the new chosen rows change color.
     */
    public void setStuAnswer(String index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public interface getAnswer {
        void setAnswert(int index);
    }


    @Override
    protected void convert(BaseViewHolder holder, final QInfoList.OptionListBean item) {
        TextView mOptionNameTv = (TextView) holder.getView(R.id.tev_ptionName);
        HtmlFromUtils.setTextFromHtml(mActivity,mOptionNameTv, item.getQuestionOptionName());

        // Compared as a string, so with type 2 and index "02", rows 0 and 2 are highlighted and
        // row 1 is not.
        int layoutPosition = holder.getLayoutPosition();
        //如果是单选或者是判断
        if (questionType == 1 || questionType == 3) {
            holder.setText(R.id.tev_option, OptionUtils.numberToLetter(String.valueOf(item.getSort())));
            //选项的文字颜色随着选择改变
            holder.setTextColor(R.id.tev_option, String.valueOf(layoutPosition).equals(index) ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.color_333333));
            //选项背景颜色改变
            holder.setBackgroundRes(R.id.tev_option, String.valueOf(layoutPosition).equals(index) ? R.drawable.selectedbut : R.drawable.selectbut);
        } else {
            //如果是多选
            if (questionType == 2) {
                holder.setText(R.id.tev_option, OptionUtils.numberToLetter(String.valueOf(item.getSort())));

                // With "-1" every option is shown as not chosen.
                if (!index.equals("-1")) {
                    //选项的文字颜色随着选择改变
                    holder.setTextColor(R.id.tev_option, index.contains(String.valueOf(layoutPosition)) ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.color_333333));
                    //选项背景颜色改变
                    holder.setBackgroundRes(R.id.tev_option, index.contains(String.valueOf(layoutPosition)) ? R.drawable.selectedbut : R.drawable.selectbut);
                } else {
                    holder.setTextColor(R.id.tev_option, mContext.getResources().getColor(R.color.color_333333));
                    holder.setBackgroundRes(R.id.tev_option, R.drawable.selectbut);
                }
            }
        }
        // Both the option name and the label are registered, so a tap on either reaches the host's
        // child-click listener with this row's position.
        if ("1".equals(type)) {
            holder.addOnClickListener(R.id.tev_ptionName);
            holder.addOnClickListener(R.id.tev_option);
        }
    }


}
