/*
 * Loads a course's recorded catalogue from the server and shows one group of it at a time, with a
 * horizontal strip of groups as the list's header. Its settings travel in the fragment arguments
 * and are read back in init, which builds the two lists once, wires their taps and starts the
 * request. On success getList builds a tree for every group and collects all their lessons into
 * classVideoInfoVOListBeans. The fragment then shows the group picked by threeClassifyId and hands
 * everything to the host through CallBackInterface. Tapping a group rebuilds only that group's
 * tree, and tapping an allowed lesson highlights it and posts a sticky event.
 */
package com.cysarix.onlineschool.ui.curriculum.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.ui.base.BaseLazyLoadFragment;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.curriculum.adapter.ClassScheduleAdapter;
import com.cysarix.onlineschool.ui.curriculum.adapter.HeadClassScheduleAdapter;
import com.cysarix.onlineschool.ui.curriculum.model.FindClassVideoList;
import com.cysarix.onlineschool.utils.RangerEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The recorded catalogue tab of a course: a strip of groups above an expandable tree of
 * chapters, packages and lessons. A bought course (userBuyType 1) or a free lesson plays on tap
 * through a type "1" CurriculumDetails event.
 */
public class ClassScheduleFragment extends BaseLazyLoadFragment {
    private RecyclerView recyclerView;
    private HeadClassScheduleAdapter headAdapter;
    private ClassScheduleAdapter adapter;
    private String id;
    /**
     * Id of the group to show first; an id that matches no group leaves the first group shown.
     */
    private String threeClassifyId = "";
    /**
     * 1 means the course is bought: it picks the request endpoint and lets every lesson play.
     */
    private int userBuyType;
    /**
     * The lessons of every group in catalogue order, handed to the callback after loading.
     */
    List<FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean> classVideoInfoVOListBeans = new ArrayList<>();
    /**
     * Replaced in init by the host activity, so a value passed to the constructor is used only
     * until then.
     */
    public CallBackInterface callBackInterface;

    public interface CallBackInterface {
        /**
         * Receives the full lesson list, the raw groups and both adapters, so the host can work on
         * the lists itself.
         */
        void setValus(List<FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean> list, List<FindClassVideoList.DataBean> dataBeans, ClassScheduleAdapter adapter, HeadClassScheduleAdapter headAdapter);
    }

    public ClassScheduleFragment() {
    }

    /**
     * Each value is also put into the arguments, because a recreated fragment goes through the
     * empty constructor and init reads the values back from there.
     */
    public ClassScheduleFragment(String classId, String threeClassifyId, int userBuyType, CallBackInterface callBackInterface) {
        this.id = classId;
        this.threeClassifyId = threeClassifyId;
        this.userBuyType = userBuyType;
        this.callBackInterface = callBackInterface;
        Bundle args = new Bundle();
        args.putString("classId", classId);
        args.putString("threeClassifyId", threeClassifyId);
        args.putInt("userBuyType", userBuyType);
        setArguments(args);
    }

    public static ClassScheduleFragment getInstance(String classId, String threeClassifyId, int userBuyType, CallBackInterface callBackInterface) {
        return new ClassScheduleFragment(classId, threeClassifyId, userBuyType, callBackInterface);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_curriculum_web;
    }

    @Override
    protected void loadData() {
    }

    /**
     * Positions count the header strip as row 0, and an offset of 0 puts row n at the top of the
     * list. This works only after init has found the list.
     */
    public void scrollToPos(int n) {
        recyclerView.scrollToPosition(n);
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(n, 0);
    }

    @Override
    protected void init() {
        // Read back from the arguments, which outlive a recreation; the callback is the host.
        id = getArguments().getString("classId");
        threeClassifyId = getArguments().getString("threeClassifyId");
        userBuyType = getArguments().getInt("userBuyType");
        // The host activity must implement CallBackInterface, or this cast throws
        // ClassCastException.
        callBackInterface = (CallBackInterface) getActivity();
        // A later init call on the same instance keeps the lists built before and does not request
        // the catalogue again.
        if (adapter != null) {
            return;
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        View head = View.inflate(mContext, R.layout.view_fragment_class_schedule, null);
        RecyclerView recycler_head = head.findViewById(R.id.recycler_head);
        headAdapter = new HeadClassScheduleAdapter();
        recycler_head.setAdapter(headAdapter);
        recycler_head.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        adapter = new ClassScheduleAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The group strip scrolls with the catalogue as its first row.
        adapter.addHeaderView(head);
        headAdapter.setOnItemClickListener((a, view, position) -> {
            if (!ButtonUtils.isFastDoubleClick(position)) {
                // The tapped group is highlighted and the strip redrawn before the tree below is
                // swapped.
                headAdapter.setPosition(position);
                headAdapter.notifyDataSetChanged();
                FindClassVideoList.DataBean item = headAdapter.getItem(position);
                // A fresh list, so the one the host holds keeps every group's lessons.
                classVideoInfoVOListBeans = new ArrayList<>();
                adapter.setNewData(getList(item.getThreeClassifyName(), item.getFourClassifyVOList()));
            }
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.layout_item_3) {
                FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean item =
                        (FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean) adapter.getItem(position);
                // A lesson plays if the course is bought or the lesson is marked free with "0";
                // otherwise a toast says the course is paid and asks the user to enrol first.
                if (userBuyType == 1 || "0".equals(item.getIsFree())) {
                    adapter.setDictVideoInfoId(item.getDictVideoInfoId());
                    adapter.notifyDataSetChanged();
                    // Sticky, so a subscriber that registers later still gets the last chosen
                    // lesson; "1" is the type this catalogue sends.
                    RangerEvent.getInstance().getEventBus().postSticky(RangerEvent.CurriculumDetails.obtain("1", item.getDictVideoInfoId(), item));
                } else {
                    ToastUtils.Toast(mContext, "收费课程，请先报名");
                }
            }
        });
        findClassVideoList();
    }

    /**
     * Builds one group's tree and appends its lessons, each with its catalogue path
     * "group-chapter-package-lesson", to classVideoInfoVOListBeans.
     */
    public ArrayList<MultiItemEntity> getList(String threeClassifyName, List<FindClassVideoList.DataBean.FourClassifyVOListBean> list) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        // Sub items are cleared first because getList runs again for a group each time it is
        // tapped, and addSubItem only appends; without the clear, every lesson would show twice.
        for (FindClassVideoList.DataBean.FourClassifyVOListBean four : list) {
            if (four.hasSubItem()) {
                four.getSubItems().clear();
            }
            for (FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean pack : four.getClassVideoPackageListVOList()) {
                if (pack.hasSubItem()) {
                    pack.getSubItems().clear();
                }
                for (FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean video : pack.getClassVideoInfoVOList()) {
                    // For example, group "Math", chapter "Unit 1", package "Basics" and lesson
                    // "Fractions" give "Math-Unit 1-Basics-Fractions".
                    video.setVideoCatalog(threeClassifyName + "-" + four.getFourClassifyName() + "-" + pack.getDictVideoPackageName() + "-" + video.getVideoName());
                    pack.addSubItem(video);
                    // Appends, so callers start a new list before building: all groups on load,
                    // one group on a tap.
                    classVideoInfoVOListBeans.add(video);
                }
                four.addSubItem(pack);
            }
            res.add(four);
        }
        return res;
    }

    /**
     * A bought course reads the user's catalogue (with learn rates), any other the public one.
     * The group matching threeClassifyId is shown, else the first.
     */
    private void findClassVideoList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("classId", Validate.isEmptyReturnStr(id));
        NovateUtils.setRequestReturn<FindClassVideoList> back = new NovateUtils.setRequestReturn<FindClassVideoList>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Shows the failure message; the lists stay as they were.
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(FindClassVideoList entry) {
                List<FindClassVideoList.DataBean> data = entry.getData();
                // With no groups, nothing is shown and the host is not called.
                if (!Validate.isNotEmpty(data)) {
                    return;
                }
                headAdapter.setNewData(data);
                // Starts empty, so after the loop it holds the lessons of every group in catalogue
                // order.
                classVideoInfoVOListBeans = new ArrayList<>();
                int pos = 0;
                ArrayList<MultiItemEntity> shown = null;
                // Every group is built, not only the shown one, so the host gets all lessons.
                // Group 0 is taken first and a later match on threeClassifyId replaces it. For ids
                // A, B, C and threeClassifyId "B", pos is 1; for "Z", pos stays 0. If several
                // groups match, the last one wins.
                for (int i = 0; i < data.size(); i++) {
                    ArrayList<MultiItemEntity> res = getList(data.get(i).getThreeClassifyName(), data.get(i).getFourClassifyVOList());
                    if (i == 0 || data.get(i).getThreeClassifyId().equals(threeClassifyId)) {
                        pos = i;
                        shown = res;
                    }
                }
                // Set right after setNewData and before the strip is laid out again, so the new
                // tabs bind with this highlight.
                headAdapter.setPosition(pos);
                adapter.setNewData(shown);
                if (callBackInterface != null) {
                    callBackInterface.setValus(classVideoInfoVOListBeans, data, adapter, headAdapter);
                }
            }
        };
        if (userBuyType == 1) {
            NovateUtils.getInstance().Post(mContext, "/api/userCenter/findUserClassVideoList", map, true, back);
        } else {
            NovateUtils.getInstance().get(mContext, "api/class/findClassVideoList", map, true, back);
        }
    }
}
