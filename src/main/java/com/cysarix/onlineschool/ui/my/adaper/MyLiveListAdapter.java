/*
 * Binds each of the user's classes to a row: a rounded picture, the name, the learning progress
 * and the agreement label. It also registers three child views, whose clicks go to the item child
 * click listener the owner sets on this adapter.
 */
package com.cysarix.onlineschool.ui.my.adaper;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jiangjun.library.utils.GlideUtils;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.home.model.FindOfficeLivePageList;

import java.util.List;

/**
 * The user's classes: picture, name, last lesson, and the agreement (rel_havexy), study
 * (rel_tostudy) and report (tev_xxbg) buttons.
 */
public class MyLiveListAdapter extends BaseQuickAdapter<FindOfficeLivePageList.DataBean.DatasBean, BaseViewHolder> {
    public MyLiveListAdapter(int layoutResId, List<FindOfficeLivePageList.DataBean.DatasBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindOfficeLivePageList.DataBean.DatasBean item) {
        GlideUtils.loadRoundIMG(mContext, (ImageView) helper.getView(R.id.img_classicon), item.getAppHomePicUrl(), 5);
        helper.setText(R.id.tev_classname, item.getClassName());
        // A null lesson name shows the not-started text; an empty name still gets the prefix.
        helper.setText(R.id.tev_learn, item.getCurrentLearningVideoName() == null ? "还未开始学习" : "学习至：" + item.getCurrentLearningVideoName());
        // isSign 0 shows the sign label, and any other value shows the view label.
        helper.setText(R.id.tev_xy, item.getIsSign() == 0 ? "签署协议" : "查看协议");
        helper.addOnClickListener(R.id.rel_havexy);
        helper.addOnClickListener(R.id.rel_tostudy);
        helper.addOnClickListener(R.id.tev_xxbg);
    }
}
