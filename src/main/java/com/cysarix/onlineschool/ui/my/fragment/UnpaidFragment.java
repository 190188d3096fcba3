/*
 * Lists the user's orders of one orderType with pull-to-refresh and opens payment for an order.
 * init creates the presenter, finds the views and registers for EventBus, and every later path
 * relies on those fields. loadData posts findMyOrder through the presenter, whose answer comes
 * back to onSuccess or onFail, both of which stop the refresh spinner. Pull-to-refresh and
 * UPDATE_order_DATA events call loadData again. CancelledFragment and UnconfirmedFragment change
 * only orderType, in instance initializers that run before any of these methods.
 */
package com.cysarix.onlineschool.ui.my.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseLazyLoadFragment;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.my.activity.PayDetailsActivity;
import com.cysarix.onlineschool.ui.my.adaper.OrderListAdapter;
import com.cysarix.onlineschool.ui.my.model.FindMyOrder;
import com.cysarix.onlineschool.ui.my.model.PayOrderBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;

/**
 * desc   : 待支付. The pay button of an order opens its payment (findWaitPayOrder). The list reloads
 * when an order is paid or cancelled (UPDATE_order_DATA).
 */
public class UnpaidFragment extends BaseLazyLoadFragment implements BaseContract.View, SwipeRefreshLayout.OnRefreshListener {
    /**
     * findMyOrder's orderType: "1" unpaid, "2" unconfirmed, "3" refunded/cancelled, "4" completed.
     */
    protected String orderType = "1";
    RecyclerView myRecyclerView;
    LinearLayout layNoorder;
    SwipeRefreshLayout swipeView;
    OrderListAdapter orderListAdapter;
    /**
     * Sends the findMyOrder request; the event handler reloads only once it exists.
     */
    BasePresenter basePresenter;

    public static UnpaidFragment getInstance() {
        return new UnpaidFragment();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.recyclerview_refresh;
    }

    @Override
    protected void init() {
        basePresenter = new BasePresenter(this);
        myRecyclerView = (RecyclerView) findViewById(R.id.my_recyclerView);
        layNoorder = (LinearLayout) findViewById(R.id.lay_noorder);
        swipeView = (SwipeRefreshLayout) findViewById(R.id.swipe_view);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        orderListAdapter = new OrderListAdapter();
        myRecyclerView.setAdapter(orderListAdapter);
        // Only the pay button reacts; a click ButtonUtils.isFastDoubleClick flags for that
        // position is dropped, otherwise the row's orderNo goes to findWaitPayOrder.
        orderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_pay && !ButtonUtils.isFastDoubleClick(position)) {
                findWaitPayOrder(orderListAdapter.getItem(position).getOrderNo());
            }
        });
        swipeView.setOnRefreshListener(this);
        // The check keeps a second init from registering the same subscriber twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderType", orderType);
        // Same call for every subclass; only orderType differs, for example "3" for cancelled
        // orders.
        basePresenter.getPostData(getContext(), "api/order/findMyOrder", params, false);
    }

    private void findWaitPayOrder(String orderNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        // Goes straight through NovateUtils rather than the presenter, so its result never reaches
        // onSuccess; an error only shows as a toast.
        NovateUtils.getInstance().Post(mContext, "api/order/findWaitPayOrder", map, true, new NovateUtils.setRequestReturn<PayOrderBean>() {
            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                ToastUtils.Toast(mContext, throwable.getMessage());
            }

            @Override
            public void onSuccee(PayOrderBean model) {
                PayDetailsActivity.startActivity(mContext, model.getData(), "1");
            }
        });
    }

    @Override
    public void onSuccess(String tag, Object object) {
        swipeView.setRefreshing(false);
        // object arrives untyped, so it is written back to JSON and parsed as a list of
        // FindMyOrder.DataBean.
        List<FindMyOrder.DataBean> orders = new Gson().fromJson(new Gson().toJson(object), new TypeToken<List<FindMyOrder.DataBean>>() {
        }.getType());
        orderListAdapter.setNewData(orders);
        // The no-order view shows when Validate.isNotEmpty reports the list empty, as for a reply
        // of [].
        layNoorder.setVisibility(Validate.isNotEmpty(orders) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFail(String message) {
        swipeView.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage message) {
        // Other events are ignored; loadData needs basePresenter, so nothing loads before init.
        if (message.getKeysEnum() == EventKeys.UPDATE_order_DATA && basePresenter != null) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so a destroyed fragment gets no more events.
        EventBus.getDefault().unregister(this);
    }
}
