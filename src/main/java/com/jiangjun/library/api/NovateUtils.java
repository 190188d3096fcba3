/*
 * Sends form POST or query GET requests through a cached Novate client and turns each raw string
 * body into either a typed success or an error. Post and get both go through request. request may
 * post a loading dialog to the main thread, builds a string callback, then asks getNovate for a
 * client whose base URL and token header match the current Url and saved user. handle parses the
 * body and dispatches on its code. One shared instance holds the client cache and the
 * token-invalidation listener.
 */
package com.jiangjun.library.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.widget.LoadingDialog;
import com.tamic.novate.Novate;
import com.tamic.novate.callback.RxStringCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;

import rx.Subscription;

/**
 * 网络请求 (Novate)。返回体为 {code, msg, data}: code 200 时 onSuccee 收到按 T 解析的整个返回体,
 * 否则 onError 收到服务器的 msg; code 401 (令牌失效) 时另外通知 setReturnTokenInvalidation。
 * 每个请求带上登录用户的 token (请求头 token); 回调都在主线程。
 */
public class NovateUtils {
    /** 接口地址, 以 "/" 结尾, 由 UserConfig.init 从字符串资源 base_url 读取 */
    public static String Url;
    /**
     * Compared with the body's code in handle; only this value triggers the token listener.
     */
    private static final int TOKEN_INVALID = 401;
    private static NovateUtils instance;
    /**
     * Main-thread handler used to create and show the loading dialog on the UI thread, whatever
     * thread calls request.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** 无类型解析时整数为 Long, 再次转为 json 时不会变成 1.0 */
    private static final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    /**
     * One listener for the whole app; a later setter call replaces it, and while it is null a 401
     * only reaches the request's onError.
     */
    private setReturnTokenInvalidation tokenInvalidation;
    /**
     * Cached client plus the Url and token it was built with; getNovate compares against these to
     * decide whether to rebuild.
     */
    private Novate novate;
    private String novateUrl;
    private String novateToken;

    /**
     * Synchronized lazy creation, so concurrent first calls still share one instance and one
     * client cache.
     */
    public static synchronized NovateUtils getInstance() {
        if (instance == null) {
            instance = new NovateUtils();
        }
        return instance;
    }

    /**
     * 请求结果回调, T 为返回体的类型
     */
    public static abstract class setRequestReturn<T> {
        public abstract void onSuccee(T response);

        public abstract void onError(com.tamic.novate.Throwable e);

        Type type() {
            // Reads the type argument from the callback's direct superclass, which works for
            // anonymous subclasses such as new setRequestReturn<Map<String, Object>>() {}.
            Type type = getClass().getGenericSuperclass();
            // Anything else, such as a subclass of a subclass, falls back to Object.class, and
            // Gson then yields plain maps, lists, Strings, Long or Double.
            return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
        }
    }

    public interface setReturnTokenInvalidation {
        void onTokenInvalidation(String errorCode);
    }

    public void setSetReturnTokenInvalidation(setReturnTokenInvalidation listener) {
        this.tokenInvalidation = listener;
    }

    /**
     * 当前地址和 token 的 Novate
     */
    public synchronized Novate getNovate(Context context) {
        // The token is read from the saved user on every call, so a login or logout is picked up
        // by the next request.
        String token = UserConfig.getUser().getToken();
        // String.valueOf makes a null token compare as "null", so two nulls match and no rebuild
        // happens; going from null to "abc" rebuilds with the new header. Url must already be set
        // by UserConfig.init, because Url.equals needs it non-null.
        if (novate == null || !Url.equals(novateUrl) || !String.valueOf(token).equals(String.valueOf(novateToken))) {
            novate = new Novate.Builder(context).baseUrl(Url)
                    .addHeader(Collections.singletonMap("token", token)).build();
            novateUrl = Url;
            novateToken = token;
        }
        return novate;
    }

    /**
     * POST (表单)
     *
     * @param showLoading 是否显示加载框 (仅 Activity)
     */
    public <T> Subscription Post(Context context, String path, Map<String, Object> params, boolean showLoading,
                                 setRequestReturn<T> callback) {
        return request(context, true, path, params, showLoading, callback);
    }

    /**
     * GET (查询参数)
     */
    public <T> Subscription get(Context context, String path, Map<String, Object> params, boolean showLoading,
                                setRequestReturn<T> callback) {
        return request(context, false, path, params, showLoading, callback);
    }

    private <T> Subscription request(Context context, boolean post, String path, Map<String, Object> params,
                                     boolean showLoading, setRequestReturn<T> callback) {
        // One-element array so the posted lambda can store the dialog and the response callbacks
        // can read it later, since captured locals must be effectively final.
        LoadingDialog[] loading = new LoadingDialog[1];
        // A dialog needs an Activity window, so other contexts get no dialog even when showLoading
        // is true.
        if (showLoading && context instanceof Activity) {
            MAIN.post(() -> {
                if (!((Activity) context).isFinishing()) {
                    loading[0] = new LoadingDialog.Builder(context).setMessage("加载中...").create();
                    loading[0].show();
                }
            });
        }
        // Both outcomes dismiss the dialog first; dismiss tolerates a dialog that was never
        // created.
        RxStringCallback handler = new RxStringCallback() {
            @Override
            public void onNext(Object tag, String body) {
                dismiss(loading[0]);
                handle(body, callback);
            }

            @Override
            public void onError(Object tag, com.tamic.novate.Throwable e) {
                dismiss(loading[0]);
                callback.onError(e);
            }
        };
        // 路径有无开头的 "/" 都接在 Url 后面
        String url = path.startsWith("/") ? path.substring(1) : path;
        // The returned Subscription lets the caller unsubscribe from the pending request.
        return post ? getNovate(context).rxPost(url, params, handler) : getNovate(context).rxGet(url, params, handler);
    }

    private static void dismiss(LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private <T> void handle(String body, setRequestReturn<T> callback) {
        int code;
        String msg;
        T response = null;
        try {
            // A malformed body, non-object JSON, a non-numeric code or a body that does not fit T
            // all throw a RuntimeException that is caught below.
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            // A missing code becomes 0, which goes down the error path.
            code = json.has("code") ? json.get("code").getAsInt() : 0;
            // A missing or JSON-null msg becomes an empty string.
            msg = json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : "";
            if (code == 200) {
                // The whole body, not just its data part, is parsed into T.
                response = gson.fromJson(json, callback.type());
            }
        } catch (RuntimeException e) {
            // Parse failures are reported with code 1001 and skip the token check.
            callback.onError(new com.tamic.novate.Throwable(e, 1001, "数据解析错误"));
            return;
        }
        // onSuccee runs outside the try, so an exception thrown by the callback is not reported
        // back as a parse error.
        if (code == 200) {
            callback.onSuccee(response);
            return;
        }
        // The listener gets "401", and afterwards the request's onError still runs.
        if (code == TOKEN_INVALID && tokenInvalidation != null) {
            tokenInvalidation.onTokenInvalidation(String.valueOf(code));
        }
        // Any other code, for example 500 with msg "fail", reaches onError with that code and
        // message and no cause.
        callback.onError(new com.tamic.novate.Throwable(null, code, msg));
    }
}
