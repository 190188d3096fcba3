/*
 * Renders the live catalogue with the same three layouts and row helpers as ClassScheduleAdapter,
 * so both lists look and behave alike. Each item's type selects the bean class it is cast to, so
 * 1, 2 and 3 must be the types of the chapter, package and replay lesson beans. Chapter and
 * package rows expand and collapse through ClassScheduleAdapter.toggle. Lesson rows are filled by
 * ClassScheduleAdapter.lesson, which also passes their clicks on to the owner.
 */
package com.cysarix.onlineschool.ui.curriculum.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.curriculum.model.LiveCatalogBean;

import java.util.List;

/**
 * The live catalogue: chapter (1) and live package (2) rows expand on tap; a replay lesson row (3)
 * reports its layout_item_3 click. The lesson with dictVideoInfoId is highlighted.
 */
public class LiveCatalogAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Id of the replay to highlight; null matches no row. Refresh the list after setting it.
     */
    private String dictVideoInfoId;

    public LiveCatalogAdapter setDictVideoInfoId(String dictVideoInfoId) {
        this.dictVideoInfoId = dictVideoInfoId;
        return this;
    }

    public LiveCatalogAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_class_schedule_1);
        addItemType(2, R.layout.item_class_schedule_2);
        addItemType(3, R.layout.item_class_schedule_3);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                LiveCatalogBean.TwoLiveCatalogListBean two = (LiveCatalogBean.TwoLiveCatalogListBean) item;
                helper.setText(R.id.tv_name_1, two.getFourClassifyName());
                // toggle and lesson are package-private statics of ClassScheduleAdapter, reachable
                // here because both adapters share a package.
                ClassScheduleAdapter.toggle(this, helper, two, R.id.layout_item_1, R.id.fanhui);
                break;
            case 2:
                LiveCatalogBean.TwoLiveCatalogListBean.ThreeLiveCatalogListBean three = (LiveCatalogBean.TwoLiveCatalogListBean.ThreeLiveCatalogListBean) item;
                helper.setText(R.id.tv_name_2, three.getDictVideoPackageName());
                ClassScheduleAdapter.toggle(this, helper, three, R.id.layout_item_2, R.id.fanhui_2);
                break;
            case 3:
                LiveCatalogBean.TwoLiveCatalogListBean.ThreeLiveCatalogListBean.FourLiveCatalogListBean four = (LiveCatalogBean.TwoLiveCatalogListBean.ThreeLiveCatalogListBean.FourLiveCatalogListBean) item;
                ClassScheduleAdapter.lesson(mContext, helper, four.getVideoName(), four.getLearnRate(), four.getIsFree(),
                        four.getDictVideoInfoId() != null && four.getDictVideoInfoId().equals(dictVideoInfoId));
                break;
        }
    }
}
