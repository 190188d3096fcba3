/*
 * Lists coupons through a presenter. initData requests the list, and onSuccess tells the two
 * replies apart by the url they answer. The row button posts a receive request, and when that
 * succeeds initData simply runs again. The list reply is serialised to JSON and parsed back into
 * OfficeCouponListBean objects, and the empty view is set after each load.
 */
package com.cysarix.onlineschool.ui.home.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseActivity;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.widget.EmptyViewUtils;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.home.model.OfficeCouponListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The coupons on offer; tev_receive takes one, and the list reloads to mark it taken.
 */
public class GetCouponsActivity extends BaseActivity implements BaseContract.View {
    private BasePresenter basePresenter;
    private Adapter adapter;

    @Override
    protected boolean isShowTitleView() {
        commonTitleView.setTitle("领取优惠券");
        return true;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        basePresenter = new BasePresenter(this);
        RecyclerView recyclerView = findViewById(R.id.my_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new Adapter(R.layout.item_getcoupons, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            // The child listener fires only for tev_receive, the one view registered in convert; a
            // row whose isReceive is 1 ignores the tap, and any other value sends a request.
            if (adapter.getItem(position).getIsReceive() == 1) return;
            HashMap<String, Object> map = new HashMap<>();
            map.put("couponId", adapter.getItem(position).getId());
            basePresenter.getPostData(mContext, BaseUrl.receiveCoupon, map, true);
        });
    }

    @Override
    protected void initData() {
        basePresenter.getPostData(mContext, BaseUrl.findOfficeCouponList, new HashMap<>(), true);
    }

    @Override
    public void onSuccess(String url, Object data) {
        if (BaseUrl.findOfficeCouponList.equals(url)) {
            // data arrives untyped, so it is serialised and parsed back with a TypeToken to get
            // typed items; a null data becomes a null list, which setNewData treats as empty.
            List<OfficeCouponListBean> list = new Gson().fromJson(new Gson().toJson(data), new TypeToken<List<OfficeCouponListBean>>() {
            }.getType());
            adapter.setNewData(list);
            adapter.setEmptyView(EmptyViewUtils.getEmptyView(mContext, "暂无优惠券", -1));
        } else if (BaseUrl.receiveCoupon.equals(url)) {
            ToastUtils.Toast(mContext, "领取成功");
            // The whole list is fetched again instead of one row being changed, so the received
            // label comes from the server.
            initData();
        }
    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    protected int setLayoutRes() {
        return R.layout.recyclerview;
    }

    public class Adapter extends BaseQuickAdapter<OfficeCouponListBean, BaseViewHolder> {

        public Adapter(int layoutResId, List<OfficeCouponListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OfficeCouponListBean item) {
            helper.setText(R.id.tev_money, String.valueOf(item.getCouponMoney()));
            helper.setText(R.id.tev_name, item.getTitle());
            helper.setText(R.id.tev_time, "使用时间：" + item.getUseTimeStart() + "-" + item.getUseTimeEnd());
            // Registering tev_receive here is what sends its taps to the child listener set in
            // findViews; the label alone shows whether the coupon was received.
            helper.setText(R.id.tev_receive, item.getIsReceive() == 1 ? "已领取" : "领取");
            helper.addOnClickListener(R.id.tev_receive);
        }
    }
}
