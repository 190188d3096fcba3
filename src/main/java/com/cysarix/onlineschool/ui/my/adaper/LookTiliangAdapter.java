/*
 * Draws one page of numbered answer cells for a report. A cell's number is num plus its layout
 * position plus one, and the cell counts as current when num plus its position equals pos. The
 * state and that flag together pick one of six backgrounds. Cell width comes from screen metrics
 * read once in the constructor. setNum and setPos only change fields, so the caller has to refresh
 * the adapter to see the effect.
 */
package com.cysarix.onlineschool.ui.my.adaper;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.my.model.KSCJTHBean;
import com.cysarix.onlineschool.utils.ActivityUtils;

import java.util.List;

/**
 * Answer card of a saved report, like TiliangAdapter but from the stored states: "1" right, "2"
 * wrong, anything else unanswered. num is the global index of the first cell, pos the current one.
 */
public class LookTiliangAdapter extends BaseQuickAdapter<KSCJTHBean, BaseViewHolder> {
    /**
     * Filled once in the constructor from the activity's display.
     */
    DisplayMetrics metrics = new DisplayMetrics();
    int num;
    private int pos;

    public LookTiliangAdapter(Activity activity, int layoutResId, List<KSCJTHBean> data, String isSubmit, String questiontype) {
        super(layoutResId, data);
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    protected void convert(BaseViewHolder helper, KSCJTHBean item) {
        // Splits the screen width into 9 cells on a tablet and 6 otherwise; for example, a phone
        // 1080 px wide gives 180 px per cell.
        helper.getView(R.id.lay_solk).getLayoutParams().width = metrics.widthPixels / (ActivityUtils.isPad(mContext) ? 9 : 6);
        // With num 30, the third cell (position 2) reads 33.
        helper.setText(R.id.tev_tinum1, String.valueOf(num + helper.getLayoutPosition() + 1));
        boolean current = num + helper.getLayoutPosition() == pos;
        if ("1".equals(item.getState())) {
            helper.setBackgroundRes(R.id.tev_tinum1, current ? R.drawable.question_numberbag5 : R.drawable.question_numberbag2);
        } else if ("2".equals(item.getState())) {
            helper.setBackgroundRes(R.id.tev_tinum1, current ? R.drawable.question_numberbag6 : R.drawable.question_numberbag4);
        } else {
            helper.setBackgroundRes(R.id.tev_tinum1, current ? R.drawable.question_numberbag1 : R.drawable.question_numberbag);
            // Unanswered cells get grey text and return early; right and wrong cells fall through
            // to white text.
            helper.setTextColor(R.id.tev_tinum1, mContext.getResources().getColor(R.color.color_999999));
            return;
        }
        helper.setTextColor(R.id.tev_tinum1, mContext.getResources().getColor(R.color.white));
    }
}
