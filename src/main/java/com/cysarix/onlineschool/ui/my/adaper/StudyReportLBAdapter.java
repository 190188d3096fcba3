/*
 * Renders a two-level learning report with two row types. Type 1 rows are LuboRateListBean groups
 * whose arrow toggles the base adapter's expand or collapse. Type 2 rows are
 * FourClassifyVOListBeanX children. Each row shows a name, a progress bar and the rate with a
 * percent sign. It uses the same layouts as the ZhiboRateListBean report. The only extra step is
 * that type 2 rows force view_h1 visible. The arrow angle is rebuilt from each item's isExpanded
 * on every bind.
 */
package com.cysarix.onlineschool.ui.my.adaper;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.my.model.UserLearnReportInfo;

import java.util.List;

public class StudyReportLBAdapter  extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {

    public StudyReportLBAdapter(List<MultiItemEntity> data) {
        super(data);
        // Types 1 and 2 must match the item types the entities report, because convert casts by
        // view type.
        addItemType(1, R.layout.item_studyreport);
        addItemType(2, R.layout.item_studyreport2);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()){
            case 1:{
                // Only the first row drops its top spacer.
                if (helper.getLayoutPosition() == 0) {
                    helper.getView(R.id.view_h15).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.view_h15).setVisibility(View.VISIBLE);
                }
                final ImageView fanhui = helper.getView(R.id.fanhui_2);
                final UserLearnReportInfo.LuboRateListBean mlItem = (UserLearnReportInfo.LuboRateListBean) item;
                // Both angles are set because recycled rows would otherwise keep a stale arrow.
                if (mlItem.isExpanded()) {
                    fanhui.setRotation(90f);
                } else {
                    fanhui.setRotation(0f);
                }
                ProgressBar progressBar=helper.getView(R.id.progressBarHorizontal);
                try {
                    // The int cast drops any fraction of the rate, while the label below prints
                    // the full value.
                    progressBar.setProgress((int)mlItem.getThreeClassifyLearnRate());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                helper.setText(R.id.tev_item_mlname,mlItem.getThreeClassifyName());
                helper.setText(R.id.tev_item_junum,mlItem.getThreeClassifyLearnRate()+"%");

                helper.getView(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter position is taken when the click happens, because earlier
                        // groups opening or closing move this row.
                        int pos = helper.getAdapterPosition();
                        // The arrow is turned immediately so the clicked row reflects its new
                        // state.
                        if (mlItem.isExpanded()) {
                            StudyReportLBAdapter.this.collapse(pos);
                            fanhui.setRotation(0f);
                        } else {
                            StudyReportLBAdapter.this.expand(pos);
                            fanhui.setRotation(90f);
                        }
                    }
                });
                break;
            }
            case 2:{
                UserLearnReportInfo.LuboRateListBean.FourClassifyVOListBeanX mlItem = (UserLearnReportInfo.LuboRateListBean.FourClassifyVOListBeanX) item;
                ProgressBar progressBar=helper.getView(R.id.progressBarHorizontal);
                try {
                    progressBar.setProgress((int)mlItem.getFourClassifyLearnRate());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Child rows always show view_h1; the shared layout is also used by the
                // ZhiboRateListBean report, which leaves it as inflated.
                helper.getView(R.id.view_h1).setVisibility(View.VISIBLE);
                helper.setText(R.id.tev_item_mlname,mlItem.getFourClassifyName());
                helper.setText(R.id.tev_item_junum,mlItem.getFourClassifyLearnRate()+"%");
                break;
            }
        }
    }
}
