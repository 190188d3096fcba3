package com.cysarix.onlineschool.ui.home.model;

/**
 * One session of a live course's catalogue.
 */
public class LiveDetailsFragmentBean {
    private String id;
    private String liveName;
    private String timeStart;
    private String timeEnd;
    /**
     * 0 not started, 1 live, 2 ended, 3 about to start.
     */
    private int liveStatus;

    public String getId() {
        return id;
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
}
