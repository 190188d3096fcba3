/*
 * Waits for START_DOWNING events on EventBus and, five seconds after each, hands every video id in
 * the event's batch to DownloadLimitManager with the batch's class id. The handler runs on the
 * main thread and posts to a Handler built when the service was created, so the delayed run also
 * happens on the main thread. That run shares the bean field with downloadRunnable. The service
 * registers with EventBus in onCreate, and in onDestroy it unregisters and drops any queued
 * Handler work.
 */
package com.cysarix.onlineschool.download;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.utils.Validate;
import com.cysarix.onlineschool.download.limit.DownloadLimitManager;
import com.cysarix.onlineschool.gen.CatalogListBean2Dao;
import com.cysarix.onlineschool.ui.MyApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public  class DownService extends Service {
    int mStartMode;       // indicates how to behave if the service is killed
    IBinder mBinder;      // interface for clients that bind
    boolean mAllowRebind; // indicates whether onRebind should be used
    Handler mHandler = new Handler();
    videoIdListBean bean;
    CatalogListBean2Dao bean2Dao;
    private ExecutorService mLimitThreadPool;
    @Override
    public void onCreate() {
        // Checking isRegistered first keeps a repeated register call from throwing when the
        // service is already subscribed.
        if (!EventBus.getDefault().isRegistered(DownService.this)) {
            EventBus.getDefault().register(DownService.this);
        }
        bean2Dao = MyApplication.getDaoSession().getCatalogListBean2Dao();
        mLimitThreadPool = Executors.newFixedThreadPool(1);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Unless code outside this class sets mStartMode, it keeps its default 0, which is
        // Service.START_STICKY_COMPATIBILITY.
        return mStartMode;
    }
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
    @Override
    public boolean onUnbind(Intent intent) {
        return mAllowRebind;
    }
    @Override
    public void onRebind(Intent intent) {
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(DownService.this)) {
            EventBus.getDefault().unregister(DownService.this);
        }
        if (mHandler != null) {
            // Dropping every pending callback stops a delayed batch, or a queued repost of
            // downloadRunnable, from running after the service is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        if (eventMessage.getKeysEnum() == EventKeys.START_DOWNING) {
            bean = (videoIdListBean) eventMessage.getMessage();
            // A null or empty message, or an empty id list, schedules nothing.
            if (!Validate.isEmptyOrStrEmpty(bean)) {
                if(Validate.isNotEmpty(bean.getVideoIdList())){
                    if(mHandler!=null){
                        // The run starts 5 s after the event.
                        final videoIdListBean batch = bean;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // downloadRunnable reads the shared bean field, so the captured
                                // batch is put back there just before it runs.
                                bean = batch;
                                downloadRunnable.run();
                            }
                        },5000);
                    }

                }

            }
        }

    }
    Runnable downloadRunnable = new Runnable() {
        @Override
        public void run() {
            // On the last index the callbacks are removed, so the 10 s reposts of the earlier
            // indices never run, and the loop ends before reposting; the handler stays for the
            // next batch.
            for (int i = 0;i<bean.getVideoIdList().size();i++){
                Log.d("tag","++++++++++++++++++++++++++++++=========="+i);
                String dictVideoInfoId = bean.getVideoIdList().get(i);
                String classId = bean.getClassId();
                // The manager call returns after starting an asynchronous request for the video
                // URL, so every id in the batch is dispatched within this one pass.
                DownloadLimitManager.getInstance().download(getApplicationContext(),dictVideoInfoId,classId);
                if (i==bean.getVideoIdList().size()-1){
                    mHandler.removeCallbacks(downloadRunnable);
                    break;
                }
                if(mHandler!=null){
                    mHandler.postDelayed(this,10000);
                }
            }

        }
    };

}
