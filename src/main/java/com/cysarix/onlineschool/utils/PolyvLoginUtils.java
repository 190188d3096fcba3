package com.cysarix.onlineschool.utils;

import android.app.Activity;

import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.cysarix.onlineschool.ui.home.model.LiveInfoBean;

/**
 * Enters a Polyv live room as the logged-in user (mobile as viewer id, nickname as viewer name):
 * a running live (status "1") opens the room, an ended one with a replay (status "3") plays the
 * replay.
 */
public class PolyvLoginUtils {

    public static void requestLiveStatus(Activity activity, String mobile, String nickName, LiveInfoBean bean) {
        if (bean == null || Validate.isEmpty(bean.getLiveChannelId())) {
            ToastUtils.Toast(activity, "直播间信息有误");
            return;
        }
        if ("1".equals(bean.getLiveStatus())) {
            PolyvCloudClassHomeActivity.startActivityForLiveWithParticipant(activity, bean.getLiveChannelId(),
                    mobile, nickName, bean.getLiveName());
        } else if ("3".equals(bean.getLiveStatus())) {
            PolyvCloudClassHomeActivity.startActivityForPlayBack(activity, bean.getLiveChannelId(),
                    bean.getLiveUrl(), mobile, nickName, bean.getLiveName());
        } else {
            ToastUtils.Toast(activity, "直播未开始或已结束");
        }
    }
}
