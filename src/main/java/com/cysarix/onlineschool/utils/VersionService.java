package com.cysarix.onlineschool.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by MainActivity at launch. The update check itself runs in MainActivity (findUpdate),
 * so this service has no work of its own and stops at once.
 */
public class VersionService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
