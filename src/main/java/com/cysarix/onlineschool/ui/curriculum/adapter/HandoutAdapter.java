/*
 * Lists class handouts and sets each row's buttons by whether the handout's file already exists on
 * disk. A file that is present shows delete, view and share; an absent one shows only download.
 * Each of the four buttons gets the row's layout position as its tag and is registered as a child
 * click, so the owning screen performs the actions.
 */
package com.cysarix.onlineschool.ui.curriculum.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jiangjun.library.utils.FileUtils;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.curriculum.model.UserClassHandoutBean;

import java.util.List;

public class HandoutAdapter extends BaseQuickAdapter<UserClassHandoutBean, BaseViewHolder> {
    public HandoutAdapter(int layoutResId,List<UserClassHandoutBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserClassHandoutBean item) {
        helper.setText(R.id.tev_itemname, item.getName());
        // The path is fileBasePath + "/self/" + fileName, so "a.pdf" is looked up as
        // fileBasePath/self/a.pdf. The check runs on every bind, so a finished download shows its
        // buttons once the row is rebound.
        if (FileUtils.fileIsExists(FileUtils.fileBasePath+"/self/"+item.getFileName())){
            helper.getView(R.id.tev_del).setVisibility(View.VISIBLE);
            helper.getView(R.id.tev_tolook).setVisibility(View.VISIBLE);
            helper.getView(R.id.tev_share).setVisibility(View.VISIBLE);
            helper.getView(R.id.tev_download).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.tev_tolook).setVisibility(View.GONE);
            helper.getView(R.id.tev_download).setVisibility(View.VISIBLE);
            helper.getView(R.id.tev_del).setVisibility(View.GONE);
            helper.getView(R.id.tev_share).setVisibility(View.GONE);
        }
        // These tags hold the position from bind time and stay as they are until the row is bound
        // again.
        helper.setTag(R.id.tev_download,helper.getLayoutPosition());
        helper.setTag(R.id.tev_tolook,helper.getLayoutPosition());
        helper.setTag(R.id.tev_del,helper.getLayoutPosition());
        helper.addOnClickListener(R.id.tev_del);
        helper.addOnClickListener(R.id.tev_tolook);
        helper.addOnClickListener(R.id.tev_download);

        helper.setTag(R.id.tev_share,helper.getLayoutPosition());

        helper.addOnClickListener(R.id.tev_share);
    }
}
