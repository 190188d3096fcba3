/*
 * Binds question-set rows whose detail lines depend on the mode passed to setType. Mode "1" shows
 * totals, last progress and correct rate, and mode "2" shows scores and time used. Bought sets
 * (isBuy 1) show lay_skol and unbought ones (0) hide it.
 */
package com.cysarix.onlineschool.ui.newquestionbank.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.newquestionbank.model.UserQuestionTitleListInfo;

import java.util.List;

public class QuestionListAdapter extends BaseQuickAdapter<UserQuestionTitleListInfo, BaseViewHolder> {
    public QuestionListAdapter(int itemlayout, List<UserQuestionTitleListInfo> data) {
        super(itemlayout,data);
    }
    /**
     * Null until setType is called. With null, or with any value other than "1" and "2", the three
     * detail texts are not set.
     */
    public String type;
    public void setType(String type){
        this.type=type;
    }
    @Override
    protected void convert(BaseViewHolder helper, UserQuestionTitleListInfo item) {
        helper.setText(R.id.tev_questionname,item.getName());
        if(item.getIsBuy()==0){
            helper.getView(R.id.lay_skol).setVisibility(View.GONE);
        }
        else if(item.getIsBuy()==1){
            helper.getView(R.id.lay_skol).setVisibility(View.VISIBLE);
        }
        if("1".equals(type)){//顺序做题
            helper.setText(R.id.tev_item_name1,"试题总数："+item.getTotalNum());
            helper.setText(R.id.tev_item_name2,"上次完成："+item.getLastNum());
            // A rate whose string form contains a minus sign is shown as 0%, e.g. -1 becomes
            // 正确率：0%.
            if(String.valueOf(item.getRightRate()).contains("-")){
                helper.setText(R.id.tev_item_name3,"正确率："+0+"%");
            }
            else {
                helper.setText(R.id.tev_item_name3,"正确率："+item.getRightRate()+"%");
            }
            helper.getView(R.id.tev_lookworing).setVisibility(View.GONE);
        }
        else if("2".equals(type)){//模拟考试
            helper.setText(R.id.tev_item_name1,"总分："+item.getTotalScore()+"分");
            helper.setText(R.id.tev_item_name2,"上次得分："+item.getLastScore()+"分");
            // getUseTime() is divided by 60 before the 分钟 suffix is added.
            helper.setText(R.id.tev_item_name3,"上次用时："+item.getUseTime()/60+"分钟");
            helper.getView(R.id.tev_lookworing).setVisibility(View.GONE);
            helper.addOnClickListener(R.id.tev_lookworing);
        }
    }
}
