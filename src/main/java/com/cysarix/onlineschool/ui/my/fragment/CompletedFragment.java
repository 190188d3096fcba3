/*
 * Shows a pull-to-refresh list of the user's orders, requested with order type "4". init creates
 * the presenter, list and adapter, and loadData sends the request through that presenter, so init
 * has to run first. The presenter answers through onSuccess or onFail. onSuccess turns the reply
 * into order entries, hands them to the adapter and switches the empty-state layout on or off. A
 * swipe just calls loadData again.
 */
package com.cysarix.onlineschool.ui.my.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseLazyLoadFragment;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.my.adaper.OrderListAdapter;
import com.cysarix.onlineschool.ui.my.model.FindMyOrder;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * desc   : 已完成
 */
public class CompletedFragment extends BaseLazyLoadFragment implements BaseContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.my_recyclerView)
    RecyclerView myRecyclerView;
    //无订单
    @BindView(R.id.lay_noorder)
    LinearLayout layNoorder;
    /**
     * Created in init and fed from onSuccess. Each reply replaces its data rather than adding to
     * it.
     */
    OrderListAdapter orderListAdapter;
    /**
     * Sends requests and calls back this fragment's onSuccess and onFail. It is null until init
     * runs.
     */
    BasePresenter basePresenter;
    @BindView(R.id.swipe_view)
    SwipeRefreshLayout swipeView;

    @Override
    protected int setLayoutId() {
        return R.layout.recyclerview_refresh;
    }

    public static CompletedFragment getInstance() {
        return new CompletedFragment();
    }

    @Override
    protected void loadData() {
        // Every call sends the same fixed parameters, so a refresh reloads the whole list rather
        // than a further page.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderType", "4");
        basePresenter.getPostData(getContext(), "api/order/findMyOrder", params, false);

    }

    @Override
    protected void init() {
        basePresenter = new BasePresenter(this);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        orderListAdapter = new OrderListAdapter();
        myRecyclerView.setAdapter(orderListAdapter);
        swipeView.setOnRefreshListener(this);
    }

    @Override
    public void onSuccess(String tag, Object object) {
        // Ends the spinner whether this reply came from a swipe or from the first lazy load.
        if (swipeView.isRefreshing()) {
            swipeView.setRefreshing(false);
        }
        if (object != null) {
            // The presenter passes back an object whose shape is only known at runtime, so it is
            // written back to JSON and read again as a typed list. For example, a reply of []
            // gives json "[]" and an empty list.
            String json = new Gson().toJson(object);
            Type type1 = new TypeToken<List<FindMyOrder.DataBean>>() {
            }.getType();
            List<FindMyOrder.DataBean> findMyOrders = new Gson().fromJson(json, type1);
            // Either test marks the result as empty. The adapter still gets the empty list, so
            // rows from an earlier load are cleared.
            if ("[]".equals(json) || findMyOrders.size() == 0) {
                layNoorder.setVisibility(View.VISIBLE);
                orderListAdapter.setNewData(findMyOrders);
            } else {
                layNoorder.setVisibility(View.GONE);
                orderListAdapter.setNewData(findMyOrders);
            }
        } else {
            // On a null reply only the empty-state layout is shown. The adapter keeps whatever
            // rows it held before.
            layNoorder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFail(String message) {
        // Only the spinner is reset. The list and the empty-state layout keep what the last
        // successful load showed.
        swipeView.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        loadData();
    }
}
