/*
 * Wraps OkGo HTTP calls made against the base URL held by NovateUtils, and tags each request so
 * that cancelInter can cancel it later. The get and form-post methods parse the body into
 * MyResponse and report to a CSSGetServiceCenter. They call onSuccess with the result when the
 * code is the string "200". They call onFilure with the message when the code differs, or with the
 * raw OkGo Response on transport errors. OkGoPostMap1 skips parsing and returns the raw body, and
 * OkGoPostJson posts a JSON body to the api string used as a full URL. Upload and download only
 * log their outcome.
 */
package com.cysarix.onlineschool.net;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.api.MyResponse;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.utils.RLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InterServer {
    /**
     * Media type of the JSON request body built in OkGoPostJson.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    Context mContext;

    public InterServer(Context context) {
        this.mContext = context;
    }

    //带请求参数的get请求
    public void OkGoGet(String api, HttpParams params, CSSGetServiceCenter css) {
        //适用于get请求
        String url = NovateUtils.getInstance().Url;
        // The request URL is the base Url followed directly by api with no separator added, so api
        // must fit exactly after the base string.
        RLog.d("tag", "get请求的接口名称是---------------" + url + api);
        // The tag is the api string, so cancelInter(api) cancels this call.
        OkGo.<String>get(url + api).tag(api).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
                        // Gson returns null for a null or empty body, and that case is sent to
                        // onFilure just below instead of being dereferenced.
                        MyResponse fork = gson.fromJson(data, MyResponse.class);
                        if (fork == null) {
                            css.onFilure(api, "数据为空！");
                            return;
                        }
                        // The code is compared as the exact string "200", and the result is handed
                        // over without conversion, so the receiver must cast it to whatever shape
                        // the server sent.
                        if ("200".equals(fork.getCode())) {
                            css.onSuccess(api, fork.getResult());
                            if (data == null || data == "") {
                                throw new NullPointerException("数据为空！");
                            }
                        } else {
                            css.onFilure(api, fork.getMsg());
                        }
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The failure payload here is the OkGo Response object, not a String, so
                        // an onFilure receiver must handle both the String messages above and this
                        // type.
                        css.onFilure(api, response);
                    }
                });

    }

    //带请求参数的post请求  Map方式，Form表单
    public void OkGoPostMap(String api, HttpParams params, CSSGetServiceCenter css) {
        //适用于post请求
        String url = NovateUtils.getInstance().Url;
        RLog.d("tag", "接口名称是---------------" + url + api);
        // With isMultipart(false) the params are sent as a url-encoded form body, unless file
        // params force a multipart body.
        OkGo.<String>post(url + api).tag(api).params(params).isMultipart(false)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
                        MyResponse fork = gson.fromJson(data, MyResponse.class);
                        if (fork == null) {
                            css.onFilure(api, "数据为空！");
                            return;
                        }
                        if ("200".equals(fork.getCode())) {
                            css.onSuccess(api, fork.getResult());
                            if (data == null || data == "") {
                                throw new NullPointerException("数据为空！");
                            }
                        } else {
                            css.onFilure(api, fork.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // css is told before the base callback runs, which is the reverse of the
                        // order in OkGoOkGet's error path.
                        css.onFilure(api, response);
                        super.onError(response);
                    }
                });

    }

    //带请求参数的post请求  Map方式，Form表单
    public void OkGoPostMap1(String api, HttpParams params, CSSGetServiceCenter css) {
        //适用于post请求
        String url = NovateUtils.getInstance().Url;
        RLog.d("tag", "接口名称是---------------" + url + api);
        OkGo.<String>post(url + api).tag(api).params(params).isMultipart(false)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        // The raw body String, which may be null, goes straight to onSuccess
                        // without parsing or code checks, so every status the server returns in a
                        // successful HTTP reply counts as success here.
                        css.onSuccess(api, data);
                        if (data == null || data == "") {
                            throw new NullPointerException("数据为空！");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        css.onFilure(api, response);
                        super.onError(response);
                    }
                });

    }


    //post请求,Json方式
    public void OkGoPostJson(String api, HttpParams params, CSSGetServiceCenter css) {
        // The body is a JSON object of the parameters, each key with its value.
        Map<String, String> json = new LinkedHashMap<>();
        // Only the first value of each key is kept, so a key with values ["1","2"] becomes
        // "key":"1". File params are not in urlParamsMap and are dropped. The LinkedHashMap keeps
        // the order in which the keys were added.
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            json.put(e.getKey(), e.getValue().get(0));
        }
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(json));
        RLog.d("tag", "接口名称是---------------" + api);
        // Unlike the other methods, api is used as the whole URL with no base prefix, and it also
        // serves as the cancel tag.
        OkGo.<String>post(api).tag(api).headers("header1", "headerValue1") //
                .upRequestBody(body).isMultipart(true).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
                new TypeToken<MyResponse>() {
                }.getType();
                MyResponse fork = gson.fromJson(response.body(), MyResponse.class);
                if (fork == null) {
                    css.onFilure(api, "数据为空！");
                    return;
                }
                // Success also needs a non-null result and a msg other than "fail". For example,
                // code "200" with msg "fail" is reported through onFilure, and a null result
                // reports msg and returns.
                if ("200".equals(fork.getCode())) {
                    if (fork.getResult() != null && fork.getResult() != "") {
                        if ("fail".equals(fork.getMsg())) {
                            css.onFilure(api, fork.getMsg());

                        } else {
                            css.onSuccess(api, fork.getResult());
                        }
                    } else {
                        css.onFilure(api, fork.getMsg());
                        return;
                    }
                    if (data == null || data == "") {
                        throw new NullPointerException("数据为空！");
                    }
                } else {
                    css.onFilure(api, fork.getMsg());
                }

            }

            @Override
            public void onError(Response<String> response) {

                // Transport errors here are passed to css, then to the base callback.
                css.onFilure(api, response);
                super.onError(response);
            }
        });
    }


    // 上传多个文件，以及上传时的参数
    public void subFiles(String url, HttpParams params, List<File> list) {
        RLog.d("tag", "接口名称是---------------" + url);
        // list must hold at least one file, since list.get(0) is read first. The first file is set
        // through params, then the rest of the list is added under the same key "file".
        OkGo.<String>post(url).tag(url)//
                .isMultipart(true).params(params).params("file", list.get(0)).addFileParams("file", list.subList(1, list.size())).execute(new StringCallback() {

            // The outcome is only logged. Nothing is reported back to the caller, which has no
            // callback to pass.
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                Log.e("tag", "上传成功" + response.body());
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                Log.e("tag", "上传失败" + response.body());
            }
        });
    }

    //文件下载
    public void FileDown() {
        String url = "";
        // FileCallback saves the download under the file name given to it. The tag is this
        // InterServer, so cancelInter(this) cancels the download.
        OkGo.<File>get(url)//
                .tag(this)//
                .headers("header1", "headerValue1")//
                .params("param1", "paramValue1")//
                .execute(new FileCallback("OkGo.apk") {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {

                        RLog.d("tag", "正在下载中");
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        RLog.d("tag", "下载完成" + response.body());
                    }

                    @Override
                    public void onError(Response<File> response) {
                        //下载失败
                        RLog.d("tag", "下载出错");
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        //这里回调下载进度
                        System.out.println(progress);
                    }
                });
    }

    // 按照tag取消。注意,PUT和POST请求取消后,服务器可能已经收到请求,并不会中断服务器的逻辑
    public void cancelInter(Object tag) {
        // Cancels queued and running calls whose tag equals the given one. Pass the api string for
        // the get and post methods, the url for subFiles, or this instance for FileDown.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), tag);
    }

    public Gson getGson() {
        // Builds a new Gson on each call, with the same pretty-printing and no-HTML-escape
        // settings that the callbacks use for parsing.
        return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    }
}
