/*
 * Portrait styling for the helper's login page. configAuthPage first registers a listener that
 * reacts to the helper's event codes. It then adds the login-switch row from BaseUIConfig as a
 * custom view. Last, it gives the helper one AuthUIConfig carrying colours, texts, offsets,
 * privacy links, animations and orientation. The class draws nothing itself and only configures
 * mAuthHelper.
 */
package com.cysarix.onlineschool.config;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jiangjun.library.api.NovateUtils;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.cysarix.onlineschool.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全屏竖屏样式
 */
public class FullPortConfig extends BaseUIConfig {

    private final String TAG = "全屏竖屏样式";

    public FullPortConfig(Activity activity, PhoneNumberAuthHelper mAuthHelper) {
        super(activity, mAuthHelper);
    }

    @Override
    public void configAuthPage() {
        // code tells which page control fired, and jsonObj carries its details as JSON text, which
        // may be empty.
        AuthUIControlClickListener clickListener = new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                // jsonObject stays null when jsonObj is empty. Malformed text gives an empty
                // object instead, whose optBoolean and optString return false and an empty string.
                JSONObject jsonObject = null;
                try {
                    if (!TextUtils.isEmpty(jsonObj)) {
                        jsonObject = new JSONObject(jsonObj);
                    }
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }

                // Only the 700002 and 700000 branches do more than log.
                switch (code) {
                    case "700001":
                        Log.e(TAG, "点击了授权页默认切换其他登录方式");
                        break;
                    case "700003":
                        Log.e(TAG, "checkbox状态变为" + jsonObject.optBoolean("isChecked"));
                        break;
                    case "700004":
                        Log.e(TAG, "点击协议，name: " + jsonObject.optString("name") + ", url: " + jsonObject.optString("url"));
                        break;
                    case "700002":
                        // A missing isChecked key also reads as false, so the toast appears unless
                        // the payload explicitly reports a ticked box.
                        if (!jsonObject.optBoolean("isChecked")) {
                            //判断是否勾选了协议
                            Toast.makeText(mContext,R.string.custom_toast,Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "700000":
                        Log.e(TAG, "点击了授权页默认返回按钮");
                        // After the helper's page is closed, the host activity is finished too, so
                        // this back action leaves both.
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                        break;
                    default:
                        break;
                }
            }
        };

        mAuthHelper.setUIClickListener(clickListener);
        // Build.VERSION_CODES.O matches API 26 only, so API 27 and later still get sensor
        // portrait.
        int authPageOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            //Android 8.0 上授权页方向跟随下层Activity
            authPageOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // The row's own listeners, set in initSwitchWechatView, do the navigation, which is why
        // this CustomInterface callback is left empty.
        mAuthHelper.addAuthRegistViewConfig("", new AuthRegisterViewConfig.Builder()
                .setView(initSwitchWechatView(450))
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                    }
                }).build());
        // Both privacy links are NovateUtils.Url joined with the same agreement path and differ
        // only in the type query value. Vertical offsets run number field 167, slogan 210, privacy
        // 330, and the custom row's top margin is 450, so the row sits below the privacy line.
        // setLogBtnToastHidden pairs with the 700002 branch above, which shows
        // R.string.custom_toast itself. setSwitchAccHidden leaves the custom row as the route to
        // the other login screens.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《用户协议》", NovateUtils.Url + "api/app_h5/registerAgreementH5?type=3")
                .setAppPrivacyTwo("《隐私政策》", NovateUtils.Url + "api/app_h5/registerAgreementH5?type=1")
                .setSwitchAccHidden(true)
                .setLogBtnToastHidden(true)
                //设置状态栏颜色
                .setStatusBarColor(Color.parseColor("#FFFFFF"))
                .setLightColor(true)

                .setNavText("")
                .setNavColor(Color.parseColor("#FFFFFF"))
                .setWebViewStatusBarColor(Color.parseColor("#FFFFFF"))
                .setWebNavColor(Color.parseColor("#FFFFFF"))
                .setWebNavTextColor(Color.parseColor("#000000"))
                .setNavTextColor(Color.parseColor("#FF1B1F"))
                .setLogoHidden(true)

                .setSloganTextSizeDp(12)
                .setSloganOffsetY(210)
                .setSloganTextColor(Color.parseColor("#000000"))

                //设置号码栏及登录按钮样式
                .setNumFieldOffsetY(167)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextSizeDp(16)
                .setLogBtnHeight(40)
                .setLogBtnWidth(335)
                .setLogBtnBackgroundPath("drawable_oneclicklogin_pressed")
                .setWebNavTextSizeDp(20)
                //页面退出和进入动画
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                //设置运营商协议名称的前后缀
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPrivacyOffsetY(330)
                //设置隐私栏的字体颜色
                .setAppPrivacyColor(Color.parseColor("#000000"), Color.parseColor("#4379FF"))
                //设置logo
                .setLogoImgPath("mytel_app_launcher")
                //设置授权页屏幕翻转模式
                .setScreenOrientation(authPageOrientation)
                .create());
    }
}
