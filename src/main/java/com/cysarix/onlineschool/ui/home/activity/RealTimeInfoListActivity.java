/*
 * Lists the latest news page by page and opens a tapped article in HomeWebActivity. initData and
 * onLoadMoreRequested both call getData, which posts the current pageNo through NovateUtils and
 * handles the typed reply itself. The first page replaces the list, and later pages are appended.
 * The inner Adapter fills each row with the title and time.
 */
package com.cysarix.onlineschool.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.ui.base.BaseActivity;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.jiangjun.library.widget.EmptyViewUtils;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.curriculum.model.FindHomeLatestNewsPage;
import com.cysarix.onlineschool.ui.login.HomeWebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The latest exam news, a page at a time; a row opens the article.
 */
public class RealTimeInfoListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private Adapter adapter;
    /**
     * Page to request next. It rises by one only after a successful reply, so a failed request is
     * retried with the same number.
     */
    private int pageNo = 1;

    public static void setTartActivity(Context context) {
        context.startActivity(new Intent(context, RealTimeInfoListActivity.class));
    }

    @Override
    protected boolean isShowTitleView() {
        commonTitleView.setTitle("实时资讯");
        return true;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        RecyclerView recyclerView = findViewById(R.id.my_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new Adapter(R.layout.item_realtimeinfo, new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            FindHomeLatestNewsPage.DataBean.DatasBean item = adapter.getItem(position);
            // The article address is NovateUtils.Url, then the H5 path, then the item id, joined
            // with no separator added here. The news title is passed along for the web page.
            HomeWebActivity.startActivity(mContext, new HomeWebActivity.WebBean("1", item.getNewsTitle(),
                    NovateUtils.Url + BaseUrl.findLatestNewsDescriptionH5 + item.getId()));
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

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        NovateUtils.getInstance().Post(mContext, BaseUrl.findHomeLatestNewsPage, map, false, new NovateUtils.setRequestReturn<FindHomeLatestNewsPage>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Besides the toast, loadMoreFail lets the footer offer a retry of the same page.
                ToastUtils.Toast(mContext, e.getMessage());
                adapter.loadMoreFail();
            }

            @Override
            public void onSuccee(FindHomeLatestNewsPage response) {
                List<FindHomeLatestNewsPage.DataBean.DatasBean> list = response.getData().getDatas();
                // Page 1 replaces the data even when it is empty and shows the empty view. Later
                // pages are appended only when non-empty.
                if (pageNo == 1) {
                    adapter.setNewData(list);
                    adapter.setEmptyView(EmptyViewUtils.getEmptyView(mContext, "暂无资讯", -1));
                } else if (Validate.isNotEmpty(list)) {
                    adapter.addData(list);
                }
                // An empty page calls loadMoreEnd and stops further requests. Any non-empty page,
                // however short, leaves loading open for one more request.
                if (Validate.isNotEmpty(list)) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
                pageNo++;
            }
        });
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.recyclerview;
    }

    /**
     * Binds title and time text only. Rows register no child clicks, so taps reach the item
     * listener set in findViews.
     */
    public class Adapter extends BaseQuickAdapter<FindHomeLatestNewsPage.DataBean.DatasBean, BaseViewHolder> {

        public Adapter(int layoutResId, List<FindHomeLatestNewsPage.DataBean.DatasBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FindHomeLatestNewsPage.DataBean.DatasBean item) {
            helper.setText(R.id.tev_title, item.getNewsTitle());
            helper.setText(R.id.tev_time, item.getStrInTime());
        }
    }
}
