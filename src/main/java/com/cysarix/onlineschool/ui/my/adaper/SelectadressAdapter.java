/*
 * Shows area names as fixed-width tiles and highlights the tile whose id equals the string passed
 * to setItem. The tile width is a fraction of the screen width, measured once from the activity's
 * default display in the constructor.
 */
package com.cysarix.onlineschool.ui.my.adaper;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jiangjun.library.user.FindUserAreaInfo;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.utils.ActivityUtils;

import java.util.List;

public class SelectadressAdapter extends BaseQuickAdapter<FindUserAreaInfo, BaseViewHolder> {
    DisplayMetrics metrics = new DisplayMetrics();
    /**
     * "-1" is the starting id, so no tile is highlighted unless an item's id is exactly that
     * string.
     */
    String id = "-1";
    public SelectadressAdapter(Activity activity, int layoutResId, List<FindUserAreaInfo> data) {
        super(layoutResId, data);
        // The width is read once here, and every later convert call reuses it.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    public void setItem(String id) {
        this.id = id;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FindUserAreaInfo item) {
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.ralay).getLayoutParams();
        // A pad fits seven tiles across and other devices fit five; a screen 1080 px wide gives
        // 216 px per tile.
        if (ActivityUtils.isPad(mContext)) {
            layoutParams.width = metrics.widthPixels / 7;
        } else {
            layoutParams.width = metrics.widthPixels / 5;
        }
        helper.setText(R.id.tev_name, item.getName());
        // Both branches set the text color and background, so a recycled tile never keeps the
        // highlight.
        if (id.equals(item.getId())) {
            helper.setTextColor(R.id.tev_name, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundColor(R.id.ralay, mContext.getResources().getColor(R.color.color_02B197));
        }else {
            helper.setTextColor(R.id.tev_name, mContext.getResources().getColor(R.color.color_32363D));
            helper.setBackgroundColor(R.id.ralay, mContext.getResources().getColor(R.color.color_F7F9FA));
        }
    }
}
