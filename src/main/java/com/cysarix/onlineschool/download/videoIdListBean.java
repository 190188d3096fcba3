package com.cysarix.onlineschool.download;

import java.util.List;

/**
 * The lessons of one course to download, posted with EventKeys.START_DOWNING.
 */
public class videoIdListBean {
    private List<String> videoIdList;
    private String classId;

    public videoIdListBean(List<String> videoIdList, String classId) {
        this.videoIdList = videoIdList;
        this.classId = classId;
    }

    public List<String> getVideoIdList() {
        return videoIdList;
    }

    public String getClassId() {
        return classId;
    }
}
