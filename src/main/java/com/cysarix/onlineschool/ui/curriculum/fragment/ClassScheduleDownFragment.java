/*
 * Shows a class's videos grouped by the server's third-level classifications: a horizontal strip
 * of tabs above an expandable list of fourth-level groups, video packages and single videos.
 * findClassVideoList fetches the data, fills the tabs and opens the first one; tapping a tab
 * rebuilds the list through getList. getList flattens the tab's videos into
 * classVideoInfoVOListBeans, marks which already exist on disk and makes sure local greenDAO rows
 * exist for them. The host activity gets that shared list and both adapters through
 * CallBackInterface, and EventBus events keep it in step. init must run before setAllSelect, which
 * needs the DAO and adapter it creates.
 */
package com.cysarix.onlineschool.ui.curriculum.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.ui.base.BaseLazyLoadFragment;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.cysarix.onlineschool.GreenDaoMode.CatalogListBean1;
import com.cysarix.onlineschool.GreenDaoMode.CatalogListBean2;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.gen.CatalogListBean1Dao;
import com.cysarix.onlineschool.gen.CatalogListBean2Dao;
import com.cysarix.onlineschool.ui.MyApplication;
import com.cysarix.onlineschool.ui.curriculum.adapter.ClassScheduleDownAdapter;
import com.cysarix.onlineschool.ui.curriculum.adapter.HeadClassScheduleAdapter;
import com.cysarix.onlineschool.ui.curriculum.model.FindClassVideoList;
import com.cysarix.onlineschool.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassScheduleDownFragment extends BaseLazyLoadFragment {
    private RecyclerView recyclerView;
    private HeadClassScheduleAdapter headAdapter;
    private ClassScheduleDownAdapter adapter;
    private RecyclerView recycler_head;
    /**
     * Flat list of every video in the selected tab, in display order; getList swaps in a new
     * instance each time, and this same instance is what the host receives.
     */
    List<FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean> classVideoInfoVOListBeans = new ArrayList<>();
    /**
     * Tab data in server order; a tab click's position indexes straight into it, because the head
     * adapter was given the same list.
     */
    List<FindClassVideoList.DataBean> dataBeans = new ArrayList<>();

    private String id;
    private String className;

    public interface CallBackInterface {
        void setValus(List<FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean> list, List<FindClassVideoList.DataBean> dataBeans, ClassScheduleDownAdapter itemDownAdapter, HeadClassScheduleAdapter itemHeadAdapter);
    }


    /**
     * Public so the constructor can set it, but init overwrites it with the host activity; the
     * cast there throws ClassCastException if the activity does not implement the interface.
     */
    public CallBackInterface callBackInterface;

    /**
     * Selects every video in the current tab that the adapter offers for download (stored state
     * "1", no file yet), or clears every video whose stored state is not "2". The callback is only
     * told when isCall is true.
     */
    public void setAllSelect(String isSelect, Boolean isCall) {

        for (int i = 0; i < classVideoInfoVOListBeans.size(); i++) {
            // Looks up the account's row by class id and video id; the row is created in getList.
            CatalogListBean2 bean = beanDao2.queryBuilder()
                    .where(CatalogListBean2Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                            CatalogListBean2Dao.Properties.ClassId.eq(id),
                            CatalogListBean2Dao.Properties.DictVideoInfoId.eq(classVideoInfoVOListBeans.get(i).getDictVideoInfoId()))
                    .unique();
            // With isSelect "1", a video whose row has downState "1" and isHave "0" is selected,
            // while one already on disk (isHave "1") is skipped; with any other value, every video
            // not in downState "2" takes that value.
            if ("1".equals(isSelect) ? "1".equals(bean.getDownState()) && !"1".equals(classVideoInfoVOListBeans.get(i).getIsHave())
                    : !"2".equals(bean.getDownState())) {
                classVideoInfoVOListBeans.get(i).setIsSelect(isSelect);
            }
        }
        // Selections are changed on the beans in place, so the whole list is redrawn rather than
        // single items.
        adapter.notifyDataSetChanged();
        if (isCall) {
            if (callBackInterface != null)
                callBackInterface.setValus(classVideoInfoVOListBeans, null, adapter, headAdapter);
        }
    }

    /**
     * Values are kept in the fragment arguments too, so init can read them back when the fragment
     * is recreated through the no-argument constructor.
     */
    public static ClassScheduleDownFragment getInstance(String id, String className, CallBackInterface callBackInterface) {
        ClassScheduleDownFragment sf = new ClassScheduleDownFragment(id, className, callBackInterface);
        return sf;
    }

    /**
     * Kept for the framework, which recreates fragments through a no-argument constructor; fields
     * then come only from the arguments read in init.
     */
    public ClassScheduleDownFragment() {
    }

    public ClassScheduleDownFragment(String id, String className, CallBackInterface callBackInterface) {

        this.id = id;
        this.className = className;
        this.callBackInterface = callBackInterface;
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("className", className);
        setArguments(args);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_curriculum_web;
    }

    CatalogListBean1Dao beanDao;
    CatalogListBean2Dao beanDao2;

    @Override
    protected void init() {
        // Read back from the arguments, which outlive a recreation; the callback is the host.
        id = getArguments().getString("id");
        className = getArguments().getString("className");
        // Replaces any callback passed to the constructor, since that one does not survive a
        // recreation.
        callBackInterface = (CallBackInterface) getActivity();
        // The guard matters because EventBus throws if the same subscriber registers twice, and
        // init can run again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        beanDao = MyApplication.getDaoSession().getCatalogListBean1Dao();
        beanDao2 = MyApplication.getDaoSession().getCatalogListBean2Dao();
        setUserVisibleHint(true);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Inflated without a parent and attached as the main adapter's header, so the tab strip
        // scrolls together with the video list.
        View view = View.inflate(mContext, R.layout.view_fragment_class_schedule, null);
        recycler_head = view.findViewById(R.id.recycler_head);
        headAdapter = new HeadClassScheduleAdapter();
        recycler_head.setAdapter(headAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_head.setLayoutManager(linearLayoutManager);
        // Starts empty; the list is filled only after the network reply arrives.
        adapter = new ClassScheduleDownAdapter(new ArrayList<>(), id);
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(view);
        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int positionHead) {
                try {
                    headAdapter.setPosition(positionHead);
                    headAdapter.notifyDataSetChanged();
                    FindClassVideoList.DataBean dataBean = dataBeans.get(positionHead);
                    // getList runs before the reset below, so the reset applies to the new tab's
                    // videos and not the old list.
                    adapter.replaceData(getList(dataBean.getThreeClassifyId(), dataBean.getThreeClassifyName(), dataBean.getFourClassifyVOList()));
                    if (callBackInterface != null) {
                        // Switching tabs drops every selection, so the host never holds picks from
                        // a tab that is no longer shown.
                        for (int i = 0; i < classVideoInfoVOListBeans.size(); i++) {
                            classVideoInfoVOListBeans.get(i).setIsSelect("0");
                        }
                        callBackInterface.setValus(classVideoInfoVOListBeans, null, adapter, headAdapter);
                    }
                    // Sends the tapped tab's DataBean, the same object held in dataBeans at that
                    // position.
                    EventBus.getDefault().post(new EventMessage(EventKeys.UPDATE_IsAllSelect, headAdapter.getData().get(positionHead)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        findClassVideoList();
    }

    @Override
    protected void loadData() {
    }

    public ArrayList<MultiItemEntity> getList(String threeClassifyId, String threeClassifyName, List<FindClassVideoList.DataBean.FourClassifyVOListBean> list) {
        // A new list, not a cleared one, so a list handed to the host earlier stays unchanged.
        classVideoInfoVOListBeans = new ArrayList<>();
        // One row per account, class, third-level id and catalog type "2"; the JSON of the groups
        // is stored only when the row is first created and is not refreshed afterwards.
        CatalogListBean1 bean = beanDao.queryBuilder()
                .where(CatalogListBean1Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                        CatalogListBean1Dao.Properties.ClassId.eq(id),
                        CatalogListBean1Dao.Properties.ThreeClassifyId.eq(threeClassifyId),
                        CatalogListBean1Dao.Properties.CatalogType.eq("2"))
                .unique();
        if (Validate.isEmptyOrStrEmpty(bean)) {
            bean = new CatalogListBean1(UserConfig.getUser().getMobile(), id, className, "2", threeClassifyId, threeClassifyName, new Gson().toJson(list));
            beanDao.insert(bean);
        }


        ArrayList<MultiItemEntity> vos = new ArrayList<>();
        // The beans are reused when the same tab is opened again, so their children are cleared
        // first; otherwise each call would append duplicate packages and videos.
        for (FindClassVideoList.DataBean.FourClassifyVOListBean bean_one : list) {
            if (bean_one.hasSubItem()) {
                bean_one.getSubItems().clear();
            }
            for (FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean two_bean :
                    bean_one.getClassVideoPackageListVOList()) {
                if (two_bean.hasSubItem()) {
                    two_bean.getSubItems().clear();
                }
                for (FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean threeBean :
                        two_bean.getClassVideoInfoVOList()) {

                    // For a video with id 42 and an account mobile M, the check is for
                    // <filesDir>/M_42.mp4.
                    if (FileUtils.fileIsExists(mContext.getFilesDir() +
                            "/" + UserConfig.getUser().getMobile()
                            + "_" + threeBean.getDictVideoInfoId() + ".mp4")) {
                        threeBean.setIsHave("1");
                    } else {
                        threeBean.setIsHave("0");
                    }
                    two_bean.addSubItem(threeBean);
                    classVideoInfoVOListBeans.add(threeBean);
                    CatalogListBean2 catalogListBean2 = beanDao2.queryBuilder()
                            .where(CatalogListBean2Dao.Properties.Accounts.eq(UserConfig.getUser().getMobile()),
                                    CatalogListBean2Dao.Properties.CatalogType.eq("2"),
                                    CatalogListBean2Dao.Properties.ClassId.eq(id),
                                    CatalogListBean2Dao.Properties.DictVideoInfoId.eq(threeBean.getDictVideoInfoId()))
                            .unique();
                    // A row is created only when none exists, so download state saved earlier is
                    // not reset by a later load.
                    if (Validate.isEmptyOrStrEmpty(catalogListBean2)) {
                        // Integer.parseInt throws on a non-numeric isFree or sort; both callers
                        // run getList inside try blocks that catch it.
                        catalogListBean2 = new CatalogListBean2(UserConfig.getUser().getMobile(), id, "2",
                                threeClassifyId, bean_one.getFourClassifyId(), bean_one.getFourClassifyName(),
                                two_bean.getVideoPackageId(), two_bean.getDictVideoPackageName(),
                                threeBean.getDictVideoInfoId(), Integer.parseInt(threeBean.getIsFree()),
                                Integer.parseInt(threeBean.getSort()), null, threeBean.getVideoLength(),
                                "0", threeBean.getVideoName(), threeBean.getVideoSize(), "0", "1", 0, "0");
                        beanDao2.insert(catalogListBean2);
                    }
                }
                // The package is added only after its videos, so each group holds complete
                // packages.
                bean_one.addSubItem(two_bean);
            }
            vos.add(bean_one);
        }
        return vos;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in init, so the event handler stops being called once the
        // fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void findClassVideoList() {

        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("classId", Validate.isEmptyReturnStr(id));
        NovateUtils.getInstance().get(mContext, "api/class/findClassVideoList", paramsMap, true, new NovateUtils.setRequestReturn<FindClassVideoList>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(FindClassVideoList entry) {
                // Set before the try block, so the tabs still appear even if building the first
                // tab's list fails.
                headAdapter.setNewData(entry.getData());
                try {
                    classVideoInfoVOListBeans = new ArrayList<>();
                    dataBeans = entry.getData();
                    // The first tab is opened by default; an empty data list makes get(0) throw,
                    // which the catch below absorbs.
                    adapter.replaceData(getList(dataBeans.get(0).getThreeClassifyId(), dataBeans.get(0).getThreeClassifyName(), dataBeans.get(0).getFourClassifyVOList()));
                    EventBus.getDefault().post(new EventMessage(EventKeys.UPDATE_IsAllSelect, entry.getData().get(0)));
                    // Gives the host the first tab's freshly built list together with both
                    // adapters.
                    callBackInterface.setValus(classVideoInfoVOListBeans, null, adapter, headAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * MAIN delivers on the UI thread, which the adapters and the host callback require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Only UPDATE_DOWNNUM is handled: the current list is sent to the host again unchanged.
        if (message.getKeysEnum() == EventKeys.UPDATE_DOWNNUM) {
            if (callBackInterface != null)
                callBackInterface.setValus(classVideoInfoVOListBeans, null, adapter, headAdapter);
        }

    }

}
