/*
 * Shows the user's orders as four tabs, each one a fragment in a ViewPager, and also sets up a
 * RecyclerView whose pay button looks up an unpaid order again. Tapping item_pay takes that row's
 * orderNo and posts it to api/order/findWaitPayOrder. On success the activity opens
 * PayDetailsActivity with the returned data; on failure it shows the error message as a toast. The
 * base class supplies the layout and title through its hooks, and findViews does all of the
 * wiring.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.ui.adapter.FindAdapter;
import com.jiangjun.library.ui.base.BaseActivity;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.ToastUtils;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.my.adaper.OrderListAdapter;
import com.cysarix.onlineschool.ui.my.fragment.CancelledFragment;
import com.cysarix.onlineschool.ui.my.fragment.CompletedFragment;
import com.cysarix.onlineschool.ui.my.fragment.UnconfirmedFragment;
import com.cysarix.onlineschool.ui.my.fragment.UnpaidFragment;
import com.cysarix.onlineschool.ui.my.model.FindMyOrder;
import com.cysarix.onlineschool.ui.my.model.PayOrderBean;
import com.cysarix.onlineschool.utils.RangerEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderListActivity extends BaseActivity {


    private RecyclerView recyclerView;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private OrderListAdapter adapter;

    /**
     * fragmentList and titleList are parallel lists: the title at index i labels the fragment at
     * index i, so the order of the add calls below defines the tabs.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    @Override
    protected boolean isShowTitleView() {
        // Sets the title text as a side effect and returns true so the base class shows the title
        // bar.
        commonTitleView.setLeftString(R.string.my_order);
        return true;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected int setLayoutRes() {
        // The layout must contain recyclerView, tabLayout and viewPager, because findViews uses
        // all three without null checks.
        return R.layout.activity_order_list;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void findViews(Bundle savedInstanceState) {

        recyclerView = findViewById(R.id.recyclerView);

        tabLayout = findViewById(R.id.tabLayout);
        // MODE_FIXED with GRAVITY_FILL splits the width evenly among the four tabs instead of
        // letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.viewPager);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OrderListAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // When ButtonUtils.isFastDoubleClick reports a repeated tap for this position, the
                // click is dropped and no request is sent.
                if (ButtonUtils.isFastDoubleClick(position)) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.item_pay:
                        // Uses the outer adapter field because the callback's parameter is the raw
                        // BaseQuickAdapter type; the field's getItem returns the typed DataBean.
                        FindMyOrder.DataBean dataBean = OrderListActivity.this.adapter.getItem(position);
                        findWaitPayOrder(dataBean.getOrderNo());
                        break;
                }
            }
        });


        // TabLayout 到边缘
        tabLayout.setOverScrollMode(TabLayout.OVER_SCROLL_NEVER);
        // ViewPager 到边缘
        viewPager.setOverScrollMode(TabLayout.OVER_SCROLL_NEVER);

        // The labels mean unpaid, awaiting confirmation, completed and refund/cancelled, and they
        // line up one-to-one with the fragments added next.
        titleList.add("待支付");
        titleList.add("待确认");
        titleList.add("已完成");
        titleList.add("退款/取消");

        fragmentList.add(UnpaidFragment.getInstance());
        fragmentList.add(UnconfirmedFragment.getInstance());
        fragmentList.add(CompletedFragment.getInstance());
        fragmentList.add(CancelledFragment.getInstance());


        // FindAdapter takes both lists and pairs each fragment with the title at the same index.
        FindAdapter adapter = new FindAdapter(getSupportFragmentManager(), titleList, fragmentList);
        viewPager.setAdapter(adapter);


        // setupWithViewPager builds one tab per pager page and keeps tab selection and swiping in
        // sync, so it must run after the pager adapter is set.
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * 查询待支付的订单
     *
     * @param orderNo
     */
    private void findWaitPayOrder(String orderNo) {
        // The request body carries only the orderNo of the tapped row.
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("orderNo", orderNo);
        // The type argument PayOrderBean tells NovateUtils what to parse the response into.
        NovateUtils.getInstance().Post(mContext, "api/order/findWaitPayOrder", requestMap, true, new NovateUtils.setRequestReturn<PayOrderBean>() {
            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                // Failures only show a toast; the user stays on the order list.
                ToastUtils.Toast(mContext, throwable.getMessage());
            }

            @Override
            public void onSuccee(PayOrderBean model) {

                // Only the data part of the response is forwarded to the payment details screen.
                PayOrderBean.DataBean datas = model.getData();
                PayDetailsActivity.startActivity(mContext, datas, "1");

            }
        });

    }


    /**
     * Static launcher that puts no extras on the intent.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, OrderListActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (RangerEvent.getInstance().getEventBus().isRegistered(this)) {
            RangerEvent.getInstance().getEventBus();
            EventBus.getDefault().unregister(this);
        }
    }
}
