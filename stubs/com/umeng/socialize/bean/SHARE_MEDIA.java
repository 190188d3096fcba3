// Stand-in for UMeng share SDK (com.umeng.socialize, not served; plain stand-in): the share targets the app uses.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
