/*
 * Shows the question-bank home screen: a horizontal strip of third-level categories, a two-column
 * grid of question-type entries, and a bottom bar that resumes the last paper. Requests go through
 * a BasePresenter, whose onSuccess callback picks the model by URL. The category reply fills both
 * adapters and selects the first category, while the last-question reply shows or hides the bottom
 * bar. The current category lives in childrenBeanX, threeClassifyId and index; strip taps, the
 * popup chooser and reloads change it, and grid taps read it to build the Bundle for the next
 * screen. EventBus messages update the first and second-level ids or trigger a new last-question
 * request.
 */
package com.cysarix.onlineschool.ui.newquestionbank;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseLazyLoadFragment;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.kproduce.roundcorners.RoundTextView;
import com.tamic.novate.util.NetworkUtil;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.home.model.FindHomePicList;
import com.cysarix.onlineschool.ui.my.activity.TestPaperActivity;
import com.cysarix.onlineschool.ui.newquestionbank.activity.MakeQuestionActivity;
import com.cysarix.onlineschool.ui.newquestionbank.activity.QuestionListActivity;
import com.cysarix.onlineschool.ui.newquestionbank.adapter.RecyQuestionTypeAdapter;
import com.cysarix.onlineschool.ui.newquestionbank.adapter.ThreecategoryAdapter;
import com.cysarix.onlineschool.ui.newquestionbank.model.FindUserThreeClassifyListInfo;
import com.cysarix.onlineschool.ui.newquestionbank.model.LastQuesIdInfo;
import com.cysarix.onlineschool.ui.newquestionbank.model.UserQuestionTitleListInfo;
import com.cysarix.onlineschool.utils.ActivityUtils;
import com.cysarix.onlineschool.utils.RangerEvent;
import com.cysarix.onlineschool.widget.NewChoiceTypePopupWindow;
import com.cysarix.onlineschool.widget.WelfareView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 题库首页
 */
public class NewQuestionBankFragment extends BaseLazyLoadFragment implements  View.OnClickListener, BaseContract.View {

    @BindView(R.id.tev_refresh)
    RoundTextView tevRefresh;
    @BindView(R.id.ic_nonetwork)
    LinearLayout icNonetwork;
    @BindView(R.id.tev_name)
    TextView tevName;
    @BindView(R.id.lay_bottom)
    RelativeLayout layBottom;
    /**
     * The views from here on are looked up by hand in initView, so they stay null until init has
     * called it.
     */
    WelfareView welfareView;
    LinearLayout layoutType;
    AppBarLayout appBarLayout;

    TextView tvName;
    RelativeLayout laySearch;
    RelativeLayout layType;
    ImageView imgType;
    LinearLayout lay_noorder;

    CollapsingToolbarLayout collapsingTopbarLayout;
    RecyclerView recyclerViewThreecategory, recyquestiontype;
    RelativeLayout relay;
    RecyQuestionTypeAdapter recyQuestionTypeAdapter;
    List<String> data;
    ThreecategoryAdapter tAdapter;
    /**
     * Currently selected third-level category, or null until a list arrives or the user picks one;
     * grid taps then send empty ids.
     */
    FindUserThreeClassifyListInfo childrenBeanX;


    /**
     * Latest category list from the server; onClick and onEvent check it for null before using it.
     */
    List<FindUserThreeClassifyListInfo> threeBean;
    UserQuestionTitleListInfo userQuestionTitleListInfo;
    /**
     * Last-paper reply, set only when findLastQuesId returns non-empty data and read by the
     * continue button.
     */
    LastQuesIdInfo result ;
    /**
     * 科目第三级id
     */
    private String threeClassifyId = "";
    /**
     * These two ids are first read from UserConfig in init, then overwritten by
     * UPDATE_QUESTION_DATA events, and are passed on to the question screens.
     */
    private String twoClassifyId;
    private String oneClassifyId;


    /**
     * Created in initView with this fragment as its view, so both requests report back through
     * onSuccess and onFail.
     */
    BasePresenter nqbFragmentPresenter;


    /**
     * Position of the selected category in threeBean, kept in step with the adapter highlight and
     * handed to the popup as its starting row.
     */
    int index = 0;
    int page = 0;

    /**
     * initView must run first because the RecyclerViews and presenter are null until then; the
     * category request is sent last, once both adapters exist to receive its data.
     */
    @Override
    protected void init() {
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            icNonetwork.setVisibility(View.VISIBLE);
        }
        // The guard keeps a repeated init from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewThreecategory.setLayoutManager(linearLayoutManager);
        // Starts empty; setTypeName replaces the data when the category reply arrives.
        tAdapter = new ThreecategoryAdapter(R.layout.item_threecategory, new ArrayList<FindUserThreeClassifyListInfo>());
        recyclerViewThreecategory.setAdapter(tAdapter);
        tAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A strip tap only moves the selection and sends no request, so the grid keeps
                // showing the same question types.
                index = position;
                childrenBeanX = (FindUserThreeClassifyListInfo) adapter.getData().get(position);
                tAdapter.setPostion(position);
                threeClassifyId = childrenBeanX.getThreeClassifyId();

            }
        });
        recyQuestionTypeAdapter = new RecyQuestionTypeAdapter(getActivity(), R.layout.item_questiontype, new ArrayList<FindUserThreeClassifyListInfo.QuestionTypeVOListBean>());
        recyquestiontype.setAdapter(recyQuestionTypeAdapter);
        recyQuestionTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<FindUserThreeClassifyListInfo.QuestionTypeVOListBean> data = adapter.getData();
                String questionTypeName = data.get(position).getQuestionTypeName();
                Bundle bundle = new Bundle();
                // With no category chosen yet, empty strings are sent instead of leaving the keys
                // out.
                if (Validate.isEmptyOrStrEmpty(childrenBeanX)) {
                    bundle.putString("questionParentId", "");
                    bundle.putString("threeClassifyId", "");
                } else {
                    bundle.putString("questionParentId", childrenBeanX.getQuestionParentId());
                    bundle.putString("threeClassifyId", childrenBeanX.getThreeClassifyId());
                }
                bundle.putString("questionTypeId", data.get(position).getId());
                bundle.putString("questionTypeName", questionTypeName);
                bundle.putString("oneClassifyId", oneClassifyId);
                bundle.putString("twoClassifyId", twoClassifyId);

                // The type name picks the target. The first two names open TestPaperActivity with
                // type "1" or "2". The third builds a fresh bundle holding only questiontype "11"
                // and the category ids, and opens MakeQuestionActivity. The fourth name opens
                // QuestionListActivity with type "4". Any other name, for example a new type from
                // the server, also opens QuestionListActivity, with type "5".
                if ("收藏题库".equals(questionTypeName)) {
                    bundle.putString("type", "1");
                    ActivityUtils.jump(mContext, TestPaperActivity.class, -1, bundle);
                } else if ("错题库".equals(questionTypeName)) {
                    bundle.putString("type", "2");
                    ActivityUtils.jump(mContext, TestPaperActivity.class, -1, bundle);

                } else if ("每日一练".equals(questionTypeName)) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("questiontype", "11");
                    if (Validate.isEmptyOrStrEmpty(childrenBeanX)) {
                        bundle1.putString("questionParentId", "");
                        bundle1.putString("threeClassifyId", "");
                    } else {
                        bundle1.putString("questionParentId", childrenBeanX.getQuestionParentId());
                        bundle1.putString("threeClassifyId", childrenBeanX.getThreeClassifyId());
                    }
                    ActivityUtils.jump(mContext, MakeQuestionActivity.class, -1, bundle1);
                } else if ("章节练习".equals(questionTypeName)) {
                    bundle.putString("type", "4");
                    ActivityUtils.jump(getActivity(), QuestionListActivity.class, -1, bundle);
                } else {
                    bundle.putString("type", "5");
                    ActivityUtils.jump(getActivity(), QuestionListActivity.class, -1, bundle);
                }
            }
        });
        addOnClick();
        twoClassifyId = UserConfig.getUser().getTwoClassifyId();
        oneClassifyId = UserConfig.getUser().getOneClassifyId();
        // Without a network the request is skipped, and the no-network panel shown at the top of
        // init stays visible.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            findThreeClassifyList();
        }

    }

    /**
     * Refetches the categories each time the fragment becomes visible, so setTypeName moves the
     * selection back to the first item.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && NetworkUtil.isNetworkAvailable(mContext)) {
            findThreeClassifyList();
        }
    }


    public void initView() {
        nqbFragmentPresenter = new BasePresenter(this);
        lay_noorder = (LinearLayout) findViewById(R.id.lay_noorder);
        recyclerViewThreecategory = (RecyclerView) findViewById(R.id.recyclerView_threecategory);
        recyquestiontype = (RecyclerView) findViewById(R.id.recyclerView_questiontype);
        relay = (RelativeLayout) findViewById(R.id.relay);
        tvName = (TextView) findViewById(R.id.tv_name);
        laySearch = (RelativeLayout) findViewById(R.id.lay_search);
        layType = (RelativeLayout) findViewById(R.id.lay_type);
        imgType = (ImageView) findViewById(R.id.img_type);
        collapsingTopbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_topbar_layout);
        layoutType = (LinearLayout) findViewById(R.id.layout_type);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        welfareView = (WelfareView) findViewById(R.id.welfare_view);

    }


    public void addOnClick() {
        tvName.setOnClickListener(this);
        laySearch.setOnClickListener(this);
        layType.setOnClickListener(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_newquestion_bank;
    }

    /**
     * Lazy-load hook of the base class. It asks for the last-answered paper with an empty body,
     * and the reply is handled in the findLastQuesId branch of onSuccess.
     */
    @Override
    protected void loadData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, Object> map = new HashMap<>();
            nqbFragmentPresenter.getPostData(mContext, BaseUrl.findLastQuesId, map, false);
        } else {
            icNonetwork.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            // Opens the chooser only once a list has loaded, and swaps the arrow icon; onDismiss
            // puts the icon back.
            case R.id.lay_type:
                if (threeBean != null) {
                    setChoiceType(threeBean, index);
                }
                imgType.setImageResource(R.drawable.icon_tiku_feilei_x);
                break;
        }
    }

    /**
     * Picking a row updates the same selection state as a strip tap and also scrolls the strip to
     * it. list must be threeBean so that popup positions match the adapter positions.
     */
    private void setChoiceType(List<FindUserThreeClassifyListInfo> list, int index) {
        NewChoiceTypePopupWindow popupWindow = new NewChoiceTypePopupWindow(mContext, list, index, new NewChoiceTypePopupWindow.onChooseClickListener() {
            @Override
            public void onChoose(int position) {
                NewQuestionBankFragment.this.index = position;
                childrenBeanX = list.get(position);
                threeClassifyId = childrenBeanX.getThreeClassifyId();
                tAdapter.setPostion(position);
                recyclerViewThreecategory.scrollToPosition(position);
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                imgType.setImageResource(R.drawable.icon_tiku_feilei);
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(relay);
    }


    /**
     * Unregisters from EventBus and stops the banner handler; welfareView is set in initView, so
     * init must have run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        welfareView.stopHandler();
    }


    /**
     * The reply is matched in onSuccess by this exact URL string, so the two literals must stay
     * identical.
     */
    private void findThreeClassifyList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        nqbFragmentPresenter.getPostData(mContext, "/api/userCenter/findUserThreeClassifyList", new HashMap<>(), false);
    }

    /**
     * Precondition: threeBean is non-null, which both callers check. An empty list clears the
     * strip but leaves the previous childrenBeanX and threeClassifyId in place.
     */
    private void setTypeName() {
        tAdapter.replaceData(threeBean);
        if (threeBean.size() > 0) {
            childrenBeanX = threeBean.get(0);
            tAdapter.setPostion(0);
            threeClassifyId = childrenBeanX.getThreeClassifyId();
            recyclerViewThreecategory.scrollToPosition(0);
        }

    }

    /**
     * Runs on the main thread because it touches views, and the two checks are independent.
     * UPDATE_QUESTION_DATA carries a RangerEvent.RefreshCulumData and reselects the first category
     * of the current list without refetching it. UPDATE_LASTQUESID refetches the last paper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if (event.getKeysEnum() == EventKeys.UPDATE_QUESTION_DATA) {
            RangerEvent.RefreshCulumData culumData = (RangerEvent.RefreshCulumData) event.getMessage();
            oneClassifyId = culumData.oneClassifyId;
            twoClassifyId = culumData.twoClassifyId;
            if (threeBean != null) {
                setTypeName();
            }
        }
        if (event.getKeysEnum() == EventKeys.UPDATE_LASTQUESID){
            HashMap<String, Object> map = new HashMap<>();
            nqbFragmentPresenter.getPostData(mContext, BaseUrl.findLastQuesId, map, false);
        }

    }


    @Override
    public void onSuccess(String url, Object response) {
        // The presenter hands over a plain object, so each reply is turned back into JSON with
        // Gson and parsed again into the model that the URL selects.
        String data = new Gson().toJson(response);
        if ("/api/userCenter/findUserThreeClassifyList".equals(url)) {
            Type jsonType = new TypeToken<FindUserThreeClassifyListInfo>() {
            }.getType();
            FindUserThreeClassifyListInfo userThreeClassifyListInfo = new Gson().fromJson(data, jsonType);
            // The grid gets its two-column layout manager only here, so it has none before the
            // first category reply.
            recyquestiontype.setLayoutManager(new GridLayoutManager(getContext(), 2));
            // One reply feeds both lists: getQusIcon fills the grid and getThreeClassifyQuestion
            // fills the strip.
            recyQuestionTypeAdapter.replaceData(userThreeClassifyListInfo.getQusIcon());
            threeBean = userThreeClassifyListInfo.getThreeClassifyQuestion();
            setTypeName();
        } else if ("api/homeIndex/findHomePicList".equals(url)) {
            FindHomePicList.DataBean result = new Gson().fromJson(new Gson().toJson(response), FindHomePicList.DataBean.class);
            List<FindHomePicList.DataBean.BannerListBean> picList1 = result.getBannerList();
            welfareView.setWelfareData(picList1);
        }else if (url.equals(BaseUrl.findLastQuesId)){
            Type jsonType = new TypeToken<LastQuesIdInfo>() {
            }.getType();
            // An empty reply hides the bottom bar. Otherwise the bar shows the paper title and
            // result is kept for the continue button.
            if (Validate.isEmptyOrStrEmpty(response)){
                layBottom.setVisibility(View.GONE);
            }else {
                result = new Gson().fromJson(new Gson().toJson(response), jsonType);
                layBottom.setVisibility(View.VISIBLE);
                tevName.setText(result.getQuestionTitleName());

            }

        }
    }

    @Override
    public void onFail(String errorMsg) {

    }

    /**
     * Retry button on the no-network panel. It hides the panel and refetches categories only if
     * the network is back; it does not refetch the last paper.
     */
    @OnClick(R.id.tev_refresh)
    public void onViewClicked() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            findThreeClassifyList();
            icNonetwork.setVisibility(View.GONE);
        } else {
            ToastUtils.Toast(mContext, "请连接网络后重试");
        }
    }

    /**
     * Close only hides the bar. Continue copies the id, parent id and total score from result into
     * a UserQuestionTitleListInfo and opens MakeQuestionActivity with time "0" and questiontype
     * "1". The code here makes the bar visible only after result is set.
     */
    @OnClick({R.id.img_close, R.id.tev_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                layBottom.setVisibility(View.GONE);
                break;
            case R.id.tev_continue:
                userQuestionTitleListInfo = new UserQuestionTitleListInfo();
                userQuestionTitleListInfo.setId(result.getQuestionTitleId());
                userQuestionTitleListInfo.setQuestionParentId(result.getQuestionParentId());
                userQuestionTitleListInfo.setTotalScore(result.getTotalScore());
                Bundle bundle =new Bundle();
                bundle.putSerializable("info",userQuestionTitleListInfo);
                bundle.putString("time","0");
                bundle.putString("questiontype","1");
                ActivityUtils.jump(mContext, MakeQuestionActivity.class, -1, bundle);
                break;
        }
    }
}
