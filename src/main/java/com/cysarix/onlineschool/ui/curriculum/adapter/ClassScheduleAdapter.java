/*
 * Renders a course's recorded catalogue as a three-level expandable list, choosing both a layout
 * and a bean class from each item's type. convert casts the item to the bean for its type, so each
 * item's type value must match its class: 1 for a chapter, 2 for a package, 3 for a lesson. The
 * two static helpers hold the row logic shared with LiveCatalogAdapter. toggle drives expansion
 * from the expanded flag stored on the item itself, and lesson fills a lesson row and passes its
 * click to the owner's child-click listener.
 */
package com.cysarix.onlineschool.ui.curriculum.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jiangjun.library.utils.Validate;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.curriculum.model.FindClassVideoList;

import java.util.List;

/**
 * The recorded catalogue: chapter (1) and package (2) rows expand on tap; a lesson row (3)
 * reports its layout_item_3 click. The lesson with dictVideoInfoId is highlighted.
 */
public class ClassScheduleAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Id of the lesson to highlight; while it is null no row matches. Rows show a new value only
     * after the list is refreshed.
     */
    private String dictVideoInfoId;

    /**
     * Returns the adapter for chaining; the caller still has to refresh the list.
     */
    public ClassScheduleAdapter setDictVideoInfoId(String dictVideoInfoId) {
        this.dictVideoInfoId = dictVideoInfoId;
        return this;
    }

    public ClassScheduleAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_class_schedule_1);
        addItemType(2, R.layout.item_class_schedule_2);
        addItemType(3, R.layout.item_class_schedule_3);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                FindClassVideoList.DataBean.FourClassifyVOListBean four = (FindClassVideoList.DataBean.FourClassifyVOListBean) item;
                helper.setText(R.id.tv_name_1, four.getFourClassifyName());
                toggle(this, helper, four, R.id.layout_item_1, R.id.fanhui);
                break;
            case 2:
                FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean pack = (FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean) item;
                helper.setText(R.id.tv_name_2, pack.getDictVideoPackageName());
                toggle(this, helper, pack, R.id.layout_item_2, R.id.fanhui_2);
                break;
            case 3:
                FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean video = (FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean) item;
                // The null check avoids calling equals on a missing id, so a lesson without one is
                // never highlighted.
                lesson(mContext, helper, video.getVideoName(), video.getLearnRate(), video.getIsFree(),
                        video.getDictVideoInfoId() != null && video.getDictVideoInfoId().equals(dictVideoInfoId));
                break;
        }
    }

    /**
     * Rotates the arrow by the expanded state and toggles it on a tap of the row.
     */
    static void toggle(BaseQuickAdapter<?, ?> adapter, BaseViewHolder helper, AbstractExpandableItem<?> item, int rowId, int arrowId) {
        // Set on every bind because rows are recycled: 90 degrees when the item is expanded, 0
        // when it is collapsed.
        helper.getView(arrowId).setRotation(item.isExpanded() ? 90 : 0);
        // The position is read when the tap happens rather than when the row is bound, so it stays
        // correct after rows above have been expanded or collapsed.
        helper.getView(rowId).setOnClickListener(v -> {
            if (item.isExpanded()) {
                adapter.collapse(helper.getAdapterPosition());
            } else {
                adapter.expand(helper.getAdapterPosition());
            }
        });
    }

    /**
     * A lesson row: name, learn rate, a free mark ("0" is free) and the highlight of the playing
     * lesson.
     */
    static void lesson(Context context, BaseViewHolder helper, String name, String learnRate, String isFree, boolean playing) {
        helper.setText(R.id.tv_name_3, name);
        // An empty rate shows nothing; "45" shows as "45%".
        helper.setText(R.id.tv_rate, Validate.isEmpty(learnRate) ? "" : learnRate + "%");
        // Only the exact string "0" shows the free mark; null or any other value hides it.
        helper.getView(R.id.tev_free).setVisibility("0".equals(isFree) ? View.VISIBLE : View.GONE);
        helper.setTextColor(R.id.tv_name_3, context.getResources().getColor(playing ? R.color.main_tab_text : R.color.color_333333));
        // The tap is not handled here: it reaches the listener set with
        // setOnItemChildClickListener, together with the row's position.
        helper.addOnClickListener(R.id.layout_item_3);
    }
}
