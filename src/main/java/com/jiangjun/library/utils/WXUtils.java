/*
 * Creates a WeChat API object for the fixed app ID and registers that ID before handing it out.
 */
package com.jiangjun.library.utils;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXUtils {
    private static final String APP_ID = "YOUR_WX_APP_ID";

    /**
     * 创建并注册微信 API
     */
    public static IWXAPI getwxApi(Context context) {
        // Each call creates a new object and registers again; true is the SDK's signature-check
        // flag.
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        return api;
    }
}
