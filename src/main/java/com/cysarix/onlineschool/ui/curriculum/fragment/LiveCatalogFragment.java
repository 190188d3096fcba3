/*
 * Shows a class's live-course catalog: findLiveList posts the classId through BasePresenter, and
 * onSuccess parses the reply into LiveCatalogBean items. Those items fill a horizontal header
 * list, and getList turns the first one into a three-level tree for the main list; tapping a
 * header item rebuilds the tree from that item. Packages whose live status is 1 or 3 trigger
 * sticky "3" events, and tapping a video row posts a sticky "4" event, gated by the static
 * userBuyType or the row's isFree value. After a load, the flat video list and both adapters are
 * handed to the CallBackLiveInterface host.
 */
package com.cysarix.onlineschool.ui.curriculum.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseLazyLoadFragment;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.GlideUtils;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.curriculum.adapter.LiveCatalogAdapter;
import com.cysarix.onlineschool.ui.curriculum.adapter.LiveCatalogHeadAdapter;
import com.cysarix.onlineschool.ui.curriculum.model.FindClassVideoList;
import com.cysarix.onlineschool.ui.curriculum.model.LiveCatalogBean;
import com.cysarix.onlineschool.utils.RangerEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class LiveCatalogFragment extends BaseLazyLoadFragment implements BaseContract.View {

    @BindView(R.id.img_nocontent)
    ImageView imgNocontent;
    @BindView(R.id.tev_nocontent)
    TextView tevNocontent;
    @BindView(R.id.lay_noorder)
    LinearLayout layNoorder;
    @BindView(R.id.my_recyclerView)
    RecyclerView recyclerView;
    /**
     * Main list adapter; it holds the tree built by getList and is told the tapped video's id
     * through setDictVideoInfoId.
     */
    private LiveCatalogAdapter adapter;
    BasePresenter basePresenter;
    /**
     * Class id sent as classId in the catalog request; init overwrites it with the value kept in
     * the arguments.
     */
    private String id = "";
    private LiveCatalogHeadAdapter headAdapter;
    private RecyclerView recycler_head;
    /**
     * Flat list of every video row in the last tree built by getList; getList assigns a new list
     * each call, so anyone holding the old reference keeps the previous content.
     */
    List<LiveCatalogBean.TwoLiveCatalogListBean.ThreeLiveCatalogListBean.FourLiveCatalogListBean> listCatalog = new ArrayList<>();
    /**
     * Top-level items parsed in onSuccess; null until the first reply for the catalog address
     * arrives.
     */
    List<LiveCatalogBean> listInfo;
    /**
     * Static, so every instance shares one value set through seteUserBuyType; with 1, every video
     * row opens, with any other value only rows whose isFree is 0 open.
     */
    static int userBuyType;

    @Override
    protected int setLayoutId() {
        return R.layout.recyclerview;
    }

    /**
     * A recreated fragment comes through this constructor; init reads the id back from the
     * arguments.
     */
    public LiveCatalogFragment() {
    }

    /**
     * Also stores classId in the arguments so init can read it back; the callback passed here is
     * replaced in init by the hosting activity.
     */
    public LiveCatalogFragment(String classId, CallBackLiveInterface callBackIntent) {
        this.id = classId;
        this.css = callBackIntent;
        Bundle args = new Bundle();
        args.putString("classId", classId);
        setArguments(args);
    }

    public static LiveCatalogFragment getInstance(String classId, CallBackLiveInterface callBackIntent) {
        return new LiveCatalogFragment(classId, callBackIntent);
    }

    public static void seteUserBuyType(int userBuyType) {
        LiveCatalogFragment.userBuyType = userBuyType;
    }

    /**
     * scrollToPosition alone only makes item n visible, while scrollToPositionWithOffset with
     * offset 0 aligns its top edge; the cast needs init to have run, since init sets the
     * LinearLayoutManager.
     */
    public void scrollToPos(int n) {
        recyclerView.scrollToPosition(n);
        LinearLayoutManager mLayoutManager =
                (LinearLayoutManager) recyclerView.getLayoutManager();
        mLayoutManager.scrollToPositionWithOffset(n, 0);
    }

    @Override
    protected void init() {
        // Read back from the arguments, which outlive a recreation; the callback is the host.
        id = getArguments().getString("classId");
        // The hosting activity must implement CallBackLiveInterface or this cast throws
        // ClassCastException; it replaces any callback given to the constructor.
        css = (CallBackLiveInterface) getActivity();
        basePresenter = new BasePresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        // The header view carries its own horizontal list of top-level catalog items and is added
        // as the main adapter's header, so it scrolls with the list.
        View headView = View.inflate(mContext, R.layout.view_fragment_class_schedule,
                null);
        recycler_head = headView.findViewById(R.id.recycler_head);
        headAdapter = new LiveCatalogHeadAdapter();
        recycler_head.setAdapter(headAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_head.setLayoutManager(linearLayoutManager);

        // Starts empty; onSuccess fills it with the tree for the first top-level item.
        adapter = new LiveCatalogAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(headView);
        // A header tap marks that position as selected and swaps the main list for the tree built
        // from that item; taps rejected by isFastDoubleClick are dropped, and any exception from
        // the rebuild is only printed.
        headAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (!ButtonUtils.isFastDoubleClick(position)) {
                        try {
                            headAdapter.setPosition(position);
                            headAdapter.notifyDataSetChanged();

                            LiveCatalogBean item =
                                    headAdapter.getItem(position);
                            // getList also replaces listCatalog and may post sticky "3" events for
                            // live packages in the chosen item.
                            this.adapter.replaceData(getList(item.getThreeClassifyName(),
                                    item.getFourClassifyVOList()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );

        // Only taps on layout_item_3 views are handled; the fast-double-click check is keyed on
        // the view id, not the position.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ButtonUtils.isFastDoubleClick(view.getId())) {
                return;
            }
            int id = view.getId();
            if (id == R.id.layout_item_3) {
                LiveCatalogBean.TwoLiveCatalogListBean.ThreeLiveCatalogListBean.FourLiveCatalogListBean bean =
                        (LiveCatalogBean.TwoLiveCatalogListBean.ThreeLiveCatalogListBean.FourLiveCatalogListBean) adapter.getItem(position);
                // Copies id, name and learn rate into the bean type that the sticky "4" event
                // carries.
                FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean catalogListBean
                        = new FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean();
                catalogListBean.setDictVideoInfoId(bean.getDictVideoInfoId());
                catalogListBean.setVideoName(bean.getVideoName());
                catalogListBean.setLearnRate(bean.getLearnRate());
                // Both opening paths mark the row in the adapter and post the same sticky "4"
                // event; a row that passes neither test only gets a toast.
                if (userBuyType == 1) {//已经购买了
                    this.adapter.setDictVideoInfoId(bean.getDictVideoInfoId());
                    this.adapter.notifyDataSetChanged();
                    RangerEvent.getInstance().getEventBus()
                            .postSticky(RangerEvent.CurriculumDetails.obtain("4",
                                    bean.getDictVideoInfoId(), catalogListBean));
                } else {
                    // String.valueOf makes the comparison work whether getIsFree returns a number
                    // or a string; a null Integer becomes "null" and so counts as not free.
                    if ("0".equals(String.valueOf(bean.getIsFree()))) {//点击免费试学课程
                        this.adapter.setDictVideoInfoId(bean.getDictVideoInfoId());
                        this.adapter.notifyDataSetChanged();
                        RangerEvent.getInstance().getEventBus()
                                .postSticky(RangerEvent.CurriculumDetails.obtain("4",
                                        bean.getDictVideoInfoId(), catalogListBean));
                    } else {
                        ToastUtils.Toast(mContext, "收费课程，请先报名");
                    }
                }
            }
        });

        // Runs after both adapters and listeners exist, since onSuccess writes into both adapters.
        findLiveList();

    }

    /**
     * Receives the flat video list, the parsed items and both adapters after each non-empty load;
     * onSuccess checks it for null before calling it.
     */
    public CallBackLiveInterface css;

    public interface CallBackLiveInterface {
        void setLiveValus(List<LiveCatalogBean.TwoLiveCatalogListBean.ThreeLiveCatalogListBean.FourLiveCatalogListBean> listInfo,
                          List<LiveCatalogBean> list,
                          LiveCatalogAdapter adapter, LiveCatalogHeadAdapter headAdapter);
    }

    /**
     * 封装数据，在二级目录和三级目录中间增加一级目录
     */
    public ArrayList<MultiItemEntity> getList(String
                                                      threeClassifyName,
                                              List<LiveCatalogBean.TwoLiveCatalogListBean>
                                                      list) {
        // Builds three levels: each TwoLiveCatalogListBean holds its packages as sub-items, and
        // each package holds its videos; only the top-level beans go into the returned list.
        listCatalog = new ArrayList<>();
        ArrayList<MultiItemEntity> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LiveCatalogBean.TwoLiveCatalogListBean bean = list.get(i);
            // The same bean objects are rebuilt each time a header item is chosen again, so
            // without clearing, sub-items would pile up on each rebuild.
            if (bean.hasSubItem()) {
                bean.getSubItems().clear();
            }
            String fourClassifyName = bean.getFourClassifyName();//四级目录
            for (LiveCatalogBean.TwoLiveCatalogListBean.ThreeLiveCatalogListBean
                    threeBean : bean.getClassVideoPackageListVOList()) {
                String dictVideoPackageName = threeBean.getDictVideoPackageName();
                if (threeBean.hasSubItem()) {
                    threeBean.getSubItems().clear();
                }
                //课程目录下包含直播课，并且是直播中的
                if ("1".equals(String.valueOf(threeBean.getLiveStatus())) ||
                        "3".equals(String.valueOf(threeBean.getLiveStatus()))) {
                    // Unlike getLiveId, this posts for every matching package in the item, not
                    // only the first.
                    RangerEvent.getInstance().getEventBus()
                            .postSticky(RangerEvent.CurriculumDetails.obtain("3",
                                    threeBean.getVideoPackageId(),
                                    new FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean()));
                }
                for (LiveCatalogBean.TwoLiveCatalogListBean.ThreeLiveCatalogListBean
                             .FourLiveCatalogListBean fourBean :
                        threeBean.getClassVideoInfoVOList()) {
                    // Example: names A, B and C with video D give the label "A-B-C-D"; a null name
                    // appears as "null" in the label.
                    fourBean.setVideoCatalog(threeClassifyName + "-" + fourClassifyName + "-"
                            + dictVideoPackageName + "-" + fourBean.getVideoName());
                    threeBean.addSubItem(fourBean);
                    listCatalog.add(fourBean);
                }
                bean.addSubItem(threeBean);
            }
            arrayList.add(bean);
        }
        return arrayList;
    }

    public void getLiveId(List<LiveCatalogBean> list) {
        // Walks the top-level items in order and posts one sticky "3" event for the first package
        // whose live status is 1 or 3, then leaves all three loops through the OUT label; with no
        // such package nothing is posted.
        OUT:
        for (int k = 0; k < list.size(); k++) {
            LiveCatalogBean bean = list.get(k);
            for (LiveCatalogBean.TwoLiveCatalogListBean two : bean.getFourClassifyVOList()) {
                for (LiveCatalogBean.TwoLiveCatalogListBean.ThreeLiveCatalogListBean catalogListBean : two.getClassVideoPackageListVOList()) {
                    if ("1".equals(String.valueOf(catalogListBean.getLiveStatus())) || "3".equals(String.valueOf(catalogListBean.getLiveStatus()))) {
                        RangerEvent.getInstance().getEventBus().postSticky(RangerEvent.CurriculumDetails.
                                obtain("3",
                                        catalogListBean.getVideoPackageId(),
                                        new FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean()));
                        break OUT;
                    }
                }
            }
        }
    }

    public void findLiveList() {
        // This local map shadows the css callback field and holds only the classId parameter.
        HashMap<String, Object> css = new HashMap<>();
        css.put("classId", id);
        basePresenter.getPostData(mContext,
                "api/live/findClassLiveCatalogList", css, true);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onSuccess(String address, Object data) {
        // Serializing data back to JSON and parsing it with a TypeToken turns the presenter's
        // untyped object into a typed LiveCatalogBean list.
        String json = new Gson().toJson(data);
        if ("api/live/findClassLiveCatalogList".equals(address)) {
            Type type = new TypeToken<List<LiveCatalogBean>>() {
            }.getType();
            listInfo = new Gson().fromJson(json, type);
            // An empty or null list shows the empty-state layout with its image and text instead
            // of the catalog.
            if (Validate.isNotEmpty(listInfo)) {
                headAdapter.replaceData(listInfo);
                // An exception while building the tree is printed and skips the remaining steps,
                // including the host callback.
                try {
                    //默认第一个
                    adapter.setNewData(getList(listInfo.get(0).getThreeClassifyName(), listInfo.get(0).getFourClassifyVOList()));
                    //多个直播中
                    getLiveId(listInfo);
                    if (css != null) {//接口回调
                        css.setLiveValus(listCatalog, listInfo, adapter, headAdapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                layNoorder.setVisibility(View.VISIBLE);
                GlideUtils.loadIMG(getContext(), imgNocontent, R.drawable.zanwuzhibo);
                tevNocontent.setText("暂无目录");
            }
        }
    }

    @Override
    public void onFail(String error) {

    }
}
