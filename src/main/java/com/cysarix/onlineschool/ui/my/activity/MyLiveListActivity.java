/*
 * Pages through the user's live classes. onCreate builds the list and asks the presenter for page
 * 1. onSuccess turns the untyped reply into PagingModel and row beans, replaces or appends rows,
 * and advances pageNo. onLoadMoreRequested asks for the next page. pageNo is the shared cursor: it
 * only moves on success, so after a failure the same page is requested again. Row taps and
 * child-button taps both go through open, which picks the target by view id.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.model.PagingModel;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseActivity1;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.Validate;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.curriculum.activity.CurriculumDetailsActivity;
import com.cysarix.onlineschool.ui.home.model.FindOfficeLivePageList;
import com.cysarix.onlineschool.ui.my.adaper.MyLiveListAdapter;
import com.cysarix.onlineschool.utils.ActivityUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 我的直播: the user's classes with live lessons (findMyOfficeLivePageList, paged). A row opens its
 * live catalogue; its buttons open the agreement and the learning report.
 */
public class MyLiveListActivity extends BaseActivity1 implements BaseContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    BasePresenter basePresenter;
    MyLiveListAdapter adapter;
    /**
     * Next page to request; starts at 1, rises after each reply and is never reset here.
     */
    int pageNo = 1;

    public static void setTartActivity(Context context) {
        context.startActivity(new Intent(context, MyLiveListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.recyclerview);
        basePresenter = new BasePresenter(this);
        RecyclerView recyclerView = findViewById(R.id.my_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A null list is taken as empty by the adapter until the first page arrives.
        adapter = new MyLiveListAdapter(R.layout.item_mylivelist, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // A tap on the row itself is passed on as a tap on rel_tostudy, so it lands in the
        // catalogue branch of open.
        adapter.setOnItemClickListener((a, view, position) -> open(position, R.id.rel_tostudy));
        adapter.setOnItemChildClickListener((a, view, position) -> open(position, view.getId()));
        getData();
    }

    @Override
    protected boolean isShowTitleView() {
        commonTitleView.setLeftString("我的直播");
        return true;
    }

    public void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        basePresenter.getPostData(this, BaseUrl.findMyOfficeLivePageList, map, false);
    }

    @Override
    public void onLoadMoreRequested() {
        getData();
    }

    private void open(int position, int id) {
        // Double-click guard keyed by the target id, so a fast second tap on the same target is
        // ignored.
        if (ButtonUtils.isFastDoubleClick(id)) {
            return;
        }
        FindOfficeLivePageList.DataBean.DatasBean bean = adapter.getItem(position);
        Bundle bundle = new Bundle();
        if (id == R.id.rel_havexy) {
            bundle.putInt("isSign", bean.getIsSign());
            // Rows with classParentType 0 pass their own id; the others pass userClassId.
            bundle.putString("id", bean.getClassParentType() == 0 ? bean.getId() : bean.getUserClassId());
            ActivityUtils.jump(mContext, MyAgreementDetailsActivity.class, 100, bundle);
        } else if (id == R.id.tev_xxbg) {
            bundle.putString("classid", bean.getClassParentId());
            // Type 0 always sends "10"; otherwise liveAndRecord is sent as text, e.g. 2 becomes
            // "2".
            bundle.putString("classtype", bean.getClassParentType() == 0 ? "10" : String.valueOf(bean.getLiveAndRecord()));
            ActivityUtils.jump(mContext, StudyReportActivity.class, -1, bundle);
        } else {
            CurriculumDetailsActivity.startActivity(mContext, "0", bean.getClassParentId(), bean.getLiveAndRecord(), bean.getCurrentClassifyId(),
                    bean.getCurrentLearningVideoId(), bean.getCurrentLearningVideoLength(), bean.getCurrentLearningVideoName());
        }
    }

    @Override
    public void onSuccess(String url, Object data) {
        // The reply arrives as a generic object, so it is serialised and parsed again, first into
        // the paging wrapper and then its datas into typed rows.
        PagingModel model = new Gson().fromJson(new Gson().toJson(data), PagingModel.class);
        List<FindOfficeLivePageList.DataBean.DatasBean> list = new Gson().fromJson(new Gson().toJson(model.getDatas()),
                new TypeToken<List<FindOfficeLivePageList.DataBean.DatasBean>>() {
                }.getType());
        // Page 1 replaces the rows and shows the empty view when there are none; later pages
        // append only when non-empty.
        if (pageNo == 1) {
            adapter.setNewData(list);
            findViewById(R.id.lay_noorder).setVisibility(Validate.isNotEmpty(list) ? View.GONE : View.VISIBLE);
        } else if (Validate.isNotEmpty(list)) {
            adapter.addData(list);
        }
        // With pages = 3, the replies to pages 1 and 2 call loadMoreComplete, and the reply to
        // page 3 calls loadMoreEnd, which stops further requests.
        if (pageNo >= model.getPages()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // Advances even when the page came back empty.
        pageNo++;
    }

    @Override
    public void onFail(String msg) {
        // pageNo is left as it was, so the next load-more retries the failed page.
        adapter.loadMoreFail();
    }
}
