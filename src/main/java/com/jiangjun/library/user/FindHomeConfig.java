/*
 * Response of the home-config request, carrying in data whether the video watermark shows and its
 * URL value; UserConfig saves the DataBean as JSON.
 */
package com.jiangjun.library.user;

/**
 * api/homeIndex/findHomeConfig 的返回体
 */
public class FindHomeConfig {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * videoWatermarkStatus : "1" 显示视频水印
         */
        private String videoWatermarkStatus;
        /**
         * Paired with videoWatermarkStatus.
         */
        private String videoWatermarkUrl;

        public String getVideoWatermarkStatus() {
            return videoWatermarkStatus;
        }

        public String getVideoWatermarkUrl() {
            return videoWatermarkUrl;
        }
    }
}
