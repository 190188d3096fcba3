/*
 * Holds one file's display name, file name and address as strings, with getters only.
 */
package com.cysarix.onlineschool.ui.curriculum.model;

/**
 * A handout or mind map of findUserClassHandout.
 */
public class UserClassHandoutBean {

    private String name;
    private String fileName;
    private String fileUrl;

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
