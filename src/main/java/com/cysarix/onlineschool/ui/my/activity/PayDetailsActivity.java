/*
 * Shows an order for payment and drives three server calls through one presenter: binding a
 * coupon, paying and cancelling. findViews reads the order from the launching intent, seeds the
 * coupon state (userCouponId, couponMoney) from it and draws the prices through showPrice. Picking
 * a coupon opens SelectCouponActivity for a result, and onActivityResult then posts the binding.
 * The local coupon state and the price change only once onSuccess confirms that binding. A
 * successful pay hands over to PayQRCodeActivity and a successful cancel posts an order-update
 * event on EventBus; both then close this screen.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseActivity;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.GlideUtils;
import com.jiangjun.library.utils.StringUtil;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.home.model.OfficeCouponListBean;
import com.cysarix.onlineschool.ui.my.model.PayOrderBean;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Order payment: the order, its coupon (chosen in SelectCouponActivity and bound to the order),
 * the price to pay and the pay method; paying opens the QR code of PayQRCodeActivity. Mode "1" is
 * a pending order from the order list, which can also be cancelled; mode "2" a new order.
 */
public class PayDetailsActivity extends BaseActivity implements BaseContract.View, View.OnClickListener {
    /**
     * Request code that ties the coupon picker's answer back to onActivityResult.
     */
    private static final int COUPON = 101;
    /**
     * Order passed in through the "data" extra; every request and label here reads its order
     * number or prices.
     */
    PayOrderBean.DataBean data;
    BasePresenter basePresenter;
    /**
     * Last coupon returned by the picker, sent back to it as the "info" extra; null until a pick
     * comes back.
     */
    OfficeCouponListBean coupon;
    /**
     * Coupon id bound to the order; when it is empty, couponMoney is forced to 0 and the coupon
     * label offers a choice instead.
     */
    String userCouponId;
    float couponMoney;
    TextView tevCoupon;
    TextView tevRealPrice;
    RadioGroup radioGroupPay;

    /**
     * Type "1" shows the cancel button, and any other value, including null, hides it. The order
     * is read back with getSerializableExtra, so it travels as a Serializable extra.
     */
    public static void startActivity(Context context, PayOrderBean.DataBean data, String type) {
        Intent intent = new Intent(context, PayDetailsActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_pay_details;
    }

    @Override
    protected boolean isShowTitleView() {
        commonTitleView.setLeftString("确认订单");
        return true;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        basePresenter = new BasePresenter(this);
        data = (PayOrderBean.DataBean) getIntent().getSerializableExtra("data");
        GlideUtils.loadRoundIMG(mContext, (ImageView) findViewById(R.id.img_classicon), data.getAppHomePicUrl(), 5);
        ((TextView) findViewById(R.id.tev_classname)).setText(data.getClassName());
        ((TextView) findViewById(R.id.tev_orderno)).setText("订单号：" + data.getOrderNo());
        ((TextView) findViewById(R.id.tev_price)).setText("¥" + data.getSalePresentPrice());
        TextView original = findViewById(R.id.tev_original_price);
        // A missing original price leaves the label empty instead of showing a bare currency sign.
        original.setText(Validate.isEmpty(data.getSaleOriginalPrice()) ? "" : "¥" + data.getSaleOriginalPrice());
        // The strike-through paint flag crosses the old price out.
        original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tevCoupon = findViewById(R.id.tev_coupon);
        tevRealPrice = findViewById(R.id.tev_realprice);
        radioGroupPay = findViewById(R.id.radioGroup_pay);
        findViewById(R.id.lay_coupon).setOnClickListener(this);
        findViewById(R.id.tev_pay).setOnClickListener(this);
        View cancel = findViewById(R.id.tev_cancel);
        // Comparing from the literal keeps a missing type from throwing and simply hides the
        // button.
        cancel.setVisibility("1".equals(getIntent().getStringExtra("type")) ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(this);
        // A pending order keeps the coupon bound to it before.
        userCouponId = data.getUserCouponId();
        // The order's couponMoney counts only when a coupon id is also present; otherwise the full
        // present price is shown.
        couponMoney = Validate.isEmpty(userCouponId) ? 0 : data.getCouponMoney();
        showPrice();
    }

    @Override
    protected void initData() {
    }

    /**
     * Redraws both labels from userCouponId and couponMoney. For example, a present price of "99"
     * with couponMoney 10 gives 89.0, which goes through StringUtil.getIsInteger before display.
     * Float.parseFloat throws if the present price is not a number.
     */
    private void showPrice() {
        tevCoupon.setText(Validate.isEmpty(userCouponId) ? "选择优惠券" : "-¥" + StringUtil.getIsInteger(String.valueOf(couponMoney)));
        tevRealPrice.setText("¥" + StringUtil.getIsInteger(String.valueOf(Float.parseFloat(data.getSalePresentPrice()) - couponMoney)));
    }

    @Override
    public void onClick(View v) {
        // When the helper reports a fast repeat on this id, the tap is dropped, so no second
        // request goes out.
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        // Every action here targets the order by orderNo, so the map is filled before the switch.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", data.getOrderNo());
        switch (v.getId()) {
            case R.id.lay_coupon:
                Intent intent = new Intent(mContext, SelectCouponActivity.class);
                intent.putExtra("info", coupon);
                intent.putExtra("orderNo", data.getOrderNo());
                intent.putExtra("salePresentPrice", data.getSalePresentPrice());
                // The picker gets the current coupon, the order number and the present price; its
                // answer arrives in onActivityResult under COUPON.
                startActivityForResult(intent, COUPON);
                overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.tev_pay:
                // A checked radio_wx sends payMethod "2"; any other state, including nothing
                // checked, sends "1".
                map.put("payMethod", radioGroupPay.getCheckedRadioButtonId() == R.id.radio_wx ? "2" : "1");
                basePresenter.getPostData(mContext, BaseUrl.pay, map, true);
                break;
            case R.id.tev_cancel:
                basePresenter.getPostData(mContext, BaseUrl.cancelOrder, map, true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_OK leaves the coupon and the price as they were.
        if (requestCode == COUPON && resultCode == Activity.RESULT_OK) {
            // An empty coupon means "no coupon".
            coupon = (OfficeCouponListBean) intent.getSerializableExtra("couponsInfo");
            HashMap<String, Object> map = new HashMap<>();
            map.put("orderNo", data.getOrderNo());
            // The id goes through Validate.isEmptyReturnStr, so the request is posted even for an
            // empty choice.
            map.put("userCouponId", Validate.isEmptyReturnStr(coupon.getId()));
            // No local state changes here; onSuccess applies the coupon only after the server
            // accepts the binding.
            basePresenter.getPostData(mContext, BaseUrl.userCouponBindOrder, map, true);
        }
    }

    @Override
    public void onSuccess(String url, Object o) {
        if (BaseUrl.userCouponBindOrder.equals(url)) {
            // Uses the coupon kept in the field by onActivityResult; an empty id sets the discount
            // back to 0.
            userCouponId = coupon.getId();
            couponMoney = Validate.isEmpty(userCouponId) ? 0 : coupon.getCouponMoney();
            showPrice();
        } else if (BaseUrl.pay.equals(url)) {
            // The reply holds the address of the QR code to pay with.
            Map<?, ?> reply = (Map<?, ?>) o;
            // The reply's own payMethod is forwarded, not the radio choice; String.valueOf turns a
            // missing key into the text "null".
            PayQRCodeActivity.startActivity(mContext, String.valueOf(reply.get("url")), data.getOrderNo(), String.valueOf(reply.get("payMethod")));
            finish();
        } else if (BaseUrl.cancelOrder.equals(url)) {
            ToastUtils.Toast(mContext, "订单已取消");
            // Tells EventBus subscribers of UPDATE_order_DATA that the order changed before this
            // screen closes.
            EventBus.getDefault().post(new EventMessage(EventKeys.UPDATE_order_DATA, null));
            finish();
        }
    }

    @Override
    public void onFail(String msg) {
        // Every failed call, whatever its url, only shows the message; the state and the screen
        // stay as they were.
        ToastUtils.Toast(mContext, msg);
    }
}
