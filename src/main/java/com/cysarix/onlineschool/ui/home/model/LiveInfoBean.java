package com.cysarix.onlineschool.ui.home.model;

/**
 * The live room a user may enter (reply of api/live/getLiveUrl): its Polyv channel, its status
 * ("1" live, "3" replay) and the stream or replay address.
 */
public class LiveInfoBean {
    private String id;
    private String liveName;
    private String liveChannelId;
    private String liveStatus;
    private String liveUrl;

    public String getId() {
        return id;
    }

    public String getLiveName() {
        return liveName;
    }

    public String getLiveChannelId() {
        return liveChannelId;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getLiveUrl() {
        return liveUrl;
    }
}
