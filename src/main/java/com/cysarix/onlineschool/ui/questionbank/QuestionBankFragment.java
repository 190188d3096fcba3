/*
 * Shows a question-bank screen: a banner of home pictures, two category pickers, and a paged,
 * pull-to-refresh list of papers. init wires the views and starts two requests; the category
 * response feeds setTypeName, which resolves the chosen first- and second-level categories, labels
 * them and reloads page 0 through findQuestionParentPage. Picker choices, pull-to-refresh,
 * load-more and type "3" refresh events all end in that same paged request, sharing page,
 * oneClassifyId and twoClassifyId. Tapping a list item's sign-up button opens a dialog that can
 * post a sticky refresh event of type "5".
 */
package com.cysarix.onlineschool.ui.questionbank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.ui.base.BaseLazyLoadFragment;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.StringUtil;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.widget.EmptyViewUtils;
import com.jiangjun.library.widget.PromptDialog;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.home.adapter.RoundAngleImageAdapter;
import com.cysarix.onlineschool.ui.home.model.CurriculumBean;
import com.cysarix.onlineschool.ui.home.model.FindHomePicList;
import com.cysarix.onlineschool.ui.login.HomeWebActivity;
import com.cysarix.onlineschool.ui.login.model.FindTwoClassifyList;
import com.cysarix.onlineschool.ui.questionbank.adaper.QuestionBankAdapter;
import com.cysarix.onlineschool.ui.questionbank.model.FindQuestionParentPage;
import com.cysarix.onlineschool.utils.RangerEvent;
import com.cysarix.onlineschool.utils.Utils;
import com.cysarix.onlineschool.widget.ChoiceTypePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionBankFragment extends BaseLazyLoadFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private Banner banner;
    private RecyclerView recyclerView;
    private QuestionBankAdapter adapter;
    private SwipeRefreshLayout swipe_view;
    private LinearLayout layout_type;
    private TextView tv_type_one, tv_type_two, tv_name;
    /**
     * Category tree from the server; it is null until findTwoClassifyList succeeds, which keeps
     * onClick and setTypeName from acting on it.
     */
    private ArrayList<FindTwoClassifyList.DataBean.ListBean> list;
    /**
     * First-level category currently shown; its children feed the second-level picker.
     */
    private FindTwoClassifyList.DataBean.ListBean oneBean;
    private String oneClassifyId, twoClassifyId;
    private RoundAngleImageAdapter imageAdapter;
    /**
     * Page number sent as pageNo; reset to 0 before each fresh load and replaced by the helper's
     * return value after each successful response.
     */
    private int page = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_question_bank;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init() {
        if (!RangerEvent.getInstance().getEventBus().isRegistered(this)) {
            RangerEvent.getInstance().getEventBus();
            EventBus.getDefault().register(this);
        }
        banner = (Banner) findViewById(R.id.banner);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipe_view = (SwipeRefreshLayout) findViewById(R.id.swipe_view);
        layout_type = (LinearLayout) findViewById(R.id.layout_type);
        tv_type_one = (TextView) findViewById(R.id.tv_type_one);
        tv_type_two = (TextView) findViewById(R.id.tv_type_two);
        tv_name = (TextView) findViewById(R.id.tv_name);
        swipe_view.setOnRefreshListener(this);
        swipe_view.setColorSchemeResources(R.color.mainColor);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new QuestionBankAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(Utils.getRecyclerViewDivider(mContext, R.drawable.search_history_solid));
        adapter.setOnLoadMoreListener(this, recyclerView);
        // The initial category selection comes from the stored user; setTypeName later replaces
        // oneClassifyId with the first category if this id is not in the loaded list.
        oneClassifyId = UserConfig.getUser().getOneClassifyId();
        twoClassifyId = UserConfig.getUser().getTwoClassifyId();
        tv_type_one.setOnClickListener(this);
        tv_type_two.setOnClickListener(this);
        //初始化banner
        initBanner();
        //请求分类列表
        findTwoClassifyList();
        //点击事件
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Repeated fast taps are filtered through ButtonUtils, keyed by the item position.
            if (!ButtonUtils.isFastDoubleClick(position)) {
                switch (view.getId()) {
                    case R.id.tv_sign_up:
                        PromptDialog dialog = new PromptDialog(mContext, "", new PromptDialog.OnDialogClickListener() {
                            @Override
                            public void clickListener(String programId, int index) {
                                // Only dialog index 1 posts; the event is sticky, so a subscriber
                                // that registers later still receives it, carrying the ids current
                                // at tap time.
                                if (index == 1) {
                                    RangerEvent.getInstance().getEventBus().postSticky(RangerEvent.RefreshData.obtain("5", oneClassifyId, twoClassifyId));
                                }
                            }
                        });
                        dialog.showDialog();
                        break;
                }

            }
        });
    }

    private void initBanner() {
        imageAdapter = new RoundAngleImageAdapter(mContext, new ArrayList<>());
        // Type "2" opens the item's own link URL, while type "3" builds an H5 page URL from the
        // item id on the NovateUtils base URL.
        imageAdapter.setOnBannerListener((info, position) -> {
            //点击事件
            // Only link types "2" and "3" react; any other type ignores the tap. A null link type
            // throws here.
            if (info.getLinkType().equals("2")) {  //地址
                HomeWebActivity.startActivity(mContext, new HomeWebActivity.WebBean("1", "", info.getLinkUrl()));
            } else if (info.getLinkType().equals("3")) { //h5
                HomeWebActivity.startActivity(mContext, new HomeWebActivity.WebBean("1", "", NovateUtils.Url + "api/app_h5/findBannerH5?bannerId=" + info.getId()));
            }
        });
        banner.setAdapter(imageAdapter);
        //设置间隔时间
        banner.setLoopTime(4 * 1000);
        banner.setIndicator(new CircleIndicator(mContext));
        //设置指示器位置
        banner.setIndicatorGravity(1);
        banner.setBannerRound(BannerUtils.dp2px(5));
        // Pictures are requested only after the adapter is attached, so setDatas in the callback
        // has a configured banner to fill.
        findHomePicList();
    }

    /**
     * 获取首页轮播图
     */
    private void findHomePicList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("reqType", "1");
        NovateUtils.getInstance().get(mContext, "api/homeIndex/findHomePicList", map, false, new NovateUtils.setRequestReturn<FindHomePicList>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(FindHomePicList findHomePicList) {
                // A response whose data is null throws at getData().
                List<FindHomePicList.DataBean.BannerListBean> picList = findHomePicList.getData().getBannerList();
                //列表
                banner.setDatas(picList);

            }
        });
    }

    /**
     * 请求分类
     */
    private void findTwoClassifyList() {
        HashMap<String, Object> map = new HashMap<>();
        NovateUtils.getInstance().get(mContext, "api/homeIndex/findTwoClassifyList", map, false, new NovateUtils.setRequestReturn<FindTwoClassifyList>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(FindTwoClassifyList findTwoClassifyList) {
                // The cast assumes the parsed list is an ArrayList; any other List type would
                // throw ClassCastException.
                list = (ArrayList<FindTwoClassifyList.DataBean.ListBean>) findTwoClassifyList.getData().getList();
                setTypeName();
            }
        });
    }

    /**
     * 设置更改分类文字
     */
    private void setTypeName() {
        // Returns until both the categories and the views exist, so the request callback and the
        // refresh event can call this in either order.
        if (list == null) return;
        if (tv_type_one == null) return;
        if (tv_type_two == null) return;
        //遍历一级分类匹配出二级分类列表
        oneBean = null;
        // There is no break: with duplicate ids the last matching entry wins.
        for (FindTwoClassifyList.DataBean.ListBean listBean : list) {
            // oneClassifyId must be non-null here. oneBean is cleared first, so with no match
            // it stays null.
            if (oneClassifyId.equals(listBean.getId())) {
                oneBean = listBean;
            }
        }
        // An unknown id falls back to the first category, e.g. a stored id "9" absent from ids "1"
        // and "2" selects "1"; an empty list makes get(0) throw.
        if (oneBean == null) {
            oneBean = list.get(0);
            oneClassifyId = oneBean.getId();
        }

        tv_type_one.setText(oneBean.getName());
        tv_name.setText(oneBean.getName());
        // A blank second-level id is labelled 全部类型 (all types); a non-blank id with no match among
        // the children leaves the old label in place.
        if (StringUtil.isBlank(twoClassifyId)) {
            tv_type_two.setText("全部类型");
        } else {
            //遍历二级分类匹配出
            for (FindTwoClassifyList.DataBean.ListBean.ChildrenBeanX childrenBeanX : oneBean.getChildren()) {
                if (twoClassifyId.equals(childrenBeanX.getId())) {
                    tv_type_two.setText(childrenBeanX.getName());
                }
            }
        }
        // Any category resolution restarts paging from page 0.
        page = 0;
        findQuestionParentPage();
    }

    /**
     * 分页 试卷列表
     */
    private void findQuestionParentPage() {
        if (StringUtil.isBlank(oneClassifyId)) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", Integer.toString(page));
        map.put("oneClassifyId", oneClassifyId);
        // A blank twoClassifyId is left out of the request, so choosing the 全部类型 entry (id "")
        // sends only the first-level filter.
        if (!StringUtil.isBlank(twoClassifyId)) {
            map.put("twoClassifyId", twoClassifyId);
        }
        NovateUtils.getInstance().Post(mContext, "api/class/findQuestionParentPage", map, false, new NovateUtils.setRequestReturn<FindQuestionParentPage>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
                // On failure both loading paths are released: the pull-to-refresh spinner stops
                // and the adapter's load-more state is marked failed.
                if (swipe_view.isRefreshing()) swipe_view.setRefreshing(false);
                adapter.loadMoreFail();
            }

            @Override
            public void onSuccee(FindQuestionParentPage findQuestionParentPage) {
                // changeRefreshState takes the current page and the returned data and returns the
                // page to use next, so load-more continues from there.
                page = EmptyViewUtils.changeRefreshState(adapter, swipe_view, page, findQuestionParentPage.getData(), 10, 0);
                // The empty view is set after every success; the adapter shows it when the list
                // has no rows.
                adapter.setEmptyView(EmptyViewUtils.getEmptyView(mContext, "暂无相关信息", -1));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        ArrayList<CurriculumBean> objectsone = new ArrayList<>();
        switch (v.getId()) {
            case R.id.tv_type_one: //一级分类
                if (list != null) {
                    for (FindTwoClassifyList.DataBean.ListBean listBean : list) {
                        // Type "1" marks a first-level entry and carries its ListBean, which
                        // onChoose stores back into oneBean.
                        objectsone.add(new CurriculumBean(listBean.getName(), listBean.getId(), "1", listBean));
                    }
                    setChoiceType(objectsone, oneClassifyId);
                }
                break;
            case R.id.tv_type_two: //二级分类
                // Second-level choices need a resolved first category; before setTypeName has run,
                // oneBean is null and the tap does nothing.
                if (oneBean != null) {
                    // This leading entry with an empty id lets the user clear the second-level
                    // filter.
                    objectsone.add(new CurriculumBean("全部类型", "", "2"));
                    for (FindTwoClassifyList.DataBean.ListBean.ChildrenBeanX childrenBeanX : oneBean.getChildren()) {
                        objectsone.add(new CurriculumBean(childrenBeanX.getName(), childrenBeanX.getId(), "2"));
                    }
                    setChoiceType(objectsone, twoClassifyId);
                }
                break;
        }
    }

    private void setChoiceType(ArrayList<CurriculumBean> objectsone, String choiceId) {
        new ChoiceTypePopupWindow(mContext, objectsone, choiceId, new ChoiceTypePopupWindow.onChooseClickListener() {
            @Override
            public void onChoose(CurriculumBean bean) {
                // Choosing a first-level category clears the second level, since the old child id
                // belongs to the previous parent.
                if (bean.getType().equals("1")) {
                    oneClassifyId = bean.getId();
                    tv_type_one.setText(bean.getName());
                    tv_name.setText(bean.getName());
                    twoClassifyId = "";
                    tv_type_two.setText("全部类型");
                    oneBean = (FindTwoClassifyList.DataBean.ListBean) bean.getBean();
                } else {
                    twoClassifyId = bean.getId();
                    tv_type_two.setText(bean.getName());
                }
                page = 0;
                findQuestionParentPage();
            }
        }).showAsDropDown(layout_type);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 0, while onLoadMoreRequested keeps the page the last
        // success returned.
        page = 0;
        findQuestionParentPage();
    }

    @Override
    public void onLoadMoreRequested() {
        findQuestionParentPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RangerEvent.RefreshData event) {
        // Only type "3" events reload the categories; they re-read both ids from the stored user,
        // relabel and refetch page 0.
        if (event.type.equals("3")) {
            oneClassifyId = UserConfig.getUser().getOneClassifyId();
            twoClassifyId = UserConfig.getUser().getTwoClassifyId();
            setTypeName();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy to pair with the registration made in init.
        if (RangerEvent.getInstance().getEventBus().isRegistered(this)) {
            RangerEvent.getInstance().getEventBus();
            EventBus.getDefault().unregister(this);
        }
    }
}
