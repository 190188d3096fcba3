/*
 * Wraps the LiveInfoBean that LiveListActivity passes to PolyvLoginUtils.
 */
package com.cysarix.onlineschool.ui.home.model;

/**
 * Reply of api/live/getLiveUrl.
 */
public class GetLiveUrl {
    private LiveInfoBean data;

    public LiveInfoBean getData() {
        return data;
    }
}
