/*
 * Shows the live lessons page by page in a list and handles taps on each row. findViews wires the
 * adapter and presenter. initData and onLoadMoreRequested both call getData with the current
 * pageNo, and onSuccess tells the page reply from the subscribe reply by the URL it answers. A tap
 * on a row's tev_look either posts a subscription, whose reply marks that row subscribed, or
 * fetches the live room and hands it to PolyvLoginUtils with the logged-in user's mobile and
 * nickname.
 */
package com.cysarix.onlineschool.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.model.PagingModel;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseActivity;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.jiangjun.library.widget.EmptyViewUtils;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.home.adapter.HomeLiveAdapter;
import com.cysarix.onlineschool.ui.home.model.GetLiveUrl;
import com.cysarix.onlineschool.ui.home.model.HomeLiveBean;
import com.cysarix.onlineschool.utils.PolyvLoginUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every live lesson, a page at a time. A row opens its details; tev_look subscribes to a coming
 * lesson or enters a running one.
 */
public class LiveListActivity extends BaseActivity implements BaseContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    private HomeLiveAdapter adapter;
    private BasePresenter basePresenter;
    /**
     * Next page to request. It starts at 1 and grows by one after every list reply, empty or not,
     * so only the first reply replaces the list.
     */
    private int pageNo = 1;
    /**
     * The row last tapped on tev_look and its position. onSuccess reads them when the subscribe
     * reply arrives, so only the most recently tapped row is marked and redrawn.
     */
    private HomeLiveBean homeLiveBean;
    private int livePosition;

    public static void setTartActivity(Context context) {
        context.startActivity(new Intent(context, LiveListActivity.class));
    }

    @Override
    protected boolean isShowTitleView() {
        commonTitleView.setTitle("直播列表");
        return true;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        basePresenter = new BasePresenter(this);
        RecyclerView recyclerView = findViewById(R.id.my_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new HomeLiveAdapter(R.layout.item_homefragment_live1, new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // A row tap opens the details with the lesson id and its dictVideoParentId.
        adapter.setOnItemClickListener((quickAdapter, view, position) ->
                LiveDetailsActivity.setTartActivity(mContext, adapter.getItem(position).getId(), adapter.getItem(position).getDictVideoParentId()));
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            homeLiveBean = adapter.getItem(position);
            livePosition = position;
            // Example: liveStatus 0 with subscribeStatus 1 posts a subscription. Status 0 with
            // subscribeStatus 0 (already subscribed) and status 2 (ended) fall through both
            // branches, and nothing happens.
            if (homeLiveBean.getLiveStatus() == 0 && homeLiveBean.getSubscribeStatus() == 1) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("liveId", homeLiveBean.getId());
                basePresenter.getPostData(mContext, BaseUrl.userLiveSubscribe, map, true);
            } else if (homeLiveBean.getLiveStatus() == 1 || homeLiveBean.getLiveStatus() == 3) {
                getLiveUrl(homeLiveBean.getId());
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        getData();
    }

    /**
     * The page number is sent as a string and advanced only in onSuccess, so a failed request
     * leaves it unchanged and the retry asks for the same page.
     */
    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        basePresenter.getPostData(mContext, BaseUrl.findOfficeLivePageList, map, false);
    }

    private void getLiveUrl(String liveId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("liveId", liveId);
        // On success the returned LiveInfoBean goes to PolyvLoginUtils with the current user's
        // mobile and nickname. On error only a toast is shown.
        NovateUtils.getInstance().Post(mContext, BaseUrl.getLiveUrl, map, true, new NovateUtils.setRequestReturn<GetLiveUrl>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(GetLiveUrl getLiveUrl) {
                PolyvLoginUtils.requestLiveStatus(LiveListActivity.this, UserConfig.getUser().getMobile(),
                        UserConfig.getUser().getNickName(), getLiveUrl.getData());
            }
        });
    }

    @Override
    public void onSuccess(String url, Object data) {
        // Both requests go through one presenter, so the URL is what separates the page reply from
        // the subscribe reply.
        if (BaseUrl.findOfficeLivePageList.equals(url)) {
            Gson gson = new Gson();
            // The reply arrives as an untyped Object, so it is written back to JSON and parsed as
            // PagingModel. Its datas are then parsed again through a TypeToken, because the list's
            // element type is erased at runtime.
            PagingModel pagingModel = gson.fromJson(gson.toJson(data), PagingModel.class);
            List<HomeLiveBean> list = gson.fromJson(gson.toJson(pagingModel.getDatas()), new TypeToken<List<HomeLiveBean>>() {
            }.getType());
            // Trace: a first reply with 10 rows replaces the data, sets the empty view and makes
            // pageNo 2. A later reply with 0 rows adds nothing, calls loadMoreEnd to stop further
            // loading, and still makes pageNo 3.
            if (pageNo == 1) {
                adapter.setNewData(list);
                adapter.setEmptyView(EmptyViewUtils.getEmptyView(mContext, "暂无直播", -1));
            } else if (Validate.isNotEmpty(list)) {
                adapter.addData(list);
            }
            if (Validate.isNotEmpty(list)) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
            pageNo++;
        } else if (BaseUrl.userLiveSubscribe.equals(url)) {
            // Sets the stored row to subscribed (0), so convert relabels its button when the row
            // is redrawn.
            homeLiveBean.setSubscribeStatus(0);
            adapter.notifyItemChanged(livePosition);
        }
    }

    @Override
    public void onFail(String msg) {
        // Only a pending load-more is marked failed, which lets the footer offer a retry. Other
        // failures, such as a failed subscription, change nothing here.
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.recyclerview;
    }
}
