// Stand-in for Novate (com.tamic.novate, not served), built on Retrofit 2 + OkHttp 3 + RxJava 1: a client for one
// base URL with fixed headers; create() gives Retrofit services, call() runs one, rxGet/rxPost send query or form
// parameters to a path and hand the handled body to a callback on the main thread.
package com.tamic.novate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tamic.novate.callback.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public final class Novate {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Scheduler MAIN_THREAD = Schedulers.from(MAIN::post);

    private final Retrofit retrofit;
    private final Service service;

    private Novate(Retrofit retrofit) {
        this.retrofit = retrofit;
        this.service = retrofit.create(Service.class);
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /** Subscribes on an IO thread and reports to the subscriber on the main thread. */
    public <T> Subscription call(Observable<T> observable, BaseSubscriber<T> subscriber) {
        return observable.subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD).subscribe(subscriber);
    }

    /** GET with the map as query parameters; url is a path against the base URL or an absolute URL. */
    public <T> Subscription rxGet(String url, Map<String, Object> params, ResponseCallback<T> callback) {
        return run(url, service.get(url, params), callback);
    }

    /** POST with the map as form fields (application/x-www-form-urlencoded). */
    public <T> Subscription rxPost(String url, Map<String, Object> params, ResponseCallback<T> callback) {
        return run(url, service.post(url, params), callback);
    }

    private <T> Subscription run(final Object tag, Observable<ResponseBody> request, final ResponseCallback<T> callback) {
        return request.map(body -> {
            try {
                return callback.onHandleResponse(body);
            } catch (Exception e) {
                throw new RuntimeException(e);
            } finally {
                body.close();
            }
        }).subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD).subscribe(new Subscriber<T>() {
            @Override
            public void onNext(T t) {
                callback.onNext(tag, t);
            }

            @Override
            public void onError(java.lang.Throwable e) {
                callback.onError(tag, Throwable.of(e instanceof RuntimeException && e.getCause() != null ? e.getCause() : e));
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    interface Service {
        @retrofit2.http.GET
        @retrofit2.http.Streaming
        Observable<ResponseBody> get(@retrofit2.http.Url String url, @retrofit2.http.QueryMap Map<String, Object> params);

        @FormUrlEncoded
        @retrofit2.http.POST
        Observable<ResponseBody> post(@retrofit2.http.Url String url, @FieldMap Map<String, Object> params);
    }

    public static final class Builder {
        private String baseUrl;
        private final Map<String, String> headers = new HashMap<>();

        public Builder(Context context) {
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /** Headers sent with every request of the built client. */
        public Builder addHeader(Map<String, String> headers) {
            this.headers.putAll(headers);
            return this;
        }

        public Novate build() {
            final Map<String, String> sent = new HashMap<>(headers);
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                for (Map.Entry<String, String> header : sent.entrySet()) {
                    if (header.getValue() != null) {
                        request.header(header.getKey(), header.getValue());
                    }
                }
                return chain.proceed(request.build());
            }).build();
            return new Novate(new Retrofit.Builder().baseUrl(baseUrl).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build());
        }
    }
}
