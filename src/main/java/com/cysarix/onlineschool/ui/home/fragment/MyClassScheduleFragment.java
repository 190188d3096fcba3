/*
 * Shows a course's video catalogue. A horizontal header row lists the top-level categories, and
 * below it sits an expandable list of sections, packages and videos. findClassVideoList fetches
 * the catalogue and selects the category whose id equals threeClassifyId, or the first one if none
 * matches. getList then turns that category into adapter rows, and the flat video list, all
 * categories and both adapters are handed to the host through CallBackInterface. Tapping a header
 * item rebuilds the list for that category. Tapping a video posts a sticky CurriculumDetails event
 * and marks that video as current in the adapter.
 */
package com.cysarix.onlineschool.ui.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.ui.base.BaseLazyLoadFragment;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.curriculum.adapter.HeadClassScheduleAdapter;
import com.cysarix.onlineschool.ui.curriculum.model.FindClassVideoList;
import com.cysarix.onlineschool.ui.home.adapter.MyClassScheduleAdapter;
import com.cysarix.onlineschool.utils.RangerEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyClassScheduleFragment extends BaseLazyLoadFragment {
    /**
     * 头部的一级目录
     */
    private RecyclerView recycler_head;
    /**
     * 列表目录
     */
    private RecyclerView recyclerView;
    private HeadClassScheduleAdapter headAdapter;
    private MyClassScheduleAdapter adapter;
    private String id;
    /**
     * Every video getList visits, in display order. The fetch handler replaces it with a new list
     * before each build and passes it to the host.
     */
    List<FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean> classVideoInfoVOListBeans = new ArrayList<>();
    int userBuyType;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_curriculum_web;
    }

    @Override
    protected void loadData() {

    }

    /**
     * The category to preselect. When it is empty, the first category is shown without being
     * expanded.
     */
    String threeClassifyId = "";

    public MyClassScheduleFragment() {
    }

    /**
     * The values are stored in the arguments as well as the fields so that init can restore them
     * after recreation.
     */
    public MyClassScheduleFragment(String classId, String threeClassifyId, int userBuyType, CallBackInterface callBackInterface) {
        this.id = classId;
        this.userBuyType = userBuyType;
        this.threeClassifyId = threeClassifyId;
        this.callBackInterface = callBackInterface;
        Bundle args = new Bundle();
        args.putString("classId", classId);
        args.putString("threeClassifyId", threeClassifyId);
        args.putInt("userBuyType", userBuyType);
        setArguments(args);
    }

    public static MyClassScheduleFragment getInstance(String classId, String threeClassifyId, int userBuyType, CallBackInterface callBackInterface) {
        MyClassScheduleFragment mFragment = new MyClassScheduleFragment(classId, threeClassifyId, userBuyType, callBackInterface);
        return mFragment;
    }

    @Override
    protected void init() {
        // Read back from the arguments, which outlive a recreation; the callback is the host.
        id = getArguments().getString("classId");
        threeClassifyId = getArguments().getString("threeClassifyId");
        userBuyType = getArguments().getInt("userBuyType");
        // The host activity must implement CallBackInterface, or this cast throws
        // ClassCastException. The callback passed to the constructor is replaced here.
        callBackInterface = (CallBackInterface) getActivity();
        // Because the adapter is created only in inits, the views are built once per instance even
        // if init runs again.
        if (adapter == null) {
            inits();
        }
    }

    /**
     * The position is a RecyclerView position, so the header view added in inits occupies 0. An
     * offset of 0 aligns the item's top with the list's top.
     */
    public void scrollToPos(int mCurrentPosition) {
        recyclerView.scrollToPosition(mCurrentPosition);
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(mCurrentPosition, 0);
    }

    public void inits() {
        setUserVisibleHint(true);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The category row is inflated without a parent and added as an adapter header, so it
        // scrolls away with the list.
        View head = View.inflate(mContext, R.layout.view_fragment_class_schedule, null);
        recycler_head = head.findViewById(R.id.recycler_head);
        headAdapter = new HeadClassScheduleAdapter();
        recycler_head.setAdapter(headAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_head.setLayoutManager(linearLayoutManager);
        adapter = new MyClassScheduleAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(head);
        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A rapid repeat tap on the same position is ignored.
                if (!ButtonUtils.isFastDoubleClick(position)) {
                    try {
                        // Highlights the tapped category, then rebuilds the list from it and
                        // replaces all rows.
                        headAdapter.setPosition(position);
                        headAdapter.notifyDataSetChanged();
                        FindClassVideoList.DataBean item = headAdapter.getItem(position);
                        ArrayList<MultiItemEntity> res = getList(item.getThreeClassifyName(), item.getFourClassifyVOList());
                        MyClassScheduleFragment.this.adapter.setNewData(res);
                        //跳转到头部
                        if (MyClassScheduleFragment.this.adapter.getItemCount() > 0) {
                            recyclerView.scrollToPosition(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.layout_item_3:
                        try {
                            // Only video rows are expected to carry layout_item_3. If the cast or
                            // lookup fails, the catch ignores it.
                            FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean item = (FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean) adapter.getItem(position);
                            // Posted sticky, so a subscriber that registers later still receives
                            // it, with mode "2", the video id and the item.
                            RangerEvent.getInstance().getEventBus().postSticky(
                                    RangerEvent.CurriculumDetails.obtain("2", item.getDictVideoInfoId(), item));
                            // The adapter keeps this id to mark the playing video.
                            MyClassScheduleFragment.this.adapter.setDictVideoInfoId(item.getDictVideoInfoId());
                        } catch (Exception e) {

                        }
                        break;
                }
            }
        });
        // Runs after both adapters exist, because the response handler fills both.
        findClassVideoList();
        if (!Validate.isEmpty(threeClassifyId)) {
            adapter.expandAll();
        }
    }

    //根据全名中心获取的列表数据转换成现在的能跟随播放的数据格式
    public ArrayList<MultiItemEntity> getList(String mBookName, List<FindClassVideoList.DataBean.FourClassifyVOListBean> fourClassifyVOListBeans) {
        ArrayList<MultiItemEntity> listItem4 = new ArrayList<>();
        for (FindClassVideoList.DataBean.FourClassifyVOListBean fourClassifyVOListBean : fourClassifyVOListBeans) {
            String fourClassifyName = fourClassifyVOListBean.getFourClassifyName();
            if (fourClassifyVOListBean.hasSubItem()) {
                fourClassifyVOListBean.getSubItems().clear();
            }
            for (FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean classVideoPackageListVOListBean : fourClassifyVOListBean.getClassVideoPackageListVOList()) {
                String classVideoPackageListVOListBeanName = classVideoPackageListVOListBean.getDictVideoPackageName();
                if (classVideoPackageListVOListBean.hasSubItem()) {
                    classVideoPackageListVOListBean.getSubItems().clear();
                }
                for (FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean classVideoInfoVOListBean : classVideoPackageListVOListBean.getClassVideoInfoVOList()) {
                    classVideoInfoVOListBean.setVideoCatalog(mBookName + "-" + fourClassifyName + "-" + classVideoPackageListVOListBeanName + "-" + classVideoInfoVOListBean.getVideoName());
                    classVideoPackageListVOListBean.addSubItem(classVideoInfoVOListBean);
                    // Also appended to the flat list in the same order the rows appear.
                    classVideoInfoVOListBeans.add(classVideoInfoVOListBean);
                }
                fourClassifyVOListBean.addSubItem(classVideoPackageListVOListBean);
            }
            // Only sections go into the returned list; packages and videos are reached through
            // expansion.
            listItem4.add(fourClassifyVOListBean);
        }
        return listItem4;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void findClassVideoList() {
        // With an empty class id nothing is requested, and both lists stay empty.
        if (!Validate.isEmpty(id)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("classId", id);
            NovateUtils.getInstance()
                    .Post(getActivity(), "/api/userCenter/findUserClassVideoList", map, false,
                            new NovateUtils.setRequestReturn<FindClassVideoList>() {
                                @Override
                                public void onError(com.tamic.novate.Throwable e) {
                                    ToastUtils.Toast(getActivity(), e.getMessage());
                                }

                                @Override
                                public void onSuccee(FindClassVideoList findClassVideoList) {
                                    // The header gets every category before one is selected below.
                                    headAdapter.setNewData(findClassVideoList.getData());
                                    if (!Validate.isEmpty(threeClassifyId)) {
                                        Boolean isClick = false;
                                        for (int i = 0; i < findClassVideoList.getData().size(); i++) {
                                            // Selects the first category whose id equals
                                            // threeClassifyId and stops looking.
                                            if (findClassVideoList.getData().get(i).getThreeClassifyId().equals(threeClassifyId)) {
                                                isClick = true;
                                                final int finalI = i;
                                                headAdapter.setPosition(finalI);
                                                //根据数据对一级和二级数据分组处理
                                                try {
                                                    // A fresh list, so the host receives only the
                                                    // selected category's videos.
                                                    classVideoInfoVOListBeans = new ArrayList<>();
                                                    ArrayList<MultiItemEntity> res = getList(findClassVideoList.getData().get(finalI).getThreeClassifyName(), findClassVideoList.getData().get(finalI).getFourClassifyVOList());
                                                    adapter.setNewData(res);
                                                    // A preselected category opens fully expanded.
                                                    adapter.expandAll();
                                                    if (callBackInterface != null) {
                                                        callBackInterface.setValus(classVideoInfoVOListBeans, findClassVideoList.getData(), adapter, headAdapter);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                break;
                                            }
                                        }
                                        // No match falls back to the first category, expanded. If
                                        // the response has no categories, get(0) throws inside the
                                        // try and the exception is only printed.
                                        if (!isClick) {
                                            //根据数据对一级和二级数据分组处理
                                            try {
                                                classVideoInfoVOListBeans = new ArrayList<>();
                                                ArrayList<MultiItemEntity> res = getList(findClassVideoList.getData().get(0).getThreeClassifyName(), findClassVideoList.getData().get(0).getFourClassifyVOList());
                                                adapter.setNewData(res);
                                                adapter.expandAll();
                                                if (callBackInterface != null) {
                                                    callBackInterface.setValus(classVideoInfoVOListBeans, findClassVideoList.getData(), adapter, headAdapter);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        //根据数据对一级和二级数据分组处理
                                        try {
                                            // Without a preselected id, the first category is
                                            // built but left collapsed, and the header selection
                                            // is not set here.
                                            classVideoInfoVOListBeans = new ArrayList<>();
                                            ArrayList<MultiItemEntity> res = getList(findClassVideoList.getData().get(0).getThreeClassifyName(), findClassVideoList.getData().get(0).getFourClassifyVOList());
                                            adapter.setNewData(res);
                                            if (callBackInterface != null) {
                                                callBackInterface.setValus(classVideoInfoVOListBeans, findClassVideoList.getData(), adapter, headAdapter);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
        }
    }

    /**
     * Set by the constructor, then overwritten with the host activity in init.
     */
    public CallBackInterface callBackInterface;

    /**
     * Receives the flat video list, all categories and both adapters after each successful build
     * in the fetch handler.
     */
    public interface CallBackInterface {
        void setValus(List<FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean> listData, List<FindClassVideoList.DataBean> data, MyClassScheduleAdapter adapter, HeadClassScheduleAdapter headAdapter);
    }
}
