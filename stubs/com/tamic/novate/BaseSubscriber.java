// Stand-in for Novate (com.tamic.novate, not served): an RxJava 1 subscriber whose errors arrive as com.tamic.novate.Throwable.
package com.tamic.novate;

import android.content.Context;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {
    protected Context context;

    public BaseSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public final void onError(java.lang.Throwable e) {
        onError(Throwable.of(e));
    }

    public abstract void onError(Throwable e);

    @Override
    public void onCompleted() {
    }
}
