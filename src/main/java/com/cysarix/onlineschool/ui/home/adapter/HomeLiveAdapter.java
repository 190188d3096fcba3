/*
 * Turns each live lesson into a row with its name, its start and end joined by a dash, and a
 * tev_look button. The button's label follows liveStatus and subscribeStatus, and its taps go to
 * the hosting list's child-click listener.
 */
package com.cysarix.onlineschool.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.home.model.HomeLiveBean;

import java.util.List;

/**
 * Live lessons; tev_look subscribes to a coming lesson or enters a running one.
 */
public class HomeLiveAdapter extends BaseQuickAdapter<HomeLiveBean, BaseViewHolder> {

    public HomeLiveAdapter(int layoutResId, List<HomeLiveBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeLiveBean item) {
        helper.setText(R.id.tev_livename, item.getLiveName());
        helper.setText(R.id.tev_time, item.getTimeStart() + " — " + item.getTimeEnd());
        helper.addOnClickListener(R.id.tev_look);
        String look;
        // Status 0 picks the subscribe or subscribed label from subscribeStatus, and 2 shows
        // ended. Every other value, including 1 live and 3 replay, shows the enter label.
        switch (item.getLiveStatus()) {
            case 0:
                look = item.getSubscribeStatus() == 1 ? "预约" : "已预约";
                break;
            case 2:
                look = "已结束";
                break;
            default:
                look = "进入直播";
                break;
        }
        helper.setText(R.id.tev_look, look);
    }
}
