/*
 * Holds a parsed file-upload response: a code, a message and a data object describing the stored
 * file, including its name, type, size, image dimensions and absolute and relative paths. Every
 * value is kept as a string, the code included, so checks against the success value compare text
 * rather than numbers. getData and getMsg can return null, while the code and the file fields fall
 * back to an empty string.
 */
package com.cysarix.onlineschool.ui.my.model;

public class UploadFile {

    /**
     * code : 200
     * data : {"fileName":"计算机2020-10-24(1).JPG","absolutelyFilePath":"/uploadFiles/work/404fb766329840c48b5d64860f3a33bc.JPG","picWidth":"611","picHeight":"948","fileType":"JPG","relativeFilePath":"/work/404fb766329840c48b5d64860f3a33bc.JPG","fileSize":"512432"}
     * msg : 查询成功
     */

    private String code;
    private DataBean data;
    private String msg;

    /**
     * Unlike the int code in the other response models here, this code is a String. Comparing it
     * with 200 as a number needs a parse first, and an absent code reads as empty text.
     */
    public String getCode() {
        return code == null ? "" : code;
    }

    public UploadFile setCode(String code) {
        this.code = code;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns void, unlike setCode, so it cannot be chained.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * fileName : 计算机2020-10-24(1).JPG
         * absolutelyFilePath : /uploadFiles/work/404fb766329840c48b5d64860f3a33bc.JPG
         * picWidth : 611
         * picHeight : 948
         * fileType : JPG
         * relativeFilePath : /work/404fb766329840c48b5d64860f3a33bc.JPG
         * fileSize : 512432
         */

        private String fileName;
        private String absolutelyFilePath;
        /**
         * Width, height and size are strings, so callers need Integer.parseInt or similar before
         * doing arithmetic. They must also allow for the empty string returned when a value is
         * missing, because parsing it throws NumberFormatException.
         */
        private String picWidth;
        private String picHeight;
        private String fileType;
        private String relativeFilePath;
        private String fileSize;

        public String getFileName() {
            return fileName == null ? "" : fileName;
        }

        public DataBean setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public String getAbsolutelyFilePath() {
            return absolutelyFilePath == null ? "" : absolutelyFilePath;
        }

        public DataBean setAbsolutelyFilePath(String absolutelyFilePath) {
            this.absolutelyFilePath = absolutelyFilePath;
            return this;
        }

        public String getPicWidth() {
            return picWidth == null ? "" : picWidth;
        }

        public DataBean setPicWidth(String picWidth) {
            this.picWidth = picWidth;
            return this;
        }

        public String getPicHeight() {
            return picHeight == null ? "" : picHeight;
        }

        public DataBean setPicHeight(String picHeight) {
            this.picHeight = picHeight;
            return this;
        }

        public String getFileType() {
            return fileType == null ? "" : fileType;
        }

        public DataBean setFileType(String fileType) {
            this.fileType = fileType;
            return this;
        }

        public String getRelativeFilePath() {
            return relativeFilePath == null ? "" : relativeFilePath;
        }

        public DataBean setRelativeFilePath(String relativeFilePath) {
            this.relativeFilePath = relativeFilePath;
            return this;
        }

        public String getFileSize() {
            return fileSize == null ? "" : fileSize;
        }

        public DataBean setFileSize(String fileSize) {
            this.fileSize = fileSize;
            return this;
        }
    }
}
