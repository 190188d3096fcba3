/*
 * Adds nothing to the Novate BaseSubscriber; subclasses supply the callbacks and pass a Context
 * up.
 */
package com.jiangjun.library.api;

import android.content.Context;

import com.tamic.novate.BaseSubscriber;

/**
 * 上传/下载文件的订阅者 (Novate.call), 结果在主线程
 */
public abstract class FileBaseSubscriber<T> extends BaseSubscriber<T> {

    public FileBaseSubscriber(Context context) {
        super(context);
    }
}
