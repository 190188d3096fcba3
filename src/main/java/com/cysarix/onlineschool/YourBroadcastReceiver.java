package com.cysarix.onlineschool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import com.hjq.toast.Toaster;

/**
 * Only an install status of exactly 0 shows the success toast. Every other status shows failure.
 */
public class YourBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 获取安装结果
        int resultCode = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        if (resultCode == 0) {
            Toaster.show("安装成功");
        } else {
            // 安装失败
            Toaster.show("安装失败");

        }
    }
}
