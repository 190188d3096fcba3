package com.cysarix.onlineschool.ui.my.model;

/**
 * A picked image of a feedback: local path, and the uploaded file's name and address; id -1 marks
 * the "add" tile.
 */
public class Image {
    private int id;
    private String path;
    private String fileName;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
