/*
 * Bottom panel for picking a coupon for an order, or choosing none. init reads the preset coupon,
 * order number and sale price from the intent and requests findMaxUserCouponList for that order.
 * onSuccess fills the list and preselects a coupon. info holds the current pick: a list checkbox
 * sets it to that coupon and unchecks checkbox_wx, while checking checkbox_wx clears the highlight
 * and sets info to an empty bean. tv_complete returns info as "couponsInfo" with RESULT_OK, then
 * closes.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.utils.Validate;
import com.kproduce.roundcorners.RoundTextView;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.home.model.OfficeCouponListBean;
import com.cysarix.onlineschool.ui.my.adaper.SelectCouponAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择优惠卷
 */
public class SelectCouponActivity extends Activity implements BaseContract.View {
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.rey_coupon)
    RecyclerView reyCoupon;
    @BindView(R.id.checkbox_wx)
    CheckBox checkboxWx;
    @BindView(R.id.tv_complete)
    RoundTextView tvComplete;


    BasePresenter basePresenter;
    SelectCouponAdapter adapter;
    List<OfficeCouponListBean> officeCouponListBeans = new ArrayList<>();

    /**
     * Starts as the coupon passed in, if any. onSuccess swaps it for the matching list item, so
     * later reads use the server's data.
     */
    OfficeCouponListBean info;
    String orderNo;
    String salePresentPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectcoupon);
        ButterKnife.bind(this);
        init();
    }


    public void init() {
        basePresenter = new BasePresenter(this);
        info = (OfficeCouponListBean) getIntent().getSerializableExtra("info");
        orderNo = getIntent().getStringExtra("orderNo");
        salePresentPrice = getIntent().getStringExtra("salePresentPrice");
        getData();
        Window window = getWindow();
        float height = getResources().getDisplayMetrics().density;
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        reyCoupon.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectCouponAdapter(R.layout.item_selectcoupon, new ArrayList<OfficeCouponListBean>(), salePresentPrice);
        reyCoupon.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.checkbox) {
                    // Indexes into officeCouponListBeans, which onSuccess sets to the same list it
                    // gives to replaceData, so the positions line up.
                    info = officeCouponListBeans.get(position);
                    SelectCouponActivity.this.adapter.setItem(position);
                    // Picking a coupon unchecks the no-coupon box. The box's listener ignores
                    // unchecking, so info stays on this coupon.
                    checkboxWx.setChecked(false);
                }
            }
        });
        checkboxWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // -1 clears the highlight in the list. info becomes an empty bean rather than
                    // null.
                    SelectCouponActivity.this.adapter.setItem(-1);
                    info = new OfficeCouponListBean();
                }
            }
        });
    }

    public void getData() {
        Map<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("orderNo", orderNo);
        basePresenter.getPostData(this, BaseUrl.findMaxUserCouponList, hashMap, false);
    }

    @Override

    public void onSuccess(String service, Object Obj) {
        // Obj is untyped, so it is serialized to JSON and parsed back with a TypeToken into
        // List<OfficeCouponListBean>.
        Gson gson = new Gson();
        String json = gson.toJson(Obj);
        if (BaseUrl.findMaxUserCouponList.equals(service)) {
            Type type = new TypeToken<List<OfficeCouponListBean>>() {
            }.getType();
            officeCouponListBeans = gson.fromJson(json, type);
            adapter.replaceData(officeCouponListBeans);
            // A coupon passed in with an id is reselected by that id. If no item matches, nothing
            // is highlighted and info keeps the passed-in bean.
            if (!Validate.isEmptyOrStrEmpty(info) && !Validate.isEmpty(info.getId())) {
                for (int i = 0; i < officeCouponListBeans.size(); i++) {
                    if (info.getId().equals(officeCouponListBeans.get(i).getId())) {
                        adapter.setItem(i);
                        info = officeCouponListBeans.get(i);
                        break;
                    }
                }

            } else if(adapter.getData().size()>0){
                // With no preset, the first coupon whose couponMoney is strictly below the sale
                // price is chosen. For example, with price "100" and amounts 120, 50, 30, the 120
                // is skipped and the 50 at index 1 is selected. If none qualify, nothing is
                // selected and info stays as it was.
                for (int i = 0; i < officeCouponListBeans.size(); i++) {
                    if (Float.parseFloat(salePresentPrice) > adapter.getData().get(i).getCouponMoney()) {
                        adapter.setItem(i);
                        info = officeCouponListBeans.get(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onFail(String ret) {

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_close);
    }

    @OnClick({R.id.img_close, R.id.checkbox_wx, R.id.tv_complete})
    public void onViewClicked(View view) {
        // checkbox_wx has no case here, so its click does nothing in this method; its change
        // listener in init does the work.
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_complete:
                // If info counts as empty by Validate's check, no result is set and the caller
                // gets Android's default RESULT_CANCELED. The panel closes either way.
                if(!Validate.isEmptyOrStrEmpty(info)){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("couponsInfo", info);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
        }
    }

}
