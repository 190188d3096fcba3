/*
 * Renders a three-level expandable list of categories (type 1), video packages (type 2) and videos
 * (type 3), where the user picks videos to download. The library's expand and collapse open and
 * close the rows at a clicked position. Selection is stored as "0"/"1" strings on the data beans:
 * a package's checkbox is worked out from its child videos on each bind, and tapping a package or
 * a video changes the beans, rebinds every row and posts UPDATE_DOWNNUM. A video row is selectable
 * only when its local file is absent and its greenDAO record, looked up by user mobile, classId
 * and video id, has downState "1".
 */
package com.cysarix.onlineschool.ui.curriculum.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.user.UserConfig;
import com.cysarix.onlineschool.GreenDaoMode.CatalogListBean2;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.gen.CatalogListBean2Dao;
import com.cysarix.onlineschool.ui.MyApplication;
import com.cysarix.onlineschool.ui.curriculum.model.FindClassVideoList;
import com.cysarix.onlineschool.utils.FileUtils;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 可缓存的
 */

public class ClassScheduleDownAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * DAO taken from the application's DAO session and queried once per video row bind.
     */
    CatalogListBean2Dao beanDao2;
    /**
     * Class id used with the user's mobile and the video id to find one download record.
     */
    String classId;
    /**
     * Returns an empty string instead of null.
     */
    public  String getDictVideoInfoId() {
        return dictVideoInfoId==null?"":dictVideoInfoId;
    }

    /**
     * Returns this so the setter can be chained after construction.
     */
    public  ClassScheduleDownAdapter setDictVideoInfoId(String dictVideoInfoId) {
        this.dictVideoInfoId = dictVideoInfoId;
        return this;
    }

    private String dictVideoInfoId;
    private String isAllSelect;

    /**
     * Stores the value and rebinds every visible row.
     */
    public void setIsAllSelect(String isAllSelect) {
        this.isAllSelect = isAllSelect;
        notifyDataSetChanged();
    }

    /**
     * Empties the adapter's own data list in place and redraws, leaving no rows.
     */
    public void onClear() {
        getData().clear();
        notifyDataSetChanged();
    }

    /**
     * Each item's getItemType must return 1, 2 or 3 so that it maps to one of the three layouts
     * registered here.
     */
    public ClassScheduleDownAdapter(List<MultiItemEntity> data, String classId) {
        super(data);
        this.classId = classId;
        addItemType(1, R.layout.item_class_schedule_1);
        addItemType(2, R.layout.item_class_schedule_5);
        addItemType(3, R.layout.item_class_schedule_4);

        beanDao2 = MyApplication.getDaoSession().getCatalogListBean2Dao();
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        switch (helper.getItemViewType()) {
            case 1:
                // The arrow is set in both branches below because recycled views keep the rotation
                // from their previous bind.
                final ImageView imageview = helper.getView(R.id.fanhui);
                final FindClassVideoList.DataBean.FourClassifyVOListBean fourClassifyVOListBean
                        = (FindClassVideoList.DataBean.FourClassifyVOListBean) item;
                if (fourClassifyVOListBean.isExpanded()) {
                    imageview.setRotation(90);
                } else {
                    imageview.setRotation(0);
                }
                helper.setText(R.id.tv_name_1, fourClassifyVOListBean.getFourClassifyName());
                helper.getView(R.id.layout_item_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not at bind time, because expanding
                        // or collapsing other rows shifts positions.
                        int position = helper.getAdapterPosition();
                        if (fourClassifyVOListBean.isExpanded()) {
                            collapse(position);
                            imageview.setRotation(0);
                        } else {
                            expand(position);
                            imageview.setRotation(90);
                        }
                    }
                });

                break;

            case 2:
                //包布局
                helper.setTag(R.id.img_selectstate, helper.getLayoutPosition());
                final ImageView imageview5 = helper.getView(R.id.fanhui_5);
                final FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean classVideoPackageListVOListBean
                        = (FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean) item;
                if (classVideoPackageListVOListBean.isExpanded()) {
                    imageview5.setRotation(90);
                } else {
                    imageview5.setRotation(0);
                }

                //设置包的全选
                boolean findIsSelect = true;
                // findIsSelect stays true only if every child has isHave "1"; an empty child list
                // also leaves it true.
                for (int i = 0; i < classVideoPackageListVOListBean.getClassVideoInfoVOList().size(); i++) {
                    String isHave = classVideoPackageListVOListBean.getClassVideoInfoVOList().get(i).getIsHave();
                    if (!"1".equals(isHave)) {
                        findIsSelect = false;
                        break;
                    }
                }
                // If all children are had, isAllSelect stays "0" and the package is shown
                // unchecked. Otherwise it takes each child's isSelect in turn. A child at "0" that
                // is had counts as "1" and the walk goes on, while a child at "0" that is not had
                // stops it at "0". Example: children (isSelect, isHave) ("1","0"), ("0","1") end
                // at "1", which is checked; ("1","0"), ("0","0") break at "0", which is unchecked.
                String isAllSelect = "0";
                if (findIsSelect) {

                } else {
                    for (int i = 0; i < classVideoPackageListVOListBean.getClassVideoInfoVOList().size(); i++) {
                        FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean classVideoInfoVOListBean = classVideoPackageListVOListBean.getClassVideoInfoVOList().get(i);
                        isAllSelect = classVideoInfoVOListBean.getIsSelect();
                        if ("0".equals(isAllSelect)) {
                            if ("1".equals(classVideoInfoVOListBean.getIsHave())) {
                                isAllSelect = "1";
                            } else {
                                break;
                            }
                        }
                    }
                }

                // The derived state is written back to the package bean, because the lay_select
                // click below reads it.
                if ("1".equals(isAllSelect)) {
                    classVideoPackageListVOListBean.setIsSelect("1");
                    helper.setBackgroundRes(R.id.img_selectstate, R.drawable.xuanzhong);
                } else {
                    classVideoPackageListVOListBean.setIsSelect("0");
                    helper.setBackgroundRes(R.id.img_selectstate, R.drawable.weixuanzhong);
                }

                helper.setText(R.id.tv_name_5, classVideoPackageListVOListBean.getDictVideoPackageName());

                helper.getView(R.id.lay_zhan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = helper.getAdapterPosition();
                        if (classVideoPackageListVOListBean.isExpanded()) {
                            collapse(position);
                            imageview5.setRotation(0);
                        } else {
                            expand(position);
                            imageview5.setRotation(90);
                        }
                    }
                });

                // If the package is checked, every child is cleared. Otherwise every child is set
                // to "1" except those whose .mp4 already exists under filesDir named
                // mobile_videoId. This path format must match the one built for video rows.
                helper.getView(R.id.lay_select).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //选中某包下所有的 没下载的视频
                        //先判断选中状态  再设置 选中状态

                        if ("1".equals(classVideoPackageListVOListBean.getIsSelect())) {
                            classVideoPackageListVOListBean.setIsSelect("0");
                            for (int i = 0; i < classVideoPackageListVOListBean.getClassVideoInfoVOList().size(); i++) {
                                classVideoPackageListVOListBean.getClassVideoInfoVOList().get(i).setIsSelect("0");
                            }
                        } else {
                            classVideoPackageListVOListBean.setIsSelect("1");
                            for (int i = 0; i < classVideoPackageListVOListBean.getClassVideoInfoVOList().size(); i++) {
                                final String downloadPath = mContext.getFilesDir() + "/" + UserConfig.getUser().getMobile() + "_" + classVideoPackageListVOListBean.getClassVideoInfoVOList().get(i).getDictVideoInfoId() + ".mp4";

                                if (FileUtils.fileIsExists(downloadPath)) {
                                    Log.d("tag", "本地有的视频是==========" + downloadPath);
                                    classVideoPackageListVOListBean.getClassVideoInfoVOList().get(i).setIsSelect("0");
                                } else {
                                    classVideoPackageListVOListBean.getClassVideoInfoVOList().get(i).setIsSelect("1");
                                }
                            }
                        }
                        // Rebinding all rows makes each package recompute its checkbox from the
                        // updated children; the event carries a null payload.
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new EventMessage(EventKeys.UPDATE_DOWNNUM, null));
                    }
                });

                break;
            case 3:
                LinearLayout lay_zhan = helper.getView(R.id.lay_zhan);
                // The expand control in the video layout is hidden because videos have no
                // children.
                lay_zhan.setVisibility(View.GONE);

                final FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean classVideoInfoVOListBean
                        = (FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean) item;

                helper.setText(R.id.tv_name_4, classVideoInfoVOListBean.getVideoName());
                final DecimalFormat df = new DecimalFormat("0.00");
                // getVideoSize must hold a decimal integer string, because Long.parseLong throws
                // otherwise. It is divided by 1024*1024 to give MB, so 1572864 gives 1.50.
                float videoSize = Long.parseLong(classVideoInfoVOListBean.getVideoSize()) / (1024f * 1024f);
                String videoSize2 = df.format(videoSize);
                // Very small sizes are shown as 1MB instead of 0.00MB; for example 4096 bytes is
                // 0.0039 MB, which formats as "0.00".
                if ("0.00".equals(videoSize2)) {
                    videoSize2 = "1";
                }
                helper.setText(R.id.tv_videosize, videoSize2 + "MB");
                // The bean is tagged on the row so the click handler reads the bean bound to that
                // view when it is tapped.
                helper.setTag(R.id.layout_item_4, classVideoInfoVOListBean);

                String downloadPath = mContext.getFilesDir() + "/" + UserConfig.getUser().getMobile() + "_" + classVideoInfoVOListBean.getDictVideoInfoId() + ".mp4";

                // greenDAO's unique() returns null when no record matches and throws when more
                // than one matches, so one record per account, class and video is expected.
                CatalogListBean2 downloadBean = beanDao2.queryBuilder()
                        .where(CatalogListBean2Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                                CatalogListBean2Dao.Properties.ClassId.eq(classId),
                                CatalogListBean2Dao.Properties.DictVideoInfoId.eq(classVideoInfoVOListBean.getDictVideoInfoId()))
                        .unique();
                // The row is selectable only when the file is not on disk and the stored downState
                // is "1".
                if (!FileUtils.fileIsExists(downloadPath) && "1".equals(downloadBean.getDownState())) {
                    helper.setTextColor(R.id.tv_name_4, mContext.getResources().getColor(R.color.color_666666));

                    // The checkbox mirrors the video bean's isSelect.
                    if ("1".equals(classVideoInfoVOListBean.getIsSelect())) {
                        helper.setBackgroundRes(R.id.img_selectstate, R.drawable.xuanzhong);
                    } else {
                        Log.d("tag", "==============" + classVideoInfoVOListBean.getDictVideoInfoId() + "++++++++++++" + classVideoInfoVOListBean.getVideoName());
                        helper.setBackgroundRes(R.id.img_selectstate, R.drawable.weixuanzhong);
                    }

                    helper.getView(R.id.layout_item_4).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d("tag","++++++++++++"+classVideoInfoVOListBean.getDictVideoInfoId());
                            FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean data
                                    = (FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean) v.getTag();
                            // Any value other than "1" toggles to "1".
                            if ("1".equals(data.getIsSelect())) {
                                data.setIsSelect("0");
                            } else {
                                data.setIsSelect("1");
                            }
                            // The full rebind lets the parent package row recompute its checkbox
                            // from this change.
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new EventMessage(EventKeys.UPDATE_DOWNNUM, null));
                        }
                    });

                } else {
                    // The row is greyed and shown unchecked, and its listener is cleared so a
                    // recycled view does not keep a click handler from an earlier bind.
                    helper.setBackgroundRes(R.id.img_selectstate, R.drawable.weixuanzhong);
                    helper.setTextColor(R.id.tv_name_4, mContext.getResources().getColor(R.color.color_cccccc));
                    helper.getView(R.id.layout_item_4).setOnClickListener(null);
                }
                break;

        }
    }

}
