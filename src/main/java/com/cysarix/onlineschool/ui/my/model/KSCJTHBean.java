package com.cysarix.onlineschool.ui.my.model;

/**
 * One answer-card cell of a test report: question id, section ("1".."4") and state ("0"
 * unanswered, "1" right, "2" wrong). Stored as JSON in quesNumJson.
 */
public class KSCJTHBean {
    private String id;
    private String type;
    private String state;

    public KSCJTHBean(String id, String type, String state) {
        this.id = id;
        this.type = type;
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
