/*
 * Holds one lesson as parsed from JSON. LiveListActivity and HomeLiveAdapter read its status pair,
 * and the only setter marks a lesson subscribed locally after the subscribe reply.
 */
package com.cysarix.onlineschool.ui.home.model;

/**
 * One live lesson of the home and study lists.
 */
public class HomeLiveBean {
    private String id;
    /**
     * Passed with the id to LiveDetailsActivity when a row is tapped.
     */
    private String dictVideoParentId;
    private String liveName;
    private String timeStart;
    /**
     * Start and end stay strings that are shown joined by a dash and never parsed.
     */
    private String timeEnd;
    /**
     * 0 not started, 1 live, 2 ended, 3 replay.
     */
    private int liveStatus;
    /**
     * 1 not yet subscribed, 0 subscribed.
     */
    private int subscribeStatus;

    public String getId() {
        return id;
    }

    public String getDictVideoParentId() {
        return dictVideoParentId;
    }

    public String getLiveName() {
        return liveName;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public int getSubscribeStatus() {
        return subscribeStatus;
    }

    public void setSubscribeStatus(int subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }
}
