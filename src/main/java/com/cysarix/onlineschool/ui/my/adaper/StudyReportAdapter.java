/*
 * Renders a two-level learning report with two row types. Type 1 rows are ZhiboRateListBean groups
 * with an arrow that expands or collapses their children through the base adapter's expand and
 * collapse. Type 2 rows are FourClassifyVOListBean children. Each row shows a name, a progress bar
 * and the rate followed by a percent sign. Whether a group is open comes from the item's own
 * isExpanded, so the arrow angle is rebuilt from the data on every bind.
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

public class StudyReportAdapter  extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {

    public StudyReportAdapter(List<MultiItemEntity> data) {
        super(data);
        // View types 1 and 2 must match the item types the entities report, or convert picks the
        // wrong cast.
        addItemType(1, R.layout.item_studyreport);
        addItemType(2, R.layout.item_studyreport2);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()){
            case 1:{
                // The top spacer is hidden only on the first row, so the list starts flush.
                if (helper.getLayoutPosition() == 0) {
                    helper.getView(R.id.view_h15).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.view_h15).setVisibility(View.VISIBLE);
                }
                final ImageView fanhui = helper.getView(R.id.fanhui_2);
                final UserLearnReportInfo.ZhiboRateListBean mlItem = (UserLearnReportInfo.ZhiboRateListBean) item;
                // The rotation is set both ways because rows are recycled: 90 degrees when
                // expanded and 0 when collapsed.
                if (mlItem.isExpanded()) {
                    fanhui.setRotation(90f);
                } else {
                    fanhui.setRotation(0f);
                }
                ProgressBar progressBar=helper.getView(R.id.progressBarHorizontal);
                try {
                // The cast drops any fraction, so a rate of 66.7 fills the bar to 66 while the
                // label shows the rate unrounded.
                progressBar.setProgress((int)mlItem.getThreeClassifyLearnRate());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                helper.setText(R.id.tev_item_mlname,mlItem.getThreeClassifyName());
                helper.setText(R.id.tev_item_junum,mlItem.getThreeClassifyLearnRate()+"%");

                helper.getView(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time, because
                        // expanding or collapsing earlier groups shifts the rows.
                        int pos = helper.getAdapterPosition();
                        // The arrow on the clicked row is rotated right away, so it matches the
                        // new expanded state without waiting for a rebind.
                        if (mlItem.isExpanded()) {
                            StudyReportAdapter.this.collapse(pos);
                            fanhui.setRotation(0f);
                        } else {
                            StudyReportAdapter.this.expand(pos);
                            fanhui.setRotation(90f);
                        }
                    }
                });
                break;
            }
            case 2:{
                // Child rows have no arrow or click handler, so tapping one does nothing here.
                UserLearnReportInfo.ZhiboRateListBean.FourClassifyVOListBean mlItem = (UserLearnReportInfo.ZhiboRateListBean.FourClassifyVOListBean) item;
                ProgressBar progressBar=helper.getView(R.id.progressBarHorizontal);
                try {
                    progressBar.setProgress((int)mlItem.getFourClassifyLearnRate());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                helper.setText(R.id.tev_item_mlname,mlItem.getFourClassifyName());
                helper.setText(R.id.tev_item_junum,mlItem.getFourClassifyLearnRate()+"%");
                break;
            }
        }
    }
}
