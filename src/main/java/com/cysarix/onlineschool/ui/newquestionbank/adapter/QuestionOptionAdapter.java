/*
 * Renders one answer option of a question: its HTML text, its letter badge, and the badge's colour
 * and background according to what the learner selected and, when questiontype is "1", whether
 * that option is a right key. Selection state comes from two fields set by the hosting screen. The
 * first is index, a letter or string of letters compared with the letter for each row's layout
 * position. The second is userRecordOption, a recorded answer string that, when non-empty,
 * replaces index for multiple-choice rows by matching option ids. The setters that change these
 * redraw every row, so convert re-evaluates them all.
 */
package com.cysarix.onlineschool.ui.newquestionbank.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jiangjun.library.utils.Validate;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.newquestionbank.model.QInfoList;
import com.cysarix.onlineschool.utils.HtmlFromUtils;
import com.cysarix.onlineschool.utils.OptionUtils;

import java.util.List;

public class QuestionOptionAdapter extends BaseQuickAdapter<QInfoList.OptionListBean, BaseViewHolder> {
    Activity mActivity;
    getAnswer answerCallback;
    /**
     * 1 and 3 are drawn as single choice and 2 as multiple choice; for any other value convert
     * sets neither the badge text nor its colours.
     */
    int questionType;
    /**
     * Learner's current answer as letters; it is "" until set, and "-1" makes multiple-choice rows
     * skip selection styling.
     */
    String index = "";
    String questiontype;
    /**
     * Recorded answer; when empty, convert uses index for every question type, otherwise
     * multiple-choice rows test whether this string contains each option's id.
     */
    String userRecordOption;
    /**
     * Mode read at the end of convert: "1" makes the option text and letter clickable, and "2"
     * re-applies right/wrong backgrounds over the selection styling.
     */
    String type;
    /**
     * Explanation panel owned by the host; convert makes it visible when a selected single-choice
     * option is drawn with questiontype "1", and nothing here hides it again.
     */
    LinearLayout layExplanation;

    public QuestionOptionAdapter(Activity activity, int layoutResId, List<QInfoList.OptionListBean> data, String userRecordOption,getAnswer answerCallback,String type,LinearLayout layExplanation,String questiontype) {
        super(layoutResId, data);
        this.mActivity = activity;
        this.answerCallback=answerCallback;
        this.type = type;
        this.userRecordOption=userRecordOption;
        this.layExplanation=layExplanation;
        this.questiontype=questiontype;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setQuType(int questionType) {
        this.questionType = questionType;
    }

    /**
     * Replaces the selection letters and rebinds all rows, which moves the highlight and may
     * reveal layExplanation.
     */
    public void setStuAnswer(String option) {
        this.index=option;
        notifyDataSetChanged();
    }

    public String getStuAnswer() {
        return index;
    }

    public void setUserRecordOption(String userRecordOption){
        this.userRecordOption=userRecordOption;
        notifyDataSetChanged();
    }

    public String getUserRecordOption(){
       return userRecordOption;
    }

    @Override
    protected void convert(BaseViewHolder helper, QInfoList.OptionListBean item) {
        TextView tevPtionName = helper.getView(R.id.tev_ptionName);
        HtmlFromUtils.setTextFromHtml(mActivity,tevPtionName,item.getQuestionOptionName());
        // Layout position, not item.getSort(), drives the selection tests below; the badge text
        // itself comes from getSort.
        int position = helper.getLayoutPosition();

        // With an empty userRecordOption, selection comes from index for both single and multiple
        // choice.
        if(Validate.isEmpty(userRecordOption)){
            if (questionType==1||questionType==3) {//设置单选状态
                helper.setText(R.id.tev_option,OptionUtils.numberToLetter(String.valueOf(item.getSort())));
                //判断position是否与点击的一致
                helper.setTextColor(R.id.tev_option, OptionUtils.numberToLetter(String.valueOf(position)).equals(index) ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.color_333333));
                // The selected single choice gets selectedbut and white text, and every other row
                // is reset to selectbut and dark text, so recycled views lose old highlights.
                helper.setBackgroundRes(R.id.tev_option, OptionUtils.numberToLetter(String.valueOf(position)).equals(index) ? R.drawable.selectedbut : R.drawable.selectbut);
                // With questiontype "1" the selected option's background is overwritten by
                // correctness: selectedbut if getWhetherRightKey() is 1, redroumd otherwise;
                // unselected rows keep the reset above.
                if("1".equals(questiontype)){
                    if(OptionUtils.numberToLetter(String.valueOf(position)).equals(index)){
                        layExplanation.setVisibility(View.VISIBLE);
                        if(item.getWhetherRightKey()==1){//正确答案
                            helper.setBackgroundRes(R.id.tev_option, R.drawable.selectedbut);
                        }else {//错误答案  红色
                            helper.setBackgroundRes(R.id.tev_option, R.drawable.redroumd);
                        }
                    }
                }
            } else if (questionType==2) {//设置多选状态
                helper.setText(R.id.tev_option,OptionUtils.numberToLetter(String.valueOf(item.getSort())));
                // index.contains is a substring test, so an index holding several letters
                // highlights each row whose letter appears in it; "-1" skips all styling.
                if(!index.equals("-1")){
                    helper.setTextColor(R.id.tev_option, index.contains(OptionUtils.numberToLetter(String.valueOf(position))) ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.color_333333));
                    helper.setBackgroundRes(R.id.tev_option, index.contains(OptionUtils.numberToLetter(String.valueOf(position))) ? R.drawable.selectedbut : R.drawable.selectbut);
                    if("1".equals(questiontype)){
                        if(index.contains(OptionUtils.numberToLetter(String.valueOf(position)))){
                            Log.d("lh","**********************");
                            if(item.getWhetherRightKey()==1){//正确答案
                                helper.setBackgroundRes(R.id.tev_option, R.drawable.selectedbut);
                            }else {//错误答案  红色
                                helper.setBackgroundRes(R.id.tev_option, R.drawable.redroumd);
                            }
                        }
                    }
                }
            }
        } else {
        // With a recorded answer present, single choice still compares index with the position
        // letter exactly as in the empty case.
        if (questionType==1||questionType==3) {//设置单选状态
            helper.setText(R.id.tev_option,OptionUtils.numberToLetter(String.valueOf(item.getSort())));
            //判断position是否与点击的一致
            helper.setTextColor(R.id.tev_option, OptionUtils.numberToLetter(String.valueOf(position)).equals(index) ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.color_333333));
            helper.setBackgroundRes(R.id.tev_option, OptionUtils.numberToLetter(String.valueOf(position)).equals(index) ? R.drawable.selectedbut : R.drawable.selectbut);
            if("1".equals(questiontype)){
                if(OptionUtils.numberToLetter(String.valueOf(position)).equals(index)){
                    layExplanation.setVisibility(View.VISIBLE);
                    if(item.getWhetherRightKey()==1){//正确答案
                        helper.setBackgroundRes(R.id.tev_option, R.drawable.selectedbut);
                    }else {//错误答案  红色
                        helper.setBackgroundRes(R.id.tev_option, R.drawable.redroumd);
                    }
                }
            }
        } else if (questionType==2) {//设置多选状态
            helper.setText(R.id.tev_option,OptionUtils.numberToLetter(String.valueOf(item.getSort())));
            // Multiple choice now highlights rows whose option id is contained in
            // userRecordOption, and for questiontype "1" colours those rows by getWhetherRightKey.
            helper.setTextColor(R.id.tev_option, userRecordOption.contains(item.getId()) ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.color_333333));
            helper.setBackgroundRes(R.id.tev_option, userRecordOption.contains(item.getId()) ? R.drawable.selectedbut : R.drawable.selectbut);
            if("1".equals(questiontype)){
                if(userRecordOption.contains(item.getId())){
                    if(item.getWhetherRightKey()==1){//正确答案
                        helper.setBackgroundRes(R.id.tev_option, R.drawable.selectedbut);
                    }else {//错误答案  红色
                        helper.setBackgroundRes(R.id.tev_option, R.drawable.redroumd);
                    }
                }
            }
        }
    }
        // Runs after the styling above so that type "2" can overwrite the badge background; type
        // "1" registers child clicks, which BaseQuickAdapter delivers to the host's item-child
        // click listener.
        if ("1".equals(type)) {
            helper.addOnClickListener(R.id.tev_ptionName);
            helper.addOnClickListener(R.id.tev_option);
        }else if("2".equals(type)){
            if (questionType==1||questionType==3) {//设置单选状态
                // Same right/wrong rule as above, applied whatever questiontype is, and only to
                // the row whose position letter equals index.
                if(OptionUtils.numberToLetter(String.valueOf(position)).equals(index)){//是当前用户答案
                    if(item.getWhetherRightKey()==1){//正确答案
                        helper.setBackgroundRes(R.id.tev_option, R.drawable.selectedbut);
                    }else {//错误答案  红色
                        helper.setBackgroundRes(R.id.tev_option, R.drawable.redroumd);
                    }
                }
            } else if (questionType==2) {//设置多选状态
                helper.setText(R.id.tev_option,OptionUtils.numberToLetter(String.valueOf(item.getSort())));
                // Multiple choice also resets the badge text and colours every row whose position
                // letter appears in index, unless index is "-1".
                if(!index.equals("-1")){
                    if(index.contains(OptionUtils.numberToLetter(String.valueOf(position)))){
                        if(item.getWhetherRightKey()==1){//正确答案
                            helper.setBackgroundRes(R.id.tev_option, R.drawable.selectedbut);
                        }else {//错误答案  红色
                            helper.setBackgroundRes(R.id.tev_option, R.drawable.redroumd);
                        }
                    }
                }

            }
        }
    }

    public interface getAnswer{
        void setAnswert(int type);
    }
}
