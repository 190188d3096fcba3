/*
 * Shows a payment QR code loaded from a URL, together with the order number, and lets the user
 * copy the number, save the image, cancel, or report the order as paid. startActivity packs url,
 * orderNo and payMethod into the intent, and findViews reads them back, wires the four buttons to
 * onClick and calls regToWx. initData loads the image. Saving passes a permission check and then
 * downImg, whose download runs on a new thread and posts its toasts back through runOnUiThread.
 * confirmPay sends the order to the server and, on success, notifies other screens through two
 * event buses before closing.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseActivity;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.GlideUtils;
import com.jiangjun.library.utils.ToastUtils;
import com.tamic.novate.callback.RxFileCallBack;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.constant.AppConstants;
import com.cysarix.onlineschool.utils.RangerEvent;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PayQRCodeActivity extends BaseActivity implements View.OnClickListener {
    private ImageView qr_code;
    private TextView order_num,copy,tev_hint,tv_confirm;
    private TextView saveimg;
    private TextView tv_cancel;
    private String orderNo;
    String payTypeName;
    /**
     * Request code that links the requestPermissions call in onClick to the check in
     * onRequestPermissionsResult.
     */
    private final int PermissionsReturn = 1223;
    private IWXAPI api;
    /**
     * Kept in a field so that onDestroy can unregister the same instance that regToWx registered.
     */
    private BroadcastReceiver wxReceiver;
    /**
     * url serves both as the image that initData shows and as the file that downImg downloads;
     * payMethod is sent back unchanged by confirmPay.
     */
    private String url,payMethod;
    BasePresenter basePresenter;
    @Override
    protected boolean isShowTitleView() {
        // Sets the title text and returns true so the base activity shows its title view.
        commonTitleView.setLeftString("订单支付");
        return true;
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_pay_q_r_code;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        basePresenter = new BasePresenter<>(null);
        order_num = findViewById(R.id.order_num);
        url = getIntent().getStringExtra("url");
        orderNo = getIntent().getStringExtra("orderNo");
        payMethod = getIntent().getStringExtra("payMethod");
        // The constant is on the left of equals, so a missing extra (null) just falls through; "1"
        // and "2" choose the app name that is put into the hint below.
        if ("1".equals(payMethod)){
             payTypeName = "支付宝";
        }else if ("2".equals(payMethod)){
            payTypeName = "微信";

        }
        qr_code = findViewById(R.id.qr_code);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        copy = findViewById(R.id.tev_copy);
        tev_hint = findViewById(R.id.tev_hint);
        saveimg = findViewById(R.id.tev_saveimg);
        // The name is wrapped in a font tag so Html.fromHtml colours it, and the br tag splits the
        // hint over two lines.
        tev_hint.setText(Html.fromHtml("复制订单号，保存二维码，打开" + "<font color='#02A9F1'>"+payTypeName+"</font>" + "扫码支付吧" + "<br/>" + "别忘记备注订单号哦!"));
        order_num.setText(orderNo);
        copy.setOnClickListener(this);
        saveimg.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        // Each call to findViews registers one receiver, and onDestroy unregisters it.
        regToWx();
    }

    @Override
    protected void initData() {
        // Relies on url having already been read from the intent in findViews.
        GlideUtils.loadRoundIMG(mContext, qr_code, url, 0);
    }




    /**
     * Single entry point that stores the three values under the same keys findViews reads.
     */
    public static void startActivity(Context mContext, String url, String orderNo,String payMethod){
        Intent intent = new Intent(mContext, PayQRCodeActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("payMethod", payMethod);
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // A repeated tap on the same view id inside the ButtonUtils debounce window is ignored.
        if (ButtonUtils.isFastDoubleClick(v.getId()))
            return;
        switch (v.getId()) {
            case R.id.tev_copy:
                //获得剪贴板管理器
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the shown text of order_num, which findViews set to orderNo.
                cm.setText(order_num.getText().toString());
                Toast.makeText(mContext,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                break;
            case R.id.tev_saveimg:
                // The download starts at once only if both storage write and camera are already
                // granted; otherwise both are requested and the download continues in
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    downImg(url);
                } else {
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    }, PermissionsReturn);
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                confirmPay();
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PermissionsReturn) {
            // grantResults follows the order of the request in onClick, so its first entry is the
            // camera result; if that one is granted, the download starts.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downImg(url);
            } else {
                Toast.makeText(mContext, "请授予权限！", Toast.LENGTH_SHORT).show();
            }
        }


    }






    //我已支付

    private void confirmPay() {
        // Request body with the two values taken from the launching intent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("payMethod",payMethod);
        NovateUtils.getInstance().Post(mContext, "api/order/confirmPay", params, true, new NovateUtils.setRequestReturn<Object>() {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(Object object) {
                // The sticky post with "6" reaches even subscribers that register later; the
                // default EventBus post of UPDATE_order_DATA reaches listeners that are already
                // registered, and only after both does the screen close.
                RangerEvent.getInstance().getEventBus().postSticky(RangerEvent.RefreshData.obtain("6"));
                ToastUtils.Toast(mContext, "提交成功请耐心等待");
                EventBus.getDefault().post(new EventMessage(EventKeys.UPDATE_order_DATA, null));
                finish();
            }
        });
    }
    public void downImg(String url) {
        // Shown on the calling UI thread before the worker thread starts.
        ToastUtils.Toast(this,"正在保存请稍后");
        // The download runs off the main thread; each callback below hands its toast to
        // runOnUiThread so the UI is touched only from the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NovateUtils.getInstance().getNovate(PayQRCodeActivity.this)
                        .rxGet(url, new HashMap<String, Object>(), new RxFileCallBack("/storage/emulated/0/", "pay.jpg") {
                            @Override
                            public void onNext(Object tag, File file) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(PayQRCodeActivity.this, "保存成功!", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void onProgress(Object tag, float fraction, long total, long current) {
                                // Progress updates are posted to the UI thread but produce no
                                // visible change.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                            }

                            @Override
                            public void onError(Object tag, com.tamic.novate.Throwable e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(PayQRCodeActivity.this, "保存失败,请稍后再试", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void onCancel(Object tag, com.tamic.novate.Throwable e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(PayQRCodeActivity.this, "保存成功....!", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
            }
        }).start();
    }

    /**
     * Creates the IWXAPI handle for the configured app id and registers it right away; the
     * receiver below registers it again each time the refresh broadcast arrives.
     */
    private void regToWx() {
        //AppConstants.wxAPP_ID 是微信开放平台的appId
        api = WXAPIFactory.createWXAPI(this, AppConstants.wxAPP_ID, true);
        //将应用的appId注册到微信
        api.registerApp(AppConstants.wxAPP_ID);
        //建议动态监听微信启动广播进行注册到微信
        registerReceiver(wxReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                //将该app注册到微信
                api.registerApp(AppConstants.wxAPP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // wxReceiver is set here because findViews always runs regToWx, which assigns it.
        unregisterReceiver(wxReceiver);
    }

}
