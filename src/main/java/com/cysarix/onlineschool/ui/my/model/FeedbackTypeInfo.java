package com.cysarix.onlineschool.ui.my.model;

import java.util.List;

/**
 * A feedback type (feedbackType), or a node of the common-question tree (findFeedbackTree) whose
 * children carry the question as name and the answer as content.
 */
public class FeedbackTypeInfo {
    private String id;
    private String name;
    private String content;
    private List<FeedbackTypeInfo> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public List<FeedbackTypeInfo> getChildren() {
        return children;
    }
}
