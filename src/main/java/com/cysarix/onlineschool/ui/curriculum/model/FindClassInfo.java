/*
 * Holds a course's header details as parsed from the findClassInfo reply: title and cover, intro
 * video, lesson count and length, validity and exam time, prices and sales, category ids, purchase
 * state and name lists. Values arrive only through parsing, since the class offers getters and no
 * setters. A field missing from the reply stays null, or 0 for the ints.
 */
package com.cysarix.onlineschool.ui.curriculum.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of findClassInfo: a course's header. userBuyType 1 bought, 2/3 not bought.
 */
public class FindClassInfo {

    /**
     * The reply's payload; null if the reply carried none.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Being Serializable, it can be put into an Intent or a Bundle as a whole; the outer reply
     * class cannot.
     */
    public static class DataBean implements Serializable {
        private String classId;
        private String className;
        private String appHomePicUrl;
        private String homeVideoUrl;
        private String strVideoTotalLength;
        private String videoTotalNumber;
        private String validTime;
        private String testTime;
        private String salePresentPrice;
        private String saleOriginalPrice;
        private String saleNumber;
        private String oneClassifyId;
        private String twoClassifyId;
        /**
         * The catalogue fragment treats only 1 as bought, which picks the user's catalogue and
         * unlocks every lesson; the value is 0 when the reply leaves it out.
         */
        private int userBuyType;
        private int hasQuestion;
        /**
         * Name lists for the header chips; each may be null when the reply leaves it out.
         */
        private List<String> fourClassifyNameList;
        private List<String> threeClassifyNameList;
        private List<String> testPaperNameList;

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public String getAppHomePicUrl() {
            return appHomePicUrl;
        }

        public String getHomeVideoUrl() {
            return homeVideoUrl;
        }

        public String getStrVideoTotalLength() {
            return strVideoTotalLength;
        }

        public String getVideoTotalNumber() {
            return videoTotalNumber;
        }

        public String getValidTime() {
            return validTime;
        }

        public String getTestTime() {
            return testTime;
        }

        public String getSalePresentPrice() {
            return salePresentPrice;
        }

        public String getSaleOriginalPrice() {
            return saleOriginalPrice;
        }

        public String getSaleNumber() {
            return saleNumber;
        }

        public String getOneClassifyId() {
            return oneClassifyId;
        }

        public String getTwoClassifyId() {
            return twoClassifyId;
        }

        public int getUserBuyType() {
            return userBuyType;
        }

        public int getHasQuestion() {
            return hasQuestion;
        }

        public List<String> getFourClassifyNameList() {
            return fourClassifyNameList;
        }

        public List<String> getThreeClassifyNameList() {
            return threeClassifyNameList;
        }

        public List<String> getTestPaperNameList() {
            return testPaperNameList;
        }
    }
}
