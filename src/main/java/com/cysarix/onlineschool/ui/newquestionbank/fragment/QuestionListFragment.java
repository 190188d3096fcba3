/*
 * Shows a question list for one category, loaded through a BasePresenter and redrawn in the
 * presenter callbacks. getData stores the category ids and type. For type "3" it fills a fixed
 * two-entry list. Otherwise it points the RecyclerView at the two-level adapter and posts a
 * request, whose result arrives in onSuccess or onFail. onSuccess folds each parent and its
 * children into the expandable adapter, and row taps open question or result screens with the
 * stored type. Swipe refresh and onResume repeat getData with the stored values, so nothing loads
 * until getData has run once.
 */
package com.cysarix.onlineschool.ui.newquestionbank.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseLazyLoadFragment;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.jiangjun.library.widget.LoadingDialog;
import com.jiangjun.library.widget.SetTimeDialog;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.my.activity.CollectionQuestionActivity;
import com.cysarix.onlineschool.ui.my.activity.LookExaminationResultsActivity;
import com.cysarix.onlineschool.ui.my.model.QuestionTypeNameBean;
import com.cysarix.onlineschool.ui.newquestionbank.activity.MakeQuestionActivity;
import com.cysarix.onlineschool.ui.newquestionbank.adapter.CollectionAdapter;
import com.cysarix.onlineschool.ui.newquestionbank.adapter.QuestionListAdapter;
import com.cysarix.onlineschool.ui.newquestionbank.adapter.TwoLevelsQuestionListAdapter;
import com.cysarix.onlineschool.ui.newquestionbank.model.NewUserQuestionTitleListInfo;
import com.cysarix.onlineschool.ui.newquestionbank.model.UserQuestionTitleListInfo;
import com.cysarix.onlineschool.utils.ActivityUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionListFragment extends BaseLazyLoadFragment implements BaseContract.View, SwipeRefreshLayout.OnRefreshListener {

    BasePresenter basePresenter;
    /**
     * Flat list adapter for UserQuestionTitleListInfo rows; it gets rows only in the
     * findUserQuestionTitleListV2 branch of onSuccess, and that branch and setLayNoorder also
     * clear it.
     */
    QuestionListAdapter adapter;
    @BindView(R.id.lay_noorder)
    LinearLayout layNoorder;
    @BindView(R.id.my_recyclerView)
    RecyclerView myRecyclerView;

    /**
     * Request arguments kept by getData so that refresh and onResume can repeat the same request;
     * isPay and the two classify ids are set only by the three-argument constructor.
     */
    String threeClassifyId, questionTypeId, type,isPay,oneClassifyId,twoClassifyId;
    @BindView(R.id.tev_nocontent)
    TextView tevNocontent;
    CollectionAdapter cAdapter;
    TwoLevelsQuestionListAdapter twoLevelsQuestionListAdapter;
    @BindView(R.id.swipe_view)
    SwipeRefreshLayout swipeView;

    /**
     * Arguments are held in fields rather than in a Bundle, so an instance built with the
     * no-argument constructor leaves them null.
     */
    public QuestionListFragment(String isPay,String oneClassifyId,String twoClassifyId) {
        this.isPay = isPay;
        this.oneClassifyId = oneClassifyId;
        this.twoClassifyId = twoClassifyId;
    }

    public QuestionListFragment() {
    }

    public static QuestionListFragment getInstance(String isPay,String oneClassifyId, String twoClassifyId) {
        return new QuestionListFragment(isPay,oneClassifyId,twoClassifyId);
    }

    public LoadingDialog progress;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_questionlist;
    }

    @Override
    protected void init() {
        progress = new LoadingDialog.Builder(mContext).setMessage("加载中...").create();
        tevNocontent.setText(R.string.noquestion_hint);
        basePresenter = new BasePresenter(this);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeView = (SwipeRefreshLayout) findViewById(R.id.swipe_view);
        swipeView.setOnRefreshListener(this);
        swipeView.setColorSchemeResources(R.color.mainColor);
        // Both list adapters start with null data and get their rows later through replaceData.
        adapter = new QuestionListAdapter(R.layout.questionlist_item, null);
        cAdapter = new CollectionAdapter(R.layout.questionlist_item, null);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is also kept in userQuestionTitleListInfo, which showExitDialog reads
                // when it builds its own bundle.
                userQuestionTitleListInfo = (UserQuestionTitleListInfo) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", userQuestionTitleListInfo);
                // time "0" is sent when no exam length was entered; showExitDialog sends the typed
                // minutes instead.
                bundle.putString("time", "0");
                bundle.putString("questiontype", type);
                ActivityUtils.jump(mContext, MakeQuestionActivity.class, -1, bundle);
            }
        });


        twoLevelsQuestionListAdapter=new TwoLevelsQuestionListAdapter(new ArrayList<MultiItemEntity>());
        twoLevelsQuestionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // listType picks the target: 1 and 0 open MakeQuestionActivity through
                // toMakeQuestionActivity, and 2 opens the result screen for a history entry with
                // request code 160 and jumptype "1".
                UserQuestionTitleListInfo info= (UserQuestionTitleListInfo) twoLevelsQuestionListAdapter.getData().get(position);
                   if (info.getListType()==1){//子级
                    toMakeQuestionActivity(position);

                } else if (info.getListType()==2){//历史记录
                    Bundle   bundle2 = new Bundle();
                    bundle2.putSerializable("info", info);
                    bundle2.putString("questiontype", type);
                    bundle2.putString("jumptype", "1");
                       //传一个随便的参数
                       bundle2.putString("time", "0");
                       bundle2.putString("questiontype", type);
                       ActivityUtils.jump(mContext, LookExaminationResultsActivity.class,160, bundle2);

                } else if (info.getListType()==0){//点击整个题目
                    toMakeQuestionActivity(position);
                }


            }
        });
        cAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is not used; every collection row opens the same screen with
                // an empty bundle.
                Bundle bundle = new Bundle();
                ActivityUtils.jump(mContext, CollectionQuestionActivity.class, -1, bundle);
            }
        });
    }


    /**
     * Looks the row up again by position in the two-level adapter and stores it in the shared
     * field before opening MakeQuestionActivity with time "0" and the current type.
     */
    public void toMakeQuestionActivity(int position){
        userQuestionTitleListInfo = (UserQuestionTitleListInfo) twoLevelsQuestionListAdapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", userQuestionTitleListInfo);
        bundle.putString("time", "0");
        bundle.putString("questiontype", type);
        ActivityUtils.jump(mContext, MakeQuestionActivity.class, -1, bundle);

    }

    UserQuestionTitleListInfo userQuestionTitleListInfo;

    /**
     * Asks for an exam length in minutes. On confirm (isFlag 1), a blank or whitespace-only entry
     * only shows a toast. Any other entry sends its trimmed text as the time extra for the last
     * stored userQuestionTitleListInfo. Unlike the row handlers, it does not add questiontype.
     */
    private void showExitDialog() {
        SetTimeDialog dialog = new SetTimeDialog(mContext, "请填写考试时长（分钟）", new SetTimeDialog.OnDialogClickListener() {
            @Override
            public void clickListener(String content, int isFlag) {
                if (isFlag == 1) {
                    if ("".equals(content.trim())) {
                        ToastUtils.Toast(getContext(), "时间不能为空");
                    } else {

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", userQuestionTitleListInfo);
                        bundle.putString("time",content.trim());
                        ActivityUtils.jump(mContext, MakeQuestionActivity.class, -1, bundle);
                    }
                }
            }
        });
        dialog.showDialog();
    }

    /**
     * Lazy loading does nothing here; data arrives only through getData.
     */
    @Override
    protected void loadData() {
    }


    /**
     * Stores its arguments first so that onRefresh and onResume can replay the call, and hands
     * type to both row adapters before choosing a branch.
     */
    public void getData(String threeClassifyId, String questionTypeId, String type) {
        this.threeClassifyId = threeClassifyId;
        this.questionTypeId = questionTypeId;
        this.type = type;
        adapter.setType(type);
        twoLevelsQuestionListAdapter.setType(type);
        HashMap<String, Object> params = new HashMap<>();
        params.put("questionTypeId", questionTypeId);
        params.put("threeClassifyId", threeClassifyId);// post请求中param直接传json参数中
        // Type "3" sends no request. It shows two fixed entries (ids "1" and "2", counts 60 and
        // 62) in the collection adapter and stops the refresh spinner itself, since no callback
        // will come to stop it.
        if ("3".equals(type)) {
            QuestionTypeNameBean bean = new QuestionTypeNameBean();
            bean.setId("1");
            bean.setQuestionNum(60);
            bean.setQuestionTypeName("单选题");
            QuestionTypeNameBean bean1 = new QuestionTypeNameBean();
            bean1.setId("2");
            bean1.setQuestionNum(62);
            bean1.setQuestionTypeName("多选题");
            List<QuestionTypeNameBean> list = new ArrayList<>();
            list.add(bean);
            list.add(bean1);
            myRecyclerView.setAdapter(cAdapter);
            cAdapter.replaceData(list);
            layNoorder.setVisibility(View.GONE);
            swipeView.setVisibility(View.VISIBLE);
            swipeView.setRefreshing(false);

        } else {
            // The two-level adapter is attached before the request, so the V3 result handled in
            // onSuccess lands in the list that is already on screen.
            myRecyclerView.setAdapter(twoLevelsQuestionListAdapter);
            basePresenter.getPostData(mContext, "/api/userCenter/findUserQuestionTitleListV3", params, false);
        }
    }

    /**
     * Clears the flat adapter and shows the empty-state layout; the swipe view's visibility is
     * left as it was.
     */
    public void setLayNoorder() {
        adapter.replaceData(new ArrayList<>());
        layNoorder.setVisibility(View.VISIBLE);
    }

    /**
     * Only the dialog and the refresh indicator are closed; the list keeps whatever it showed before.
     */
    @Override
    public void onFail(String message) {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        if (swipeView.isRefreshing()) {
            swipeView.setRefreshing(false);
        }
    }

    @Override
    public void onSuccess(String url, Object val) {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        // val is turned back into JSON and parsed with a TypeToken to get typed beans. A null val
        // becomes the text "null", which parses to null and so falls into the empty-data case
        // below.
        String json = new Gson().toJson(val);
        if (url.equals("/api/userCenter/findUserQuestionTitleListV2")) {
            // The spinner is stopped before any early return, so an empty result does not leave it
            // running.
            if (swipeView.isRefreshing()) {
                swipeView.setRefreshing(false);
            }
            if (json == null || "".equals(json)) {
                layNoorder.setVisibility(View.VISIBLE);
                swipeView.setVisibility(View.GONE);
                adapter.replaceData(new ArrayList<>());
                return;
            }
            Type listType = new TypeToken<List<UserQuestionTitleListInfo>>() {
            }.getType();
            List<UserQuestionTitleListInfo> datas = new Gson().fromJson(json, listType);
            // An empty list swaps the refresh view for the no-content layout; a non-empty one
            // shows the list again, undoing an earlier empty state.
            if (datas == null || datas.size() == 0) {
                adapter.replaceData(new ArrayList<>());
                layNoorder.setVisibility(View.VISIBLE);
                swipeView.setVisibility(View.GONE);
                return;
            }
            layNoorder.setVisibility(View.GONE);
            swipeView.setVisibility(View.VISIBLE);
            adapter.replaceData(datas);
        }else if (url.equals("/api/userCenter/findUserQuestionTitleListV3")) {
            if (swipeView.isRefreshing()) {
                swipeView.setRefreshing(false);
            }
            if (json == null || "".equals(json)) {
                layNoorder.setVisibility(View.VISIBLE);
                swipeView.setVisibility(View.GONE);
                twoLevelsQuestionListAdapter.replaceData(new ArrayList<>());
                return;
            }
            Type listType = new TypeToken<List<NewUserQuestionTitleListInfo>>() {
            }.getType();
            List<NewUserQuestionTitleListInfo> datas = new Gson().fromJson(json, listType);
            if (datas == null || datas.size() == 0) {
                twoLevelsQuestionListAdapter.replaceData(new ArrayList<>());
                layNoorder.setVisibility(View.VISIBLE);
                swipeView.setVisibility(View.GONE);
                return;
            }
            layNoorder.setVisibility(View.GONE);
            swipeView.setVisibility(View.VISIBLE);
            // getList turns each parent bean into an expandable entry that carries its children.
            twoLevelsQuestionListAdapter.replaceData(getList(datas));
        }
    }

    @Override
    public void onRefresh() {
        // Replays the last getData arguments; before any getData call they are all null.
        getData(threeClassifyId, questionTypeId, type);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the fragment once getData has stored a category id; before
        // that, threeClassifyId is empty and nothing is sent.
        if (!Validate.isEmpty(threeClassifyId)) {
            getData(threeClassifyId, questionTypeId, type);
        }
    }

    /**
     * Rebuilds the expandable list: each parent's attached sub-items are cleared before its
     * getChaildList entries are added, so passing the same beans twice does not double the
     * children. Example: a parent with 3 children already attached and 3 in getChaildList ends
     * with 3, not 6.
     */
    public ArrayList<MultiItemEntity> getList(List<NewUserQuestionTitleListInfo> list) {
        ArrayList<MultiItemEntity> list2 = new ArrayList<>();
        for (NewUserQuestionTitleListInfo info : list) {
            if (info.hasSubItem()) {
                info.getSubItems().clear();
            }
            for (UserQuestionTitleListInfo itemInfo : info.getChaildList()) {
                info.addSubItem(itemInfo);
            }
            list2.add(info);
        }
        return list2;
    }
}
