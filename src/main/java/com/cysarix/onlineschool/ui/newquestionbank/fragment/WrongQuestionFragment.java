/*
 * Lists a user's saved questions for one category and lets each row be collected, un-collected or
 * deleted. getData resets paging and posts either the unpaged daily-practice query (questionType
 * "3") or the paged own-question query, and onLoadMoreRequested fetches later pages. onSuccess
 * routes each reply by its URL. Row actions record the tapped position in index and the action
 * kind in type, and the delete and save replies use both fields to update that row. A blocking
 * loading dialog is shown for getData requests and dismissed in either callback.
 */
package com.cysarix.onlineschool.ui.newquestionbank.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.model.PagingModel;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseLazyLoadFragment;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.widget.LoadingDialog;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.newquestionbank.activity.QuestionListActivity;
import com.cysarix.onlineschool.ui.newquestionbank.adapter.WrongQuestionAdapter;
import com.cysarix.onlineschool.ui.newquestionbank.model.QInfoList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WrongQuestionFragment extends BaseLazyLoadFragment implements BaseContract.View, BaseQuickAdapter.RequestLoadMoreListener {



    BasePresenter basePresenter;
    WrongQuestionAdapter adapter;
    @BindView(R.id.lay_noorder)
    LinearLayout layNoorder;
    @BindView(R.id.my_recyclerView)
    RecyclerView myRecyclerView;

    /**
     * type holds the last row action, not the list kind: "1" for the collect toggle and "2" for
     * delete; onSuccess reads it to interpret a delUserQuestion reply.
     */
    String threeClassifyId, questionTitleId, type;

    /**
     * The activity is kept by this instance only; a recreated instance takes its host activity in init.
     */
    public WrongQuestionFragment(Activity activity) {
        this.activity = activity;
    }

    public WrongQuestionFragment() {
    }

    public static WrongQuestionFragment getInstance(Activity activity) {
        return new WrongQuestionFragment(activity);
    }

    @BindView(R.id.tev_nocontent)
    TextView tevNocontent;

    /**
     * 阻塞加载窗口
     */
    public LoadingDialog progress;
    LoadingDialog.Builder loadBuilder;
    Activity activity;

    @Override
    protected int setLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    protected void init() {
        // An instance made with the no-argument constructor falls back to its host activity, which
        // the adapter, requests and toasts then use.
        if (activity == null) {
            activity = getActivity();
        }
        loadBuilder = new LoadingDialog.Builder(mContext).setMessage("加载中...");
        progress = loadBuilder.create();
        tevNocontent.setText("暂无数据");
        basePresenter = new BasePresenter(this);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WrongQuestionAdapter(R.layout.item_wrongquestion, null);
        adapter.setActivity(activity);
        myRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // index and type are set before the request and read again when its reply arrives,
                // so the reply is applied to whatever row index holds at that time.
                index = position;
                QInfoList info = (QInfoList) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.lay_collection:
                        //收藏
                        type = "1";

                        // In the questionType "1" list, the collect button always sends a delete,
                        // and the reply removes the row rather than changing its mark.
                        if ("1".equals(questionType)) {
                            HashMap<String, Object> params3 = new HashMap<>();
                            params3.put("questionInfoId", info.getId());
                            params3.put("type", type);
                            basePresenter.getPostData(activity, "/api/userCenter/delUserQuestion", params3, false);
                        } else {

                            //如果是收藏状态的话取消收藏
                            if (info.getCollectType() == 1) {
                                //切换成取消收藏
                                HashMap<String, Object> params6 = new HashMap<>();
                                params6.put("questionInfoId", info.getId());
                                params6.put("type", type);
                                basePresenter.getPostData(activity, "/api/userCenter/delUserQuestion", params6, false);
                            } else {
                                // Any collectType other than 1 counts as not collected and sends a
                                // save. Its reply sets the row to 1, while an un-collect reply
                                // sets it to 2.
                                HashMap<String, Object> params4 = new HashMap<>();
                                params4.put("questionInfoId", info.getId());
                                params4.put("type", type);
                                basePresenter.getPostData(activity, "/api/userCenter/saveUserQuestion", params4, false);
                            }
                        }

                        break;
                    case R.id.tev_del:
                        //从个人错题中删除
                        type = "2";

                        HashMap<String, Object> params5 = new HashMap<>();
                        params5.put("questionInfoId", info.getId());
                        params5.put("type", type);
                        basePresenter.getPostData(activity, "/api/userCenter/delUserQuestion", params5, false);
                        break;
                }
            }
        });

    }

    List<QInfoList> qInfoLists;
    String questionType;
    /**
     * Next page to request: getData resets it to 1, and every paged reply that passes the
     * finishing check advances it, empty or not.
     */
    int pageNo = 1;
    int pages;


    public void getData(String questionTitleId, String threeClassifyId, String questionType) {
        this.threeClassifyId = threeClassifyId;
        this.questionTitleId = questionTitleId;
        pageNo = 1;
        HashMap<String, Object> params = new HashMap<>();
        params.put("questionTitleId", questionTitleId);
        params.put("threeClassifyId", threeClassifyId);
        this.questionType = questionType;
        // questionType "3" asks for daily practice in one unpaged call; the load-more listener is
        // attached only in the other branch.
        if ("3".equals(questionType)) {
            // The blocking dialog is shown only while a QuestionListActivity instance exists.
            if (QuestionListActivity.getInstance() != null) {
                if (progress != null) {
                    progress.show();
                }
            }
            basePresenter.getPostData(mContext, "/api/userCenter/findDailyPractice", params, false);// post请求中param直接传json参数中

        } else {
            if (QuestionListActivity.getInstance() != null) {
                if (progress != null) {
                    progress.show();
                }
            }

            adapter.setOnLoadMoreListener(this, myRecyclerView);
            // type and pageNo are added only for the paged query; pageNo is sent as a string, "1"
            // on this first call.
            params.put("type", questionType);
            params.put("pageNo", pageNo + "");
            basePresenter.getPostData(mContext, "/api/userCenter/findOwnQuestionListV3", params, false);// post请求中param直接传json参数中

        }
        adapter.setType(questionType);

    }


    @Override
    public void onFail(String message) {
        // The dialog is dismissed when either QuestionListActivity or the held activity is not
        // finishing; the load-more footer is then marked failed in every case.
        if (!QuestionListActivity.getInstance().isFinishing() || !activity.isFinishing()) {
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        }
        adapter.loadMoreFail();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the dialog here makes the null checks in the callbacks skip dismissal for
        // replies that arrive after the view is gone.
        progress = null;
    }

    @Override
    public void onSuccess(String url, Object val) {
        String json = new Gson().toJson(val);
        if (!QuestionListActivity.getInstance().isFinishing() || !activity.isFinishing()) {
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        }
        if (url.equals("/api/userCenter/findDailyPractice")) {
            Type listType = new TypeToken<List<QInfoList>>() {
            }.getType();
            // Daily practice replaces the whole list and scrolls to the top; an empty or null
            // reply clears it and shows the no-content layout.
            qInfoLists = new Gson().fromJson(json, listType);
            if (qInfoLists == null || qInfoLists.size() == 0) {
                adapter.replaceData(new ArrayList<>());
                layNoorder.setVisibility(View.VISIBLE);
                return;
            }
            layNoorder.setVisibility(View.GONE);
            myRecyclerView.scrollToPosition(0);
            adapter.replaceData(qInfoLists);
        } else if (url.equals("/api/userCenter/findOwnQuestionListV3")) {
            // A reply that arrives while QuestionListActivity is finishing is dropped without
            // advancing pageNo.
            if (QuestionListActivity.getInstance().isFinishing()) {
                return;
            }
            Type listType = new TypeToken<List<QInfoList>>() {
            }.getType();
            // The reply is read as a PagingModel, whose datas are turned back into JSON and parsed
            // into QInfoList beans.
            PagingModel model = new Gson().fromJson(json, PagingModel.class);
            pages = model.getPages();
            qInfoLists = new Gson().fromJson(new Gson().toJson(model.getDatas()), listType);

            if (qInfoLists == null || qInfoLists.size() == 0) {
                // Worked case: an empty page 1 clears the list and shows the empty layout, while
                // an empty page 3 after two full pages keeps the rows and only ends load-more.
                // pageNo still advances, to 2 or to 4.
                if (pageNo == 1) {
                    adapter.replaceData(new ArrayList<>());
                    layNoorder.setVisibility(View.VISIBLE);
                }
                adapter.loadMoreEnd();
                pageNo++;
                return;
            }
            // Page 1 replaces the list and scrolls to the top, and later pages append. pageNo then
            // moves on, so the reply to page 2 leaves it at 3 for the next onLoadMoreRequested.
            if (pageNo == 1) {
                myRecyclerView.scrollToPosition(0);

                adapter.replaceData(qInfoLists);
            } else {

                adapter.addData(qInfoLists);
            }
            layNoorder.setVisibility(View.GONE);
            adapter.loadMoreComplete();
            pageNo++;
        } else if (url.equals("/api/userCenter/delUserQuestion")) {
            //取消收藏成功或者删除成功之后
            if ("1".equals(type)) {
                if ("1".equals(questionType)) {
                    //收藏栏位移除成功
                    adapter.remove(index);
                } else {
                    // Outside the questionType "1" list, the row stays and only its mark changes
                    // to 2, and just that item is redrawn.
                    adapter.getData().get(index).setCollectType(2);
                    adapter.notifyItemChanged(index);
                }

                ToastUtils.Toast(activity, "取消收藏成功");
            } else if ("2".equals(type)) {
                // Delete removes the row at index in every list kind.
                adapter.remove(index);
                ToastUtils.Toast(activity, "删除成功");
            }
        } else if (url.equals("/api/userCenter/saveUserQuestion")) {
            //收藏成功
            adapter.getData().get(index).setCollectType(1);
            adapter.notifyItemChanged(index);
            ToastUtils.Toast(activity, "收藏成功");
        }
    }


    /**
     * Position of the last tapped row child; the delete and save replies act on this position.
     */
    int index = 0;

    @Override
    public void onLoadMoreRequested() {
        // Rebuilds the paged query from the values getData stored, using the pageNo that the
        // previous reply already advanced; no loading dialog is shown for these requests.
        HashMap<String, Object> params = new HashMap<>();
        params.put("questionTitleId", questionTitleId);
        params.put("threeClassifyId", threeClassifyId);
        params.put("type", questionType);
        params.put("pageNo", pageNo + "");

        basePresenter.getPostData(mContext, "/api/userCenter/findOwnQuestionListV3", params, false);// post请求中param直接传json参数中


    }

    @Override
    protected void loadData() {

    }
}
