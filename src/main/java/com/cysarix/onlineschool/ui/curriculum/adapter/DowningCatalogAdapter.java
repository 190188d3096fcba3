/*
 * Shows a download catalog in three row kinds: classify headers (type 1), video packages (type 2)
 * and single videos (type 3), each cast from MultiItemEntity to the matching FindClassVideoList
 * bean. Selection state is kept both on the beans and in greenDAO CatalogListBean2 rows, found by
 * the user's mobile, classId and dictVideoInfoId, so setClassId has to be called before rows bind
 * or are clicked. The broadcast receiver registered in the constructor passes each progress intent
 * to updateProgress, which changes the matching video row. Selection clicks write the stored rows,
 * rebind the list and post UPDATE_DOWNING on EventBus.
 */
package com.cysarix.onlineschool.ui.curriculum.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.global.Const;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.Validate;
import com.cysarix.onlineschool.GreenDaoMode.CatalogListBean2;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.gen.CatalogListBean2Dao;
import com.cysarix.onlineschool.ui.MyApplication;
import com.cysarix.onlineschool.ui.curriculum.model.FindClassVideoList;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DowningCatalogAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * When true, package and video rows show img_selectstate and video rows hide lay_zhan;
     * setEditState rebinds every row so the change shows at once.
     */
    Boolean editState=false;
    List<MultiItemEntity> datas;
    /**
     * Holds "1" to paint xuanzhong as the first background of a selection box during binding; any
     * other value, including null, paints weixuanzhong. A video row's stored record can then
     * replace it.
     */
    private String isAllSelect;
    private String dictVideoInfoId;



    /**
     * Gives "" instead of null, so callers can compare or concatenate the id without a null check.
     */
    public String getDictVideoInfoId() {
         if (dictVideoInfoId==null){
             return "";
         }
        return dictVideoInfoId;
    }

    public void setEditState(Boolean editState) {
        this.editState=editState;
    notifyDataSetChanged();

    }

    /**
     * Returns this so the call can be chained with other setup calls.
     */
    public DowningCatalogAdapter setDictVideoInfoId(String dictVideoInfoId) {
        this.dictVideoInfoId = dictVideoInfoId;
        return this;
    }

    /**
     * super(data) makes the list the one getData() returns. addItemType then maps item types 1, 2
     * and 3 to their layouts; items that report any other type have no layout here.
     */
    public DowningCatalogAdapter(List<MultiItemEntity> data) {
        super(data);
        datas=data;

        // The receiver is registered on the application context, so it is not tied to any one
        // screen; the screen unregisters it when it drops the adapter.
        IntentFilter intentFilter = new IntentFilter();
        // Senders must use this exact action string; onReceive checks it again before reading
        // extras.
        intentFilter.addAction("com.scott.sayhi");
        //绑定Broadcast
        MyApplication.getApplication().registerReceiver(mBroadcastReceiver, intentFilter);
        // 绑定
        addItemType(1, R.layout.item_class_schedule_1);
        addItemType(2, R.layout.item_class_schedule_5);
        addItemType(3, R.layout.item_class_schedule_6);
    }
    /**
     * Android throws IllegalArgumentException if this runs a second time, because the receiver is
     * then no longer registered.
     */
    public void unregisterReceiver() {
        MyApplication.getApplication().unregisterReceiver(mBroadcastReceiver);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.scott.sayhi")) {
                String type = intent.getStringExtra("type");
                // This local shadows the field of the same name, so a broadcast never changes the
                // value getDictVideoInfoId returns.
                String dictVideoInfoId = intent.getStringExtra("dictVideoInfoId");
                updateProgress(dictVideoInfoId,type);
            }
        }
    };
    /**
     * Scans getData() for the first type-3 video whose id equals the argument. Type "1" removes
     * that row and sets its stored record's downState to "2"; type "2" sets the bean's downState
     * to "4" and rebinds only that row. Any other type, or no match, changes nothing. Example:
     * rows [header, package, videoA, videoB] with ("B", "2") match at i = 3, and
     * notifyItemChanged(3) redraws just videoB.
     */
    public void updateProgress(String  dictVideoInfoId,String type){
        Log.d("tag", "dictVideoInfoId==================" + dictVideoInfoId);
        for (int i = 0; i < getData().size(); i++) {
            MultiItemEntity multiItemEntity = getData().get(i);
            if (multiItemEntity.getItemType()==3){
                FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean    video = (FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean) multiItemEntity;
                if (video.getDictVideoInfoId().equals(dictVideoInfoId)) {
                    if ("1".equals(type)) {
                        Log.d("tag", "这个下载完成了需要删除" );
                        // The return that follows the removal ends the loop, so the index is never
                        // used on the shorter list.
                        getData().remove(i);
                        notifyDataSetChanged();
                        CatalogListBean2Dao catalogListBeanDao = MyApplication.getDaoSession().getCatalogListBean2Dao();
                        // unique() gives null when no stored row matches, which the next check
                        // handles; greenDAO throws if more than one row matches the three keys.
                        CatalogListBean2 catalogListBean = catalogListBeanDao.queryBuilder().where(CatalogListBean2Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                                CatalogListBean2Dao.Properties.ClassId.eq(classId),
                                CatalogListBean2Dao.Properties.DictVideoInfoId.eq(dictVideoInfoId)).unique();
                        if (catalogListBean != null) {
                            catalogListBean.setDownState("2");
                            catalogListBeanDao.update(catalogListBean);
                        }
                        // Only the first match is handled, so a second row with the same id
                        // further down stays unchanged.
                        return;
                    } else if ("2".equals(type)) {
                        video.setDownState("4");
                        notifyItemChanged(i);
                        return;
                    }
                    return;

                }
            }

        }
    }

   /**
    * Rebinds all rows so every selection box repaints from the new default.
    */
   public void setIsAllSelect(String isAllSelect){
        this.isAllSelect=isAllSelect;
        notifyDataSetChanged();
    }

    /**
     * Clears the same list object that was passed to the constructor.
     */
    public void onClear(){
        getData().clear();
        notifyDataSetChanged();
    }
    /**
     * Used as a key in every DAO query here; it stays null until setClassId is called.
     */
    String classId;
    public void setClassId(String classId) {
        this.classId = classId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            // classify header
            case 1:
                ImageView img_head_1=helper.getView(R.id.fanhui);
                FindClassVideoList.DataBean.FourClassifyVOListBean  items = (FindClassVideoList.DataBean.FourClassifyVOListBean) item;
                // A classify with no packages keeps its row, but lay_item1 inside it is hidden.
                if(items.getClassVideoPackageListVOList().size()==0){
                    helper.getView(R.id.lay_item1).setVisibility(View.GONE);
                }else{
                    helper.getView(R.id.lay_item1).setVisibility(View.VISIBLE);
                }

                // The arrow turns 90 degrees while the header's bean reports expanded and goes
                // back to 0 when collapsed.
                if (items.isExpanded()){
                    img_head_1.setRotation(90);
                }else{
                    img_head_1.setRotation(0);
                }
                helper.setText(R.id.tv_name_1, items.getFourClassifyName());
                break;
            // video package
            case 2:
                ImageView img_fanhui=helper.getView(R.id.fanhui_5);
                // Stores the row's layout position as this view's tag at bind time.
                helper.setTag(R.id.img_selectstate,helper.getLayoutPosition());
                FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean   packageItem = (FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean) item;
                img_fanhui.setRotation(90);
                if (editState){
                    helper.setVisible(R.id.img_selectstate,true);
                }else{
                    helper.setVisible(R.id.img_selectstate,false);
                }
                CatalogListBean2Dao catalogListBeanDao = MyApplication.getDaoSession().getCatalogListBean2Dao();
                // For each video, isSe takes the stored row's isSelect, or the bean's when no row
                // exists, and the loop stops at the first "0". The result is "0" if any video is
                // unselected, otherwise the last video's value; a package with no videos keeps
                // "0". Example: values "1", "0", "1" stop at the second video and give
                // weixuanzhong.
                String isSe="0";
                for (int i = 0; i < packageItem.getClassVideoInfoVOList().size(); i++) {
                     String isSelect = packageItem.getClassVideoInfoVOList().get(i).getIsSelect();
                    CatalogListBean2 catalogListBean = catalogListBeanDao.queryBuilder().where(CatalogListBean2Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                            CatalogListBean2Dao.Properties.ClassId.eq(classId),
                            CatalogListBean2Dao.Properties.DictVideoInfoId.eq(packageItem.getClassVideoInfoVOList().get(i).getDictVideoInfoId())).unique();
                    isSe=catalogListBean == null ? isSelect : catalogListBean.getIsSelect();
                    Log.d("tag", "isSe============" + isSe);
                     if ("0".equals(isSe)){
                         break;
                     }
                }
                if (("1").equals(isAllSelect)){
                    helper.setBackgroundRes(R.id.img_selectstate,R.drawable.xuanzhong);
                }else{
                    helper.setBackgroundRes(R.id.img_selectstate,R.drawable.weixuanzhong);
                }
                // Any value other than "0", including a null isSelect read from a stored row,
                // paints xuanzhong.
                if ("0".equals(isSe)){
                    helper.setBackgroundRes(R.id.img_selectstate,R.drawable.weixuanzhong);
                }else{
                    helper.setBackgroundRes(R.id.img_selectstate,R.drawable.xuanzhong);
                }
                helper.setText(R.id.tv_name_5,packageItem.getDictVideoPackageName());
                // The toggle reads packageItem's own isSelect, not the isSe worked out above, and
                // writes the new value to every video bean and its stored row. Each video in the
                // package needs a stored row, because the query result is used directly.
                helper.getView(R.id.lay_select).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CatalogListBean2Dao catalogListBeanDaos = MyApplication.getDaoSession().getCatalogListBean2Dao();
                        if ("1".equals(packageItem.getIsSelect())) {
                            packageItem.setIsSelect("0");
                            for (int i = 0; i < packageItem.getClassVideoInfoVOList().size(); i++) {
                                packageItem.getClassVideoInfoVOList().get(i).setIsSelect("0");
                                CatalogListBean2 catalogListBean = catalogListBeanDaos.queryBuilder().where(CatalogListBean2Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                                        CatalogListBean2Dao.Properties.ClassId.eq(classId),
                                        CatalogListBean2Dao.Properties.DictVideoInfoId.eq(packageItem.getClassVideoInfoVOList().get(i).getDictVideoInfoId())).unique();
                                catalogListBean.setIsSelect("0");
                                catalogListBeanDaos.update(catalogListBean);
                            }

                        } else {
                            packageItem.setIsSelect("1");
                            for (int i = 0; i < packageItem.getClassVideoInfoVOList().size(); i++) {
                                packageItem.getClassVideoInfoVOList().get(i).setIsSelect("1");
                                CatalogListBean2 catalogListBean = catalogListBeanDaos.queryBuilder().where(CatalogListBean2Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                                        CatalogListBean2Dao.Properties.ClassId.eq(classId),
                                        CatalogListBean2Dao.Properties.DictVideoInfoId.eq(packageItem.getClassVideoInfoVOList().get(i).getDictVideoInfoId())).unique();
                                catalogListBean.setIsSelect("1");
                                catalogListBeanDaos.update(catalogListBean);
                            }
                        }
                        notifyDataSetChanged();
                        // A null payload marks a package-level change; single-video clicks send
                        // the video's id instead.
                        EventBus.getDefault().post(new EventMessage(EventKeys.UPDATE_DOWNING,null));
                    }
                });
                break;
            // single video
            case 3:
                FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean    video = (FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean) item;
                Log.d("tag", "---------------是否是选中的-------------" + video.getIsSelect());
                TextView tv_videosize = helper.getView(R.id.tv_videosize);
                ImageView img_head_2 = helper.getView(R.id.fanhui_2);
                // The combined tag, for example "12,345" for classify 12 and video 345, goes on
                // both the size text and the arrow image.
                tv_videosize.setTag(video.getThreeClassifyId()+","+video.getDictVideoInfoId());
                // Clears any text left from an earlier bind of this recycled view.
                tv_videosize.setText("");
                img_head_2.setTag(video.getThreeClassifyId()+","+video.getDictVideoInfoId());
                // Both shared maps are keyed by video id, so each bind replaces that id's entry
                // with this row's views.
                Const.dowmLoadMap.put(video.getDictVideoInfoId(), tv_videosize);
                Const.dowmLoadMapImg.put(video.getDictVideoInfoId(), img_head_2);

                helper.setText(R.id.tv_name_4, video.getVideoName());

                // Replaces the combined tag on tv_videosize with the plain video id; img_head_2
                // keeps the combined form.
                helper.setTag(R.id.tv_videosize,video.getDictVideoInfoId());

                // videoSize holds bytes as a decimal string and is divided by 1024 * 1024 as a
                // float. Example: "52428800" shows "50.00MB". A null or non-numeric value throws
                // NumberFormatException.
                helper.setText(R.id.tv_videosizetotal, new DecimalFormat("0.00").format(Long.parseLong(video.getVideoSize()) / (float) (1024 * 1024)) + "MB");
                if (editState){
                    helper.setVisible(R.id.img_selectstate,true);
                }else{
                    helper.setVisible(R.id.img_selectstate,false);
                }
                // States "3", "4" and "5" choose xzz, zt and dd; any other state leaves the
                // background the recycled view already had.
                if ("3".equals(video.getDownState())) {
                    img_head_2.setBackgroundResource(R.drawable.xzz);
                } else if ("4".equals(video.getDownState())) {
                    img_head_2.setBackgroundResource(R.drawable.zt);
                } else if ("5".equals(video.getDownState())) {
                    img_head_2.setBackgroundResource(R.drawable.dd);
                }
                CatalogListBean2Dao catalogListBeanDao2 = MyApplication.getDaoSession().getCatalogListBean2Dao();
                CatalogListBean2 catalogListBean = catalogListBeanDao2.queryBuilder().where(CatalogListBean2Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                        CatalogListBean2Dao.Properties.ClassId.eq(classId),
                        CatalogListBean2Dao.Properties.DictVideoInfoId.eq(video.getDictVideoInfoId())).unique();
                if (("1").equals(isAllSelect)){
                    helper.setBackgroundRes(R.id.img_selectstate,R.drawable.xuanzhong);
                }else{
                    helper.setBackgroundRes(R.id.img_selectstate,R.drawable.weixuanzhong);
                }
                CatalogListBean2 catalogListBean2 = catalogListBeanDao2.queryBuilder().where(CatalogListBean2Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                        CatalogListBean2Dao.Properties.ClassId.eq(classId),
                        CatalogListBean2Dao.Properties.DictVideoInfoId.eq(video.getDictVideoInfoId())).unique();
                // With a stored row, the box shows xuanzhong when either the bean or the row has
                // isSelect "1". Without a row, the isAllSelect default from above stays.
                if (!Validate.isEmptyOrStrEmpty(catalogListBean2)){
                    if (("1").equals(video.getIsSelect())||("1").equals(Validate.isEmptyReturnStr(catalogListBean2.getIsSelect()))){
                        helper.setBackgroundRes(R.id.img_selectstate,R.drawable.xuanzhong);
                    }else{
                        helper.setBackgroundRes(R.id.img_selectstate,R.drawable.weixuanzhong);
                    }
                }


                helper.getView(R.id.layout_item_4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CatalogListBean2Dao catalogListBeanDao = MyApplication.getDaoSession().getCatalogListBean2Dao();
                        CatalogListBean2 catalogListBean = catalogListBeanDao.queryBuilder().where(CatalogListBean2Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                                CatalogListBean2Dao.Properties.ClassId.eq(classId),
                                CatalogListBean2Dao.Properties.DictVideoInfoId.eq(video.getDictVideoInfoId())).unique();
                        // Flips the item and, when present, its stored record to the same value. It also stores
                        // the size view's id, then posts an event carrying this video's id.
                        if ("1".equals(video.getIsSelect())){
                            video.setIsSelect("0");
                        }else {
                            video.setIsSelect("1");
                        }
                        if (catalogListBean != null) {
                            catalogListBean.setIsSelect(video.getIsSelect());
                            catalogListBean.setViewId(R.id.tv_videosize);
                            catalogListBeanDao.update(catalogListBean);
                        }
                        // The whole list is rebound, not just this row, so package rows recompute
                        // isSe from the updated stored record.
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new EventMessage(EventKeys.UPDATE_DOWNING,video.getDictVideoInfoId()));
                    }
                });
                if (editState){
                    helper.setVisible(R.id.lay_zhan,false);
                }else{
                    helper.setVisible(R.id.lay_zhan,true);
                }
                // Clicks on lay_zhan go to the item-child click listener that the owner sets on
                // this adapter.
                helper.addOnClickListener(R.id.lay_zhan);
                break;

        }

    }

}
