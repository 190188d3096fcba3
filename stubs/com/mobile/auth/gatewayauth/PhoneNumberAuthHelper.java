// Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth, not served), which signs in with the SIM's
// number through the carrier. Here getLoginToken opens a plain auth page (AuthPageActivity) and results go to the
// app's listeners: page shown 600001; login with the privacy box ticked 600000 and an opaque token (the stand-in
// server exchanges any token for the number auth.phone in /stubs.properties); every login click 700002 with
// {"isChecked":…} to the UI click listener; back 700000 to the UI click listener and as a failed token result.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;

    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener tokenListener;
    private String sdkInfo;
    AuthUIControlClickListener uiClickListener;
    AuthUIConfig uiConfig = new AuthUIConfig.Builder().create();
    final Map<String, AuthRegisterViewConfig> registeredViews = new LinkedHashMap<>();
    Activity page;

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.tokenListener = listener;
        return instance;
    }

    static PhoneNumberAuthHelper current() {
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        tokenListener = listener;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    /** Whether this machine "has" a number: auth.phone is set in /stubs.properties. */
    public boolean checkEnvAvailable() {
        return !phone().isEmpty();
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
        registeredViews.put(viewId, config);
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void getLoginToken(Context context, int timeoutMs) {
        Intent intent = new Intent(context, AuthPageActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void quitLoginPage() {
        if (page != null) {
            page.finish();
            page = null;
        }
    }

    static String phone() {
        Properties p = new Properties();
        try (InputStream in = PhoneNumberAuthHelper.class.getResourceAsStream("/stubs.properties")) {
            if (in != null) {
                p.load(in);
            }
        } catch (Exception ignored) {
        }
        return p.getProperty("auth.phone", "").trim();
    }

    static String json(String code, String msg, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (token != null) {
            o.addProperty("token", token);
        }
        return o.toString();
    }

    void pageShown() {
        if (tokenListener != null) {
            tokenListener.onTokenSuccess(json("600001", "唤起授权页成功", null));
        }
    }

    void loginClicked(Context context, boolean checked) {
        if (uiClickListener != null) {
            JsonObject o = new JsonObject();
            o.addProperty("isChecked", checked);
            uiClickListener.onClick("700002", context, o.toString());
        }
        if (checked && tokenListener != null) {
            tokenListener.onTokenSuccess(json("600000", "获取token成功", "stand-in-" + UUID.randomUUID()));
        }
    }

    void backClicked(Context context) {
        if (uiClickListener != null) {
            uiClickListener.onClick("700000", context, null);
        }
        if (tokenListener != null) {
            tokenListener.onTokenFailed(json("700000", "用户取消登录", null));
        }
    }
}
