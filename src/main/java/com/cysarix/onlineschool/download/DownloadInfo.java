/*
 * Mutable record of one download, built from its URL, that a downloader fills in and an observer
 * reads to show progress and to update the rows matching the lesson's dictVideoInfoId.
 */
package com.cysarix.onlineschool.download;

/**
 * The state of one lesson download: total and received bytes, and the received size as "0.00" MB.
 */
public class DownloadInfo {
    private String url;
    private long total;
    private long progress1;
    /**
     * Display text, not a number: the observer shows it with "MB/" appended and copies it into the
     * row's downProgress.
     */
    private String progress;
    private String dictVideoInfoId;
    private String fileName;
    private String downloadStatus;

    /**
     * The URL is fixed here and has no setter; every other field starts as null or 0 until set.
     */
    public DownloadInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getProgress1() {
        return progress1;
    }

    public void setProgress1(long progress1) {
        this.progress1 = progress1;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getDictVideoInfoId() {
        return dictVideoInfoId;
    }

    public void setDictVideoInfoId(String dictVideoInfoId) {
        this.dictVideoInfoId = dictVideoInfoId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
