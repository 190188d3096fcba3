/*
 * Shows a filterable, paged list of courses under an image banner. The list is driven by a
 * first-level and a second-level classify id, taken from the user config or from bus events. After
 * init sets up the views, the classify response fills the class-type strip through setTypeName.
 * setTypeName picks the classify entry and the first class type, then requests page one of the
 * course list. Pull-to-refresh, load-more, strip taps, the popup chooser and both bus events all
 * lead back to findOfficeClassPage through the shared page, oneClassifyId, twoClassifyId and
 * classType fields.
 */
package com.cysarix.onlineschool.ui.curriculum;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseLazyLoadFragment;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.SharedPreferencesUtil;
import com.jiangjun.library.utils.StringUtil;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.jiangjun.library.widget.EmptyViewUtils;
import com.jiangjun.library.widget.UserAgreementDialog;
import com.kproduce.roundcorners.RoundTextView;
import com.tamic.novate.util.NetworkUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.curriculum.activity.CurriculumDetailsActivity;
import com.cysarix.onlineschool.ui.curriculum.activity.OldCurriculumDetailsActivity;
import com.cysarix.onlineschool.ui.curriculum.adapter.ClassTypeAdapter;
import com.cysarix.onlineschool.ui.curriculum.adapter.CurriculumAdapter;
import com.cysarix.onlineschool.ui.curriculum.model.FindOfficeClassPage;
import com.cysarix.onlineschool.ui.home.activity.MyCourseDetailsActivity1;
import com.cysarix.onlineschool.ui.home.adapter.RoundAngleImageAdapter;
import com.cysarix.onlineschool.ui.home.model.FindHomePicList;
import com.cysarix.onlineschool.ui.login.HomeWebActivity;
import com.cysarix.onlineschool.ui.login.model.FindTwoClassifyList;
import com.cysarix.onlineschool.ui.newquestionbank.activity.SearchActivity;
import com.cysarix.onlineschool.ui.study.model.UserLookClassInfo;
import com.cysarix.onlineschool.utils.ActivityUtils;
import com.cysarix.onlineschool.utils.RangerEvent;
import com.cysarix.onlineschool.widget.ClassTypePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lazy-loaded fragment that is both the swipe refresh listener and the adapter's load-more
 * listener, so both gestures call back into this class.
 */
public class CurriculumFragment extends BaseLazyLoadFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout swipe_view;
    private CurriculumAdapter adapter = null;
    private RoundAngleImageAdapter imageAdapter = null;
    /**
     * Page number sent as pageNo; reset to 1 before every fresh query and replaced after each
     * successful response by the value EmptyViewUtils returns.
     */
    private int page = 1;
    /**
     * First-level classify id sent with both requests; while it is blank, findOfficeClassPage
     * sends nothing.
     */
    private String oneClassifyId = "";
    /**
     * Second-level id; when blank it is left out of the course query and the name label shows the
     * fixed all-types text.
     */
    private String twoClassifyId = "";
    private RecyclerView recyclerView;
    private Banner banner;
    private LinearLayout layout_type;
    private TextView tv_name;
    /**
     * Whole classify response, kept so setTypeName can read its class types and the name click can
     * hand it to the search screen.
     */
    private FindTwoClassifyList.DataBean dataBean;
    /**
     * First-level entries from the last classify response; null until then, which makes
     * setTypeName return early.
     */
    private ArrayList<FindTwoClassifyList.DataBean.ListBean> list;
    /**
     * Entry whose id matches oneClassifyId, or the first entry when none does.
     */
    private FindTwoClassifyList.DataBean.ListBean oneBean;
    private UserAgreementDialog dialog;
    @BindView(R.id.recyclerView_threecategory)
    RecyclerView recyclerViewThreecategory;
    @BindView(R.id.relay)
    RelativeLayout relay;
    @BindView(R.id.img_type)
    ImageView imgType;
    @BindView(R.id.tev_refresh)
    RoundTextView tevRefresh;
    @BindView(R.id.ic_nonetwork)
    LinearLayout icNonetwork;
    ClassTypeAdapter tAdapter;
    /**
     * Position of the selected class type, shared by the strip and the popup so the popup opens on
     * the current choice.
     */
    int index = 0;
    /**
     * Class type id sent with every course query; set to the first type after each classify load
     * and changed by strip or popup picks.
     */
    String classType = "";
    Boolean IsAgree = true;
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_curriculum;
    }

    @Override
    protected void init() {
        basePresenter = new BasePresenter(null);
        // Offline, the retry panel is shown, but the view setup below still runs so the retry
        // button has something to refill.
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            icNonetwork.setVisibility(View.VISIBLE);
        }
        twoClassifyId = UserConfig.getUser().getTwoClassifyId();
        oneClassifyId = UserConfig.getUser().getOneClassifyId();
        // Guard against subscribing twice; onDestroy undoes the registration behind a matching
        // check.
        if (!RangerEvent.getInstance().getEventBus().isRegistered(this)) {
            RangerEvent.getInstance().getEventBus();
            EventBus.getDefault().register(this);
        }
        banner = (Banner) findViewById(R.id.banner);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipe_view = (SwipeRefreshLayout) findViewById(R.id.swipe_view);
        layout_type = (LinearLayout) findViewById(R.id.layout_type);
        tv_name = (TextView) findViewById(R.id.tv_name);
        swipe_view.setOnRefreshListener(this);
        swipe_view.setColorSchemeResources(R.color.mainColor);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CurriculumAdapter();
        recyclerView.setAdapter(adapter);
        // Hooks load-more to this fragment; onLoadMoreRequested then requests the stored page.
        adapter.setOnLoadMoreListener(this, recyclerView);
        oneClassifyId = UserConfig.getUser().getOneClassifyId();
        twoClassifyId = UserConfig.getUser().getTwoClassifyId();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
                // Ignores a tap that comes too soon after the previous one on the same view id.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    // The tapped course goes into the field item as well as the final local,
                    // because the confirm path of dialogShow opens whatever item holds.
                    item = adapter.getItem(i);
                    final FindOfficeClassPage.DataBean.ListBean tapped = item;
                    // Buy type is saved to shared preferences under userBuyType before any
                    // navigation.
                    SharedPreferencesUtil.saveData(mContext, "userBuyType", item.getUserBuyType());
                    // Buy type 1 first asks the server whether a notice must be confirmed; any
                    // other buy type opens a details screen right away.
                    if (item.getUserBuyType() == 1) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("classParentId", item.getClassParentId());
                        NovateUtils.getInstance().Post(mContext, BaseUrl.findUserLookClass, map, false, new NovateUtils.setRequestReturn<UserLookClassInfo>() {
                            @Override
                            public void onError(com.tamic.novate.Throwable e) {
                                ToastUtils.Toast(mContext, e.getMessage());
                            }

                            @Override
                            public void onSuccee(UserLookClassInfo info) {
                                // An empty data payload ends the flow with nothing opened.
                                if (!Validate.isEmptyOrStrEmpty(info.getData())) {
                                    // State "0" shows the confirmation dialog and any other state
                                    // opens the course at once; item is reset to the tapped course
                                    // because a later tap may have replaced it while the request
                                    // ran.
                                    if ("0".equals(info.getData().getState())) {
                                        item = tapped;
                                        dialogShow(info.getData().getTitle(), info.getData().getContent(), tapped.getClassParentId());
                                    } else {
                                        toActivity(tapped);
                                    }
                                }
                            }
                        });
                    } else {
                        // Parent type 0 opens the old-style details screen, 1 opens the newer one,
                        // and any other value opens nothing; String.valueOf makes the compare work
                        // whatever type getClassParentType returns.
                        if ("0".equals(String.valueOf(item.getClassParentType()))){
                            OldCurriculumDetailsActivity.startActivity(mContext, item.getClassParentId());
                        } else  if ("1".equals(String.valueOf(item.getClassParentType()))){
                            CurriculumDetailsActivity.startActivity(mContext, "0", item.getClassParentId(), item.getLiveAndRecord(), null, "", "", "");
                        }
                    }
                }
            }
        });
        // The class-type strip scrolls sideways under its own horizontal manager.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewThreecategory.setLayoutManager(manager);
        tAdapter = new ClassTypeAdapter(R.layout.item_threecategory, new ArrayList<>());
        recyclerViewThreecategory.setAdapter(tAdapter);
        // A class-type tap resets to page 1, records the position for the popup, highlights it and
        // reloads the course list with that type's id.
        tAdapter.setOnItemClickListener((adapter, view, index) -> {
            page = 1;
            this.index = index;
            tAdapter.setPostion(index);
            classType = tAdapter.getData().get(index).getId();
            findOfficeClassPage();
        });
        // Banner setup also starts the first classify and picture requests when online.
        initBanner();
    }

    /**
     * Opens a course once the buy-type check has passed: parent type 0 goes to
     * MyCourseDetailsActivity1, 1 goes to CurriculumDetailsActivity with "0" and empty extras, and
     * other types open nothing.
     */
    public void toActivity(FindOfficeClassPage.DataBean.ListBean item) {
        if ("0".equals(String.valueOf(item.getClassParentType()))){
            MyCourseDetailsActivity1.startActivity(mContext, item.getClassParentId(), null, "","", "");
        } else  if ("1".equals(String.valueOf(item.getClassParentType()))){
            CurriculumDetailsActivity.startActivity(mContext, "0", item.getClassParentId(), item.getLiveAndRecord(), null, "", "", "");
        }
    }

    private void initBanner() {
        imageAdapter = new RoundAngleImageAdapter(mContext, new ArrayList<>());
        // Link type "2" opens the banner's own URL in the web screen, "3" opens a server page
        // built from NovateUtils.Url and the banner id, and any other type does nothing.
        imageAdapter.setOnBannerListener((bannerBean, position) -> {
            if (bannerBean.getLinkType().equals("2")) {
                HomeWebActivity.startActivity(
                        mContext,
                        new HomeWebActivity.WebBean("1", "",
                                bannerBean.getLinkUrl()));
            } else if (bannerBean.getLinkType().equals("3")) {
                HomeWebActivity.startActivity(mContext, new HomeWebActivity.WebBean("1", "", NovateUtils.Url + "api/app_h5/findBannerH5?bannerId="+bannerBean.getId()));
            }
        });
        banner.setAdapter(imageAdapter);
        // Slides advance every 4 * 1000 = 4000 ms; corners are rounded by 5 dp converted to
        // pixels.
        banner.setLoopTime(4 * 1000);
        banner.setIndicator(new CircleIndicator(mContext));
        banner.setIndicatorGravity(Gravity.CENTER_HORIZONTAL);
        banner.setBannerRound(BannerUtils.dp2px(5));
        // Offline, no request is sent; the retry button later sends the same two requests.
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            icNonetwork.setVisibility(View.VISIBLE);
        } else {
            findThreeClassifyList();
            findHomePicList();
        }
    }

    @Override
    protected void loadData() {
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            icNonetwork.setVisibility(View.VISIBLE);
        }
    }

    private void findHomePicList() {
        //  获取信息
        HashMap<String, Object> map = new HashMap<>();
        // reqType "1" is a fixed query value; only the banner list of the response is used.
        map.put("reqType", "1");
        NovateUtils.getInstance().get(mContext, "api/homeIndex/findHomePicList", map, false, new NovateUtils.setRequestReturn<FindHomePicList>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(FindHomePicList list) {
                List<FindHomePicList.DataBean.BannerListBean> bannerListBeans = list.getData().getBannerList();
                // Handing the list to the banner replaces its slides, which the adapter built in
                // initBanner renders.
                banner.setDatas(bannerListBeans);
            }
        });
    }

    private void findThreeClassifyList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("oneClassifyId", oneClassifyId);
        map.put("twoClassifyId", twoClassifyId);
        // Both current ids and the fixed type "0" go as query parameters; the response supplies
        // both the classify tree and the class types.
        map.put("type", "0");
        NovateUtils.getInstance().get(mContext, "api/homeIndex/findTwoClassifyList", map, false, new NovateUtils.setRequestReturn<FindTwoClassifyList>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(FindTwoClassifyList list) {
                FindTwoClassifyList.DataBean bean = list.getData();
                // The cast requires getList to return an ArrayList, otherwise it throws
                // ClassCastException.
                ArrayList<FindTwoClassifyList.DataBean.ListBean> lists = (ArrayList<FindTwoClassifyList.DataBean.ListBean>) bean.getList();
                CurriculumFragment.this.list = lists;
                dataBean = bean;
                // setTypeName then rebuilds the strip and reloads page 1.
                setTypeName();
            }
        });
    }

    /**
     * Re-derives the selection from the current ids and the stored response, then reloads page
     * one; the two bus handlers also call it after changing the ids.
     */
    private void setTypeName() {
        if (list == null) {
            return;
        }
        //以设置的id变现type
        oneBean = null;
        // The loop has no break, so if two entries share an id, the last one wins.
        for (FindTwoClassifyList.DataBean.ListBean listBean : list) {
            if (oneClassifyId.equals(listBean.getId())) {
                oneBean = listBean;
            }
        }
        // An unknown id falls back to the first entry and adopts its id; for example, a saved id
        // that matches no entry makes the query use the id of list.get(0).
        if (oneBean == null) {
            oneBean = list.get(0);
            oneClassifyId = oneBean.getId();
        }
        classTypesBean = dataBean.getClassTypes();
        tAdapter.replaceData(classTypesBean);
        // Each rebuild selects the first class type again in the strip, so an earlier strip or
        // popup pick is dropped; with no types, classType keeps its old value.
        if (classTypesBean.size() > 0) {
            classType = classTypesBean.get(0).getId();
            tAdapter.setPostion(0);
            recyclerViewThreecategory.scrollToPosition(0);
        }
        // The label shows the all-types text when no second-level id is set, otherwise the name of
        // the child of oneBean with that id; if no child matches, the label keeps its previous
        // text.
        if (StringUtil.isBlank(twoClassifyId)) {
            tv_name.setText("全部类型");
        } else {
            for (FindTwoClassifyList.DataBean.ListBean.ChildrenBeanX bean : oneBean.getChildren()) {
                if (twoClassifyId.equals(bean.getId())) {
                    tv_name.setText(bean.getName());
                }
            }
        }
        page = 1;
        findOfficeClassPage();
    }

    /**
     * Class types from the last classify response; null before the first one, which keeps the type
     * popup from opening.
     */
    List<FindTwoClassifyList.DataBean.ListClassTypesBean> classTypesBean;

    /**
     * Course last tapped; the confirm path in dialogShow passes it to toActivity.
     */
    FindOfficeClassPage.DataBean.ListBean item = new FindOfficeClassPage.DataBean.ListBean();

    BasePresenter basePresenter;

    private void findOfficeClassPage() {
        // No request is sent until a first-level id is known.
        if (StringUtil.isBlank(oneClassifyId)){
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Page goes as a decimal string, for example page 2 is sent as "2".
        map.put("pageNo", Integer.toString(page));
        map.put("oneClassifyId", oneClassifyId);
        // twoClassifyId is sent only when set, while classType is sent every time, even when
        // empty.
        if (!StringUtil.isBlank(twoClassifyId)) {
            map.put("twoClassifyId", twoClassifyId);
        }
        map.put("classType", classType);
        NovateUtils.getInstance().get(mContext, "api/class/findOfficeClassPage", map, false, new NovateUtils.setRequestReturn<FindOfficeClassPage>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
                // On failure the spinner stops and the load-more footer switches to its failed
                // state; page is unchanged, so a retry asks for the same page.
                if (swipe_view.isRefreshing()) {
                    swipe_view.setRefreshing(false);
                }
                adapter.loadMoreFail();
            }

            @Override
            public void onSuccee(FindOfficeClassPage page) {
                // The helper receives the adapter, the spinner, the current page, the new rows, 10
                // and 1, and its return value becomes the page for the next request.
                CurriculumFragment.this.page = EmptyViewUtils
                        .changeRefreshState(adapter, swipe_view, CurriculumFragment.this.page
                                , page.getData().getList(), 10, 1);
                // The empty view is set after every success, so the adapter shows it whenever the
                // list has no rows.
                adapter.setEmptyView(EmptyViewUtils.getEmptyView(mContext, "暂无相关信息",
                        -1));
            }
        });
    }

    /**
     * 弹出课程类型选择窗口
     */
    private void setChoiceType(List<FindTwoClassifyList.DataBean.ListClassTypesBean> list, int index) {
        // A popup choice does what a strip tap does and also scrolls the strip to the chosen
        // position.
        ClassTypePopupWindow popupWindow = new ClassTypePopupWindow(mContext, list, index, new ClassTypePopupWindow.onChooseClickListener() {
            @Override
            public void onChoose(int index) {
                CurriculumFragment.this.index = index;
                tAdapter.setPostion(index);
                recyclerViewThreecategory.scrollToPosition(index);
                classType = list.get(index).getId();
                page = 1;
                findOfficeClassPage();
            }
        });
        // On dismiss the type arrow returns to its closed image, which onViewClicked swapped when
        // the popup opened.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                imgType.setImageResource(R.drawable.icon_tiku_feilei);
                popupWindow.dismiss();
            }
        });
        // The popup drops down below the relay layout.
        popupWindow.showAsDropDown(relay);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1.
        page = 1;
        findOfficeClassPage();
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more requests whatever page the last success stored.
        findOfficeClassPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RangerEvent.RefreshData data) {
        // Type "5" takes the ids from the event, type "3" reloads them from the user config, and
        // other types are ignored; both rebuild through setTypeName, which does nothing before the
        // first classify response.
        if (data.type.equals("5")) {
            oneClassifyId = data.oneClassifyId;
            twoClassifyId = data.twoClassifyId;
            setTypeName();
        } else if (data.type.equals("3")) {
            oneClassifyId = UserConfig.getUser().getOneClassifyId();
            twoClassifyId = UserConfig.getUser().getTwoClassifyId();
            setTypeName();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // banner is null until init runs, so these lifecycle calls check it first; the banner
        // plays only while the fragment is started.
        if (banner != null) {
            banner.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (banner != null) {
            banner.destroy();
        }
        // Unsubscribes behind the same check used at registration.
        if (RangerEvent.getInstance().getEventBus().isRegistered(this)) {
            RangerEvent.getInstance().getEventBus();
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.lay_type, R.id.tv_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_type:
                // The popup opens only once class types have arrived, but the arrow switches to
                // its open image either way.
                if (classTypesBean != null) {
                    //此为选择类型Type
                    setChoiceType(classTypesBean, index);
                }
                imgType.setImageResource(R.drawable.icon_tiku_feilei_x);
                break;
            case R.id.tv_name:
                // A name click opens search with the stored classify tree, the current ids and
                // type "2"; before the classify response it does nothing.
                if (dataBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", dataBean);
                    bundle.putString("oneClassifyId", oneClassifyId);
                    bundle.putString("twoClassifyId", twoClassifyId);
                    bundle.putString("type", "2");
                    ActivityUtils.jump(getActivity(), SearchActivity.class, -1, bundle);
                }
                break;
        }
    }

    /**
     * 消息订阅
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Category-switch events carry a RefreshCulumData payload; its ids replace the current
        // ones and the list is rebuilt, as for refresh event type "5".
        if (message.getKeysEnum() == EventKeys.UPDATE_KECHENG_DATA) {
            //如果切换分类，先重置分类
            RangerEvent.RefreshCulumData data = (RangerEvent.RefreshCulumData) message.getMessage();
            oneClassifyId = data.oneClassifyId;
            twoClassifyId = data.twoClassifyId;
            setTypeName();
        }
    }

    @OnClick(R.id.tev_refresh)
    public void onViewClicked() {
        // Still offline, a toast is shown and the panel stays; otherwise the panel is hidden and
        // both startup requests are sent again.
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            ToastUtils.Toast(mContext, "请连接网络后重试");
        } else {
            icNonetwork.setVisibility(View.GONE);
            findThreeClassifyList();
            findHomePicList();
        }
    }

    /**
     * Builds a dialog from the server's title and text; on confirm it posts the look-state change
     * on a background thread and opens item right away, without waiting for that post.
     */
    public void dialogShow(String title, String msg, String classParentId) {
        //弹窗
        dialog = new UserAgreementDialog(mContext, new UserAgreementDialog.OnDialogClickListener() {
            @Override
            public void clickListener(String cont, int keyType) {
                switch (keyType) {
                    case 0:

                        break;
                    case 1:
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("classParentId", classParentId);
                                basePresenter.getPostData(getActivity(), BaseUrl.editLookClassState, map, false);
                            }
                        }).start();
                        toActivity(item);
                        break;
                }
            }

            @Override
            public void clickAgreementListener() {

            }

            @Override
            public void clickUserAgreementListener() {

            }
        });
        dialog.setContentText(msg);
        dialog.setTitleText(title);
        dialog.setTextCancleBtn("取消");
        dialog.showDialog();
        // The dialog is set non-cancelable, so neither the back key nor an outside tap closes it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

}
