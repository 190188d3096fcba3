// Stand-in for OkGo 3 (com.lzy.okgo, not served): a request being built (url, tag, headers, params) and sent through
// OkGo's OkHttp client; the callback hears of it on the main thread. A cancelled call reports nothing.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final HttpParams params = new HttpParams();

    /**
     * Starts with empty headers and params; OkGo's own Request also copies in the common headers
     * and params set on OkGo, which this stub never does.
     */
    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    /** The request body, or null for a request without one. */
    protected abstract RequestBody body();

    protected abstract String method();

    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().headers(Headers.of(headers)).tag(tag);
        RequestBody body = body();
        if (body == null) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, java.util.List<String>> e : params.urlParamsMap.entrySet()) {
                for (String value : e.getValue()) {
                    query.addQueryParameter(e.getKey(), value);
                }
            }
            builder.url(query.build()).method(method(), null);
        } else {
            builder.url(url).method(method(), body);
        }
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliver(callback, new Response<T>(null, e, null), false);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    if (!raw.isSuccessful()) {
                        throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    }
                    deliver(callback, new Response<>(callback.convertResponse(raw), null, raw), true);
                } catch (Throwable e) {
                    if (!call.isCanceled()) {
                        deliver(callback, new Response<T>(null, e, raw), false);
                    }
                } finally {
                    raw.close();
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response, final boolean success) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (success) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
