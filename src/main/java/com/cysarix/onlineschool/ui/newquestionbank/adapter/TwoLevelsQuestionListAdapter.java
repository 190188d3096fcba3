/*
 * Shows a two-level expandable list: view type 1 rows are NewUserQuestionTitleListInfo group
 * headers with an expand/collapse toggle, and view type 2 rows are UserQuestionTitleListInfo
 * entries showing counts or scores and an action label. Expanding and collapsing use
 * BaseQuickAdapter's expand and collapse, which insert or remove a header's sub-items. The
 * header's icon and connector lines are updated directly in the click handler and again in convert
 * on later rebinds. The type field picks practice ("1") or exam ("2") statistics; it is read only
 * at bind time and setType does not refresh, so a change affects only rows bound afterwards.
 */
package com.cysarix.onlineschool.ui.newquestionbank.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.newquestionbank.model.NewUserQuestionTitleListInfo;
import com.cysarix.onlineschool.ui.newquestionbank.model.UserQuestionTitleListInfo;

import java.util.List;

public class TwoLevelsQuestionListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public String type  ;

    public void setType(String type) {
        this.type = type;
    }

    public TwoLevelsQuestionListAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each item's getItemType() must return 1 or 2, and the casts in convert rely on type 1
        // items being NewUserQuestionTitleListInfo and type 2 items being
        // UserQuestionTitleListInfo.
        addItemType(1, R.layout.item_primarycategory);
        addItemType(2, R.layout.newquestionlist_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:

                ImageView img_state = helper.getView(R.id.img_state);
                View primarycategoryline = helper.getView(R.id.v_primarycategoryline);
                View v_primarycategorylinetop = helper.getView(R.id.v_primarycategorylinetop);
                v_primarycategorylinetop.setTag(helper.getLayoutPosition());
                NewUserQuestionTitleListInfo userQuestionTitleListInfo = (NewUserQuestionTitleListInfo) item;

                // An expanded header gets the putaway icon and a visible lower line; the upper
                // line shows except at layout position 0.
                if (userQuestionTitleListInfo.isExpanded()){
                    img_state.setImageResource(R.drawable.ic_putaway);
                    primarycategoryline.setVisibility(View.VISIBLE);//线
                    if (helper.getLayoutPosition() == 0) {//顶部线
                        v_primarycategorylinetop.setVisibility(View.INVISIBLE);
                    } else {
                        v_primarycategorylinetop.setVisibility(View.VISIBLE);
                    }
                }else {
                    // A collapsed header hides both lines; every branch sets all three views so
                    // that recycled rows stay consistent.
                    img_state.setImageResource(R.drawable.ic_open);
                    primarycategoryline.setVisibility(View.INVISIBLE);
                    v_primarycategorylinetop.setVisibility(View.INVISIBLE);
                }
                helper.setText(R.id.tev_primarycategoryname, userQuestionTitleListInfo.getName());
                // The top line view is stored as the clickable layout's tag so that the listener
                // can reach it through v.getTag().
                helper.getView(R.id.queslayout_item_1).setTag(v_primarycategorylinetop);
                helper.getView(R.id.queslayout_item_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time because expanding or collapsing
                        // earlier headers shifts this row after it was bound.
                        int pos = helper.getAdapterPosition();
                        if (userQuestionTitleListInfo.isExpanded()) {
                            collapse(pos);
                            img_state.setImageResource(R.drawable.ic_open);
                            primarycategoryline.setVisibility(View.INVISIBLE);
                        } else {
                            expand(pos);
                            img_state.setImageResource(R.drawable.ic_putaway);
                            primarycategoryline.setVisibility(View.VISIBLE);
                            // Position 0 keeps its upper line hidden, matching the rule in the
                            // binding code above.
                            if (pos != 0) {
                                View v_primarycategorylinetop = (View)v.getTag();//正在展开的项的上线
                                v_primarycategorylinetop.setVisibility(View.VISIBLE);
                            } else {//第一项默认不显示
                                View v_primarycategorylinetop = (View)v.getTag();
                                v_primarycategorylinetop.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });

                break;
            case 2:
                UserQuestionTitleListInfo userQuestionTitleListInfo1 = (UserQuestionTitleListInfo) item;
                helper.setText(R.id.tev_questionname,userQuestionTitleListInfo1.getName());//题目

                // isBuy 0 hides lay_skol and 1 shows it; other values leave the view as it was.
                if (userQuestionTitleListInfo1.getIsBuy()==0){
                    helper.getView(R.id.lay_skol).setVisibility(View.GONE);
                }else if (userQuestionTitleListInfo1.getIsBuy()==1){
                    helper.getView(R.id.lay_skol).setVisibility(View.VISIBLE);
                }

                // A type other than "1" or "2", including null, skips the three statistic texts.
                if("1".equals(type)){//练习
                    helper.setText(R.id.tev_item_name1,"试题总数：" + userQuestionTitleListInfo1.getTotalNum());
                    helper.setText(R.id.tev_item_name2,"上次完成：" + userQuestionTitleListInfo1.getLastNum());

                    // A negative rate is detected by looking for a minus sign in its string form
                    // and is shown as 0; for example, -1 gives "正确率：0%".
                    if(String.valueOf(userQuestionTitleListInfo1.getRightRate()).contains("-")){//负值时显示0
                        helper.setText(R.id.tev_item_name3,"正确率：" + 0 + "%");
                    }else {//显示正确率
                        helper.setText(R.id.tev_item_name3,"正确率：" + userQuestionTitleListInfo1.getRightRate() + "%");
                    }
                }else if("2".equals(type)){//考试
                    helper.setText(R.id.tev_item_name1,"总分：" + userQuestionTitleListInfo1.getTotalScore() + "分");
                    helper.setText(R.id.tev_item_name2,"上次得分：" + userQuestionTitleListInfo1.getLastScore() + "分");
                    // getUseTime() is divided by 60 before the minutes label is added; if it
                    // returns an integer type the division truncates, so 150 shows as 2.
                    helper.setText(R.id.tev_item_name3,"上次用时：" + userQuestionTitleListInfo1.getUseTime() / 60 + "分钟");
                }

                // listType 1 gets a white button with blue text, while 2 and 0 get a blue button
                // with white text and differ only in their label; any other value leaves the
                // recycled button as it was.
                if(userQuestionTitleListInfo1.getListType()==1){//继续练习
                    helper.setText(R.id.tev_lookworing, "继续练习");
                    helper.setTextColor(R.id.tev_lookworing, mContext.getResources().getColor(R.color.color_457CFF));
                    helper.setBackgroundColor(R.id.tev_lookworing, mContext.getResources().getColor(R.color.white));
                }else if (userQuestionTitleListInfo1.getListType()==2){//测试报告  蓝色
                    helper.setText(R.id.tev_lookworing, "测试报告");
                    helper.setTextColor(R.id.tev_lookworing, mContext.getResources().getColor(R.color.white));
                    helper.setBackgroundColor(R.id.tev_lookworing, mContext.getResources().getColor(R.color.color_457CFF));
                }else if(userQuestionTitleListInfo1.getListType()==0){//开始测试  蓝色
                    helper.setText(R.id.tev_lookworing, "开始测试");
                    helper.setTextColor(R.id.tev_lookworing, mContext.getResources().getColor(R.color.white));
                    helper.setBackgroundColor(R.id.tev_lookworing, mContext.getResources().getColor(R.color.color_457CFF));
                }
                break;
        }
    }
}
