/*
 * Shows the user's submitted feedback as a paged list with pull-to-refresh and load-more. init
 * wires the adapter and listeners, and getData posts the current pageNo through BasePresenter. The
 * presenter reports back through onSuccess or onFail. onSuccess converts the result into
 * FeedbackRecordInfo items, then either replaces or appends rows depending on pageNo, and advances
 * pageNo. The shared pageNo field links the three entry points: onRefresh resets it to 1,
 * load-more reuses it as is, and each successful response increments it.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.model.PagingModel;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseActivity1;
import com.jiangjun.library.utils.Validate;
import com.jiangjun.library.widget.EmptyViewUtils;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.my.adaper.NineGridTest2Adapter;
import com.cysarix.onlineschool.ui.my.model.FeedbackRecordInfo;
import com.cysarix.onlineschool.ui.my.model.NineGridTestModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 反馈记录
 */
public class FeedbackRecordActivity extends BaseActivity1 implements SwipeRefreshLayout.OnRefreshListener, BaseContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Next page to request; starts at 1, reset by onRefresh and incremented after every successful
     * response, empty ones included.
     */
    int pageNo = 1;

    @BindView(R.id.tev_nocontent)
    TextView tevNocontent;
    @BindView(R.id.lay_noorder)
    LinearLayout layNoorder;
    @BindView(R.id.my_recyclerView)
    RecyclerView myRecyclerView;
    @BindView(R.id.swipe_view)
    SwipeRefreshLayout swipeView;

    BasePresenter basePresenter;

    /**
     * Holds only the most recently parsed page; the accumulated rows live in the adapter.
     */
    private List<FeedbackRecordInfo> mLists=new ArrayList<>();
    private NineGridTest2Adapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_feedbackrecord);
        ButterKnife.bind(this);
        init();
        getData();
    }


    @Override
    protected boolean isShowTitleView() {
        commonTitleView.setLeftString("反馈记录");
        return true;
    }


    private List<NineGridTestModel> mList;

    public void init() {
        tevNocontent.setText("您还没有反馈问题");
        mList = new ArrayList<>();
        basePresenter = new BasePresenter(this);
        initListData();
        myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and is filled only through replaceData or addData in onSuccess.
        mAdapter =new NineGridTest2Adapter(FeedbackRecordActivity.this, R.layout.item_feedbackrecord,new ArrayList<>());
        // Binding load-more to the recycler view makes the adapter call onLoadMoreRequested when
        // the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, myRecyclerView);
        myRecyclerView.setAdapter(mAdapter);
        swipeView.setOnRefreshListener(this);
    }

    public void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        // Sends pageNo as a string; the response arrives in onSuccess, or in onFail on error.
        basePresenter.getPostData(this, BaseUrl.findFeedbackList, params, false);
    }

    @Override
    public void onLoadMoreRequested() {
        getData();
    }

    @Override
    public void onSuccess(String requestCode, Object object) {
        // The untyped result is serialized back to JSON and parsed as PagingModel; its datas list
        // is round-tripped again with a TypeToken so its elements become FeedbackRecordInfo.
        String json = new Gson().toJson(object);
        PagingModel model = new Gson().fromJson(json, PagingModel.class);
        Type clazz = new TypeToken<List<FeedbackRecordInfo>>() {
        }.getType();
        closeRefresh();
        mLists = new Gson().fromJson(new Gson().toJson(model.getDatas()), clazz);
        // Four cases: a later page with no items ends load-more; a non-empty first page replaces
        // the rows; a non-empty later page appends them; an empty first page clears the list and
        // shows the empty view. Example: after pages 1 and 2 load, pageNo is 3, and an empty third
        // response calls loadMoreEnd.
        if (pageNo != 1 && !Validate.isNotEmpty(mLists)) {
            mAdapter.loadMoreEnd();
        } else {
            if (Validate.isNotEmpty(mLists)) {
                if (pageNo == 1) {
                    // Jumps to the top before replacing the data so a refreshed list starts at its
                    // first item.
                    LinearLayoutManager llm = (LinearLayoutManager) myRecyclerView.getLayoutManager(); //设置让RecyclerView回滚到最顶部
                    llm.scrollToPositionWithOffset(0, 0);
                    mAdapter.replaceData(mLists);
                    myRecyclerView.smoothScrollToPosition(0);
                } else {
                    mAdapter.addData(mLists);
                }
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.replaceData(new ArrayList<>());
                mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(mContext,"您还没有反馈问题",-1));
            }
        }
        // Runs for empty responses too, so only onRefresh brings pageNo back to 1.
        pageNo++;
    }

    @Override
    public void onFail(String requestCode) {
        closeRefresh();
        // pageNo is not advanced on failure, so a retry asks for the same page again.
        mAdapter.loadMoreFail();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        getData();
    }

    private void closeRefresh() {
        if (swipeView.isRefreshing()) {
            swipeView.setRefreshing(false);
        }
    }


    private void initListData() {

    }

}
