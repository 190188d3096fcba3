package com.jiangjun.library.contract;

/**
 * 页面与网络请求之间的约定
 */
public interface BaseContract {

    interface View {
        /**
         * @param url  请求时传入的接口路径(原样)
         * @param data 返回体中的 data 部分
         */
        void onSuccess(String url, Object data);

        void onFail(String msg);
    }
}
