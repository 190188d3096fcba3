/*
 * On each broadcast it receives, checks the active network through ConnectivityManager and shows
 * the network-lost toast when there is none or it is not connected.
 */
package com.jiangjun.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jiangjun.library.utils.ToastUtils;

/**
 * 网络断开时提示
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            ToastUtils.Toast(context, context.getString(R.string.library_network_lost));
        }
    }
}
