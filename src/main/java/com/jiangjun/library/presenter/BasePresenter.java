/*
 * Connects a BaseContract.View to NovateUtils. Each call sends the request with a callback typed
 * as Map<String, Object>, so the whole body is parsed into a map. Only its data entry is handed to
 * the view, tagged with the path exactly as the caller passed it.
 */
package com.jiangjun.library.presenter;

import android.content.Context;

import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.contract.BaseContract;

import java.util.Map;

/**
 * 通用请求: 成功时 view.onSuccess(请求的路径, 返回体的 data), 失败时 view.onFail(错误信息)。
 * view 为 null 时只发请求, 不回调
 */
public class BasePresenter<V extends BaseContract.View> {
    private final V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    /**
     * POST
     */
    public void getPostData(Context context, String path, Map<String, Object> params, boolean showLoading) {
        NovateUtils.getInstance().Post(context, path, params, showLoading, callback(path));
    }

    /**
     * GET
     */
    public void getData(Context context, String path, Map<String, Object> params, boolean showLoading) {
        NovateUtils.getInstance().get(context, path, params, showLoading, callback(path));
    }

    /**
     * setRequestReturn.type() reads Map<String, Object> back from this anonymous subclass, so
     * changing the type argument changes what Gson builds. The path is captured so the view can
     * tell results of different requests apart.
     */
    private NovateUtils.setRequestReturn<Map<String, Object>> callback(String path) {
        return new NovateUtils.setRequestReturn<Map<String, Object>>() {
            @Override
            public void onSuccee(Map<String, Object> response) {
                if (view != null) {
                    // A missing data key gives null; numbers inside data arrive as Long or Double.
                    view.onSuccess(path, response.get("data"));
                }
            }

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                if (view != null) {
                    view.onFail(e.getMessage());
                }
            }
        };
    }
}
