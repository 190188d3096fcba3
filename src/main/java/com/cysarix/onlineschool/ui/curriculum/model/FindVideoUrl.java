/*
 * Carries one lesson's playable address, the saved position and the watermark settings, all as
 * strings under a data wrapper.
 */
package com.cysarix.onlineschool.ui.curriculum.model;

/**
 * Reply of findVideoUrl / findUserVideoUrl. learnLength is the saved position in seconds.
 */
public class FindVideoUrl {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String videoUrl;
        /**
         * A string, so it has to be parsed before it can be used to seek, and it is null if it was
         * never filled.
         */
        private String learnLength;
        private String videoWatermarkStatus;
        private String videoWatermarkUrl;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getLearnLength() {
            return learnLength;
        }

        public String getVideoWatermarkStatus() {
            return videoWatermarkStatus;
        }

        public String getVideoWatermarkUrl() {
            return videoWatermarkUrl;
        }
    }
}
