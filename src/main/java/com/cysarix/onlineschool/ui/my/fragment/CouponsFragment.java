/*
 * Lists the user's coupons of one category, chosen by the integer label given to newInstance. init
 * reads the label, sets up the list and posts the label as the type parameter to the coupon-list
 * endpoint. onSuccess reads the reply into coupon beans, replaces the adapter's data and switches
 * the empty-state layout. The inner adapter reads the fragment's label to style each row.
 * loadData, onRefresh and onFail do nothing, so the request goes out once per init.
 */
package com.cysarix.onlineschool.ui.my.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseLazyLoadFragment;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.home.model.OfficeCouponListBean;
import com.cysarix.onlineschool.ui.my.model.CouponsInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 优惠券
 */
public class CouponsFragment extends BaseLazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener, BaseContract.View {

    @BindView(R.id.tev_nocontent)
    TextView tevNocontent;
    @BindView(R.id.lay_noorder)
    LinearLayout layNoorder;
    @BindView(R.id.my_recyclerView)
    RecyclerView myRecyclerView;
    /**
     * Read from the arguments in init. It drives both the request type and how CouponsAdapter
     * styles each row.
     */
    int label;
    CouponsAdapter adapter;
    List<OfficeCouponListBean> officeCouponListBeans;
    List<CouponsInfo> couponsInfos = new ArrayList<>();
    BasePresenter basePresenter;

    /**
     * The label goes into the arguments Bundle, where Android keeps it if the fragment is
     * recreated.
     */
    public static CouponsFragment newInstance(int i) {
        Bundle args = new Bundle();
        args.putInt("label", i);
        CouponsFragment fragment = new CouponsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init() {
        basePresenter = new BasePresenter(this);
        // getArguments returns null for a fragment not built through newInstance, so init depends
        // on that factory.
        label = getArguments().getInt("label");
        tevNocontent.setText("暂无内容");
        // The list starts visible and the placeholder hidden until the reply decides which to
        // show.
        layNoorder.setVisibility(View.GONE);
        myRecyclerView.setVisibility(View.VISIBLE);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CouponsAdapter(R.layout.item_coupons, new ArrayList<>());
        myRecyclerView.setAdapter(adapter);

        HashMap<String, Object> params = new HashMap<>();
        // The label is sent as text, so label 2 is sent as type "2".
        params.put("type", String.valueOf(label));
        basePresenter.getPostData(mContext, BaseUrl.findUserCouponList, params, false);


    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onRefresh() {

    }


    @Override
    public void onSuccess(String tag, Object object) {
        String json = new Gson().toJson(object);
        // Replies for any other tag are ignored.
        if (BaseUrl.findUserCouponList.equals(tag)) {
            Type type1 = new TypeToken<List<OfficeCouponListBean>>() {
            }.getType();
            // The reply is written back to JSON and read again as a typed list of coupon beans.
            officeCouponListBeans = new Gson().fromJson(json, type1);
            // replaceData swaps in the whole list, so a later reply overwrites earlier rows.
            adapter.replaceData(officeCouponListBeans);
            if (officeCouponListBeans.size() == 0) {
                layNoorder.setVisibility(View.VISIBLE);
            } else {
                layNoorder.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void onFail(String message) {

    }

    /**
     * Inner, not static, so convert can read the enclosing fragment's label.
     */
    public class CouponsAdapter extends BaseQuickAdapter<OfficeCouponListBean, BaseViewHolder> {

        public CouponsAdapter(int layoutResId, List<OfficeCouponListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OfficeCouponListBean info) {
            helper.setText(R.id.tev_name, info.getTitle());
            // Start and end are shown as the bean returns them, joined by a dash.
            helper.setText(R.id.tev_time, "使用时间：" + info.getUseTimeStart() + "-" + info.getUseTimeEnd());
            helper.setText(R.id.tev_money, String.valueOf(info.getCouponMoney()));

            // Label 1 keeps the item layout's default look. Label 2 only changes the state image.
            // Label 3 greys the texts and the divider and changes the image. Any other value also
            // keeps the default look.
            if (label == 1) {
            } else if (label == 2) {
                helper.setImageResource(R.id.img_state, R.drawable.yhq_ysy);
            } else if (label == 3) {
                helper.setTextColor(R.id.tev_ss, mContext.getResources().getColor(R.color.color_9EA7B5));
                helper.setTextColor(R.id.tev_money, mContext.getResources().getColor(R.color.color_9EA7B5));
                helper.setTextColor(R.id.tev_name, mContext.getResources().getColor(R.color.color_9EA7B5));
                helper.setBackgroundColor(R.id.tev_line, mContext.getResources().getColor(R.color.color_9EA7B5));
                helper.setImageResource(R.id.img_state, R.drawable.yhq_ygq);
            }

        }
    }

}
