// Stand-in for UMeng share SDK (com.umeng.socialize, not served; plain stand-in): keeps the WeChat account.
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinId;
    private static String weixinSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
