package com.cysarix.onlineschool.ui.my.model;

/**
 * One of the user's feedbacks (findFeedbackList): type, text, picture addresses (imgs, comma
 * separated, as saveUserFeedback sent them), the reply, and state "1" while a reply is unread.
 */
public class FeedbackRecordInfo {
    private String feedbackTypeName;
    private String content;
    private String intime;
    private String imgs;
    private String replyContent;
    private String state;

    public String getFeedbackTypeName() {
        return feedbackTypeName;
    }

    public String getContent() {
        return content;
    }

    public String getIntime() {
        return intime;
    }

    public String getImgs() {
        return imgs;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getState() {
        return state;
    }
}
