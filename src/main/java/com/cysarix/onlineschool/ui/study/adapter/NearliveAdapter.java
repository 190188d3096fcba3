/*
 * Binds each HomeLiveBean to one list row through BaseQuickAdapter's per-row convert callback. It
 * formats the start time, sets the live name, and registers child click listeners on three of the
 * state views. It then makes one of five state views visible, chosen from the item's live status
 * and subscription flag. Because rows are recycled, each matched branch sets all five visibilities
 * so that no state shown for an earlier item is left on screen.
 */
package com.cysarix.onlineschool.ui.study.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jiangjun.library.utils.TimeUtil;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.home.model.HomeLiveBean;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class NearliveAdapter extends BaseQuickAdapter<HomeLiveBean, BaseViewHolder> {
    public NearliveAdapter(int layoutResId, List<HomeLiveBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeLiveBean item) {
       // Starts empty so that if parsing fails, the row shows a blank time instead of keeping text
       // from a previously bound item.
       String time = "";
        try {
            // Parses timeStart into a timestamp and re-formats it as "MM.dd HH:mm". Any exception
            // is swallowed, so a null or unparsable start time leaves the time text as "".
            time = TimeUtil.stampToDate2(String.valueOf(TimeUtil.dateToStamp(item.getTimeStart())), "MM.dd HH:mm");

        } catch (Exception e) {
        }
        helper.
                setText(R.id.tev_time, time);
        helper.setText(R.id.tev_livename, item.getLiveName());
        // Only state1, state2 and state4 are registered here, so the owner's child-click handler
        // can fire only for those three views; state3 and state5 are display-only.
        helper.addOnClickListener(R.id.tev_state1);
        helper.addOnClickListener(R.id.tev_state2);
        helper.addOnClickListener(R.id.tev_state4);
        // This view is given an image only in the "1" branch below; the other branches leave it as
        // it is.
        GifImageView tev_state1 = helper.getView(R.id.fragment_gif_local);
        // liveStatus is compared as a string through String.valueOf. A status outside "0" to "3"
        // matches no branch and changes no visibility.
        if("0".equals(String.valueOf(item.getLiveStatus()))){//未直播
            // A subscribeStatus of 0 shows state3, and any other value shows state2.
            if(item.getSubscribeStatus()==0){
                helper.getView(R.id.tev_state1).setVisibility(View.GONE);
                helper.getView(R.id.tev_state2).setVisibility(View.GONE);
                helper.getView(R.id.tev_state3).setVisibility(View.VISIBLE);
                helper.getView(R.id.tev_state4).setVisibility(View.GONE);
                helper.getView(R.id.tev_state5).setVisibility(View.GONE);

            }else {
                helper.getView(R.id.tev_state1).setVisibility(View.GONE);
                helper.getView(R.id.tev_state2).setVisibility(View.VISIBLE);
                helper.getView(R.id.tev_state3).setVisibility(View.GONE);
                helper.getView(R.id.tev_state4).setVisibility(View.GONE);
                helper.getView(R.id.tev_state5).setVisibility(View.GONE);

            }

        }else if("1".equals(String.valueOf(item.getLiveStatus()))) {//直播中
            tev_state1.setImageResource(R.drawable.video);
            helper.getView(R.id.tev_state1).setVisibility(View.VISIBLE);
            helper.getView(R.id.tev_state2).setVisibility(View.GONE);
            helper.getView(R.id.tev_state3).setVisibility(View.GONE);
            helper.getView(R.id.tev_state4).setVisibility(View.GONE);
            helper.getView(R.id.tev_state5).setVisibility(View.GONE);
        }else if("3".equals(String.valueOf(item.getLiveStatus()))) {//回放
            helper.getView(R.id.tev_state1).setVisibility(View.GONE);
            helper.getView(R.id.tev_state2).setVisibility(View.GONE);
            helper.getView(R.id.tev_state3).setVisibility(View.GONE);
            helper.getView(R.id.tev_state4).setVisibility(View.VISIBLE);
            helper.getView(R.id.tev_state5).setVisibility(View.GONE);
        }else if("2".equals(String.valueOf(item.getLiveStatus()))) {//已结束
            helper.getView(R.id.tev_state1).setVisibility(View.GONE);
            helper.getView(R.id.tev_state2).setVisibility(View.GONE);
            helper.getView(R.id.tev_state3).setVisibility(View.GONE);
            helper.getView(R.id.tev_state4).setVisibility(View.GONE);
            helper.getView(R.id.tev_state5).setVisibility(View.VISIBLE);

        }

    }
}
