/*
 * Lists exam news for a pair of category ids, with pull-to-refresh and load-more paging. Each
 * request sends the current page number. The reply goes to EmptyViewUtils.changeRefreshState,
 * which updates the list, the refresh spinner and the load-more footer, and returns the page
 * number the next request uses. A pull first sets page back to 1, while a load-more request sends
 * page as it stands. Tapping a news item opens its description page in HomeWebActivity.
 */
package com.cysarix.onlineschool.ui.curriculum.fragment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.ui.base.BaseLazyLoadFragment;
import com.jiangjun.library.utils.Validate;
import com.jiangjun.library.widget.EmptyViewUtils;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.curriculum.adapter.ExaminationInformationAdapter;
import com.cysarix.onlineschool.ui.curriculum.model.FindHomeLatestNewsPage;
import com.cysarix.onlineschool.ui.login.HomeWebActivity;

import java.util.HashMap;

/**
 * The "latest news" tab of an old-type course: exam news of its categories, paged by 10; a tap
 * opens the news page.
 */
public class ExaminationInformationFragment extends BaseLazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private String oneClassifyId;
    private String twoClassifyId;
    private SwipeRefreshLayout swipeView;
    private ExaminationInformationAdapter adapter;
    /**
     * The page to request next, starting at 1.
     */
    private int page = 1;

    public ExaminationInformationFragment() {
    }

    public ExaminationInformationFragment(String oneClassifyId, String twoClassifyId) {
        this.oneClassifyId = oneClassifyId;
        this.twoClassifyId = twoClassifyId;
    }

    public static Fragment getInstance(String oneClassifyId, String twoClassifyId) {
        return new ExaminationInformationFragment(oneClassifyId, twoClassifyId);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.recyclerview_refresh;
    }

    @Override
    protected void init() {
        // The views and adapter are built only once; a later init call reuses them.
        if (adapter != null) {
            return;
        }
        swipeView = (SwipeRefreshLayout) findViewById(R.id.swipe_view);
        swipeView.setOnRefreshListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.my_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ExaminationInformationAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener((a, view, position) -> HomeWebActivity.startActivity(mContext,
                new HomeWebActivity.WebBean("1", "最新资讯", NovateUtils.Url + BaseUrl.findLatestNewsDescriptionH5 + adapter.getItem(position).getId())));
        findHomeLatestNewsPage();
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onRefresh() {
        // Back to the first page, so the refresh requests the list from its start.
        page = 1;
        findHomeLatestNewsPage();
    }

    @Override
    public void onLoadMoreRequested() {
        findHomeLatestNewsPage();
    }

    private void findHomeLatestNewsPage() {
        HashMap<String, Object> map = new HashMap<>();
        // The page number is sent as a string, for example "2".
        map.put("pageNo", Integer.toString(page));
        map.put("oneClassifyId", Validate.isEmptyReturnStr(oneClassifyId));
        map.put("twoClassifyId", Validate.isEmptyReturnStr(twoClassifyId));
        NovateUtils.getInstance().Post(mContext, BaseUrl.findHomeLatestNewsPage, map, false, new NovateUtils.setRequestReturn<FindHomeLatestNewsPage>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // On failure the spinner stops and the load-more footer shows as failed. page
                // keeps its value, so a retry asks for the same page.
                swipeView.setRefreshing(false);
                adapter.loadMoreFail();
            }

            @Override
            public void onSuccee(FindHomeLatestNewsPage news) {
                page = EmptyViewUtils.changeRefreshState(adapter, swipeView, page, news.getData().getDatas(), 10, 1);
                // Set after each successful reply; the empty view shows only while the list has no
                // rows.
                adapter.setEmptyView(EmptyViewUtils.getEmptyView(mContext, "暂无相关信息", -1));
            }
        });
    }
}
