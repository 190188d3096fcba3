/*
 * Mutable static fields shared across the app: playback and online/local video state, upgrade
 * progress, handout downloads in progress, per-video download views and a WeChat API handle.
 */
package com.jiangjun.library.global;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * 全局共享的变量
 */
public class Const {
    /** 升级安装包的文件名 */
    public static String APK_NAME = "onlineschool.apk";
    /** 是否独立app (独立app不检查升级) */
    public static boolean isIndependentApp = false;
    /** 是否显示协议入口 */
    public static boolean isShow = true;
    /** "1" 在线视频, "0" 本地视频 */
    public static String isOnlineVideo = "1";
    /** 当前播放位置 */
    public static long currentPosition = 0;
    /** 升级包下载进度, -1 表示未开始 */
    public static int loading_process = -1;
    /** 下载中的讲义地址 */
    public static List<String> HandoutDownList = new ArrayList<>();
    /** 考试时间页面打开的页面 */
    public static Stack<Activity> activityStack;
    /** 下载中视频的大小/状态控件, key 为 dictVideoInfoId */
    public static Map<String, TextView> dowmLoadMap = new HashMap<>();
    /**
     * Both view maps are static HashMaps that keep each view reference until its entry is removed.
     */
    public static Map<String, ImageView> dowmLoadMapImg = new HashMap<>();
    public static String polyvAppId = "YOUR_POLYV_APP_ID";
    public static String wxCorpId = "YOUR_WX_CORP_ID";
    /**
     * Starts as null; nothing in this class assigns it.
     */
    public static IWXAPI wxApi;
}
