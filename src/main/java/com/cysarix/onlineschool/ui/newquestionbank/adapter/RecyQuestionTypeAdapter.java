/*
 * Binds question-type cards, each sized to half the screen width and showing an icon loaded
 * through GlideUtils, a name and a description. The constructor reads the display metrics once
 * from the activity, and convert reuses them for every row.
 */
package com.cysarix.onlineschool.ui.newquestionbank.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.calendarview.CalendarUtil;
import com.jiangjun.library.utils.GlideUtils;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.newquestionbank.model.FindUserThreeClassifyListInfo;

import java.util.List;

public class RecyQuestionTypeAdapter extends BaseQuickAdapter<FindUserThreeClassifyListInfo.QuestionTypeVOListBean, BaseViewHolder> {
    DisplayMetrics metrics = new DisplayMetrics();
    public RecyQuestionTypeAdapter(Activity activity,int layoutResId, List<FindUserThreeClassifyListInfo.QuestionTypeVOListBean> data) {
        super(layoutResId, data);
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindUserThreeClassifyListInfo.QuestionTypeVOListBean item) {
        View ralayout = helper.getView(R.id.relay);
        ViewGroup.LayoutParams layoutParams = ralayout.getLayoutParams();
        // widthPixels / 2 uses integer division; on a display 1080 pixels wide each card is 540
        // pixels wide.
        layoutParams.width = metrics.widthPixels / 2;//重新给宽度赋值
        // Even layout positions get an 8dp right margin and odd ones get 0, so a recycled view
        // never keeps the other position's margin; the cast needs the card's parent to supply
        // LinearLayout.LayoutParams.
        if (helper.getLayoutPosition() % 2 == 0) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)ralayout.getLayoutParams();
            linearParams.rightMargin =CalendarUtil.dipToPx(mContext, 8.0f);// 设置控件的右外边距 左右外边距可分别调用rightMargin和leftMargin
            // The width set above was written into this same params object, so this call applies
            // both the width and the margin.
            ralayout.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        } else {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)ralayout.getLayoutParams();
            linearParams.rightMargin = 0;
            ralayout.setLayoutParams(linearParams);
        }

        ImageView imgIcon = helper.getView(R.id.img_icon);
        GlideUtils.loadIMG(mContext,imgIcon, item.getQuestionTypeIcon(), R.color.color_f8f8f8);
        helper.setText(R.id.tev_typename,item.getQuestionTypeName());
        helper.setText(R.id.tev_describe,item.getQuestionTypeTitle());
    }
}
