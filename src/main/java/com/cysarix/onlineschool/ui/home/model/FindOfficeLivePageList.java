/*
 * Gson target for one entry of a user's class list: ids, name, picture, type flags and the last
 * watched video. DatasBean sits inside DataBean, and currentClassifyIdBean is nested at the top
 * level of the outer class. There are no setters, so every value comes from parsing.
 */
package com.cysarix.onlineschool.ui.home.model;

import java.io.Serializable;

/**
 * A user's class list (api/userCenter/myClass) and the classify a class was last studied in.
 */
public class FindOfficeLivePageList {
    /**
     * Declares no fields of its own and only scopes DatasBean.
     */
    public static class DataBean {
        public static class DatasBean {
            private String id;
            private String userClassId;
            private String classParentId;
            private String className;
            private String appHomePicUrl;
            /**
             * 0 recorded course, 1 premium course.
             */
            private int classParentType;
            /**
             * liveAndRecord, isSign and learnRateType are plain ints, so missing keys leave them
             * 0.
             */
            private int liveAndRecord;
            private int isSign;
            private int learnRateType;
            /**
             * A nested object rather than a string, and the classify id sits in its
             * threeClassifyId.
             */
            private currentClassifyIdBean currentClassifyId;
            /**
             * The last watched video's id, length and name are kept as strings exactly as sent.
             */
            private String currentLearningVideoId;
            private String currentLearningVideoLength;
            private String currentLearningVideoName;

            public String getId() {
                return id;
            }

            public String getUserClassId() {
                return userClassId;
            }

            public String getClassParentId() {
                return classParentId;
            }

            public String getClassName() {
                return className;
            }

            public String getAppHomePicUrl() {
                return appHomePicUrl;
            }

            public int getClassParentType() {
                return classParentType;
            }

            public int getLiveAndRecord() {
                return liveAndRecord;
            }

            public int getIsSign() {
                return isSign;
            }

            public int getLearnRateType() {
                return learnRateType;
            }

            public currentClassifyIdBean getCurrentClassifyId() {
                return currentClassifyId;
            }

            public String getCurrentLearningVideoId() {
                return currentLearningVideoId;
            }

            public String getCurrentLearningVideoLength() {
                return currentLearningVideoLength;
            }

            public String getCurrentLearningVideoName() {
                return currentLearningVideoName;
            }
        }
    }

    /**
     * Implements Serializable, so it can travel in an Intent extra or a Bundle.
     */
    public static class currentClassifyIdBean implements Serializable {
        private String threeClassifyId;

        public String getThreeClassifyId() {
            return threeClassifyId;
        }
    }
}
