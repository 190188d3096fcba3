package com.cysarix.onlineschool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hjq.toast.Toaster;

/**
 * Only a result code of exactly 0 shows the success toast. Every other code shows failure.
 */
public class YourBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 获取安装结果
        int resultCode = getResultCode();
        if (resultCode == 0) {
            Toaster.show("安装成功");
        } else {
            // 安装失败
            Toaster.show("安装失败");

        }
    }
}
