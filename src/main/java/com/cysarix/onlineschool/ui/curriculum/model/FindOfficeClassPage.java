/*
 * Holds one page of course cards under data and list, each with ids, int codes for course type,
 * live or recorded mix and purchase state, display text, and sale figures. Prices and video totals
 * are strings, while the three codes and the sale count are ints, so a key missing from a card
 * reads as 0.
 */
package com.cysarix.onlineschool.ui.curriculum.model;

import java.util.List;

/**
 * Reply of findOfficeClassPage: one page of courses. classParentType 0 old, 1 new; liveAndRecord
 * 1 live, 2 live and recorded; userBuyType 1 bought.
 */
public class FindOfficeClassPage {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String classParentId;
            /**
             * Defaults to 0 when absent, which by the codes noted above is the old course type.
             */
            private int classParentType;
            private int liveAndRecord;
            /**
             * Defaults to 0 when absent; only 1 marks a purchase, so such a card reads as not
             * bought.
             */
            private int userBuyType;
            private String className;
            private String appHomePicUrl;
            /**
             * Both prices are strings, so any sum or comparison needs parsing first, and a missing
             * price is null rather than zero.
             */
            private String salePresentPrice;
            private String saleOriginalPrice;
            private int saleNumber;
            private String videoTotalNumber;
            /**
             * Two separate length values are kept; neither is worked out from the other here.
             */
            private String videoTotalLength;
            private String strVideoTotalLength;
            private String liveValidTime;

            public String getId() {
                return id;
            }

            public String getClassParentId() {
                return classParentId;
            }

            public int getClassParentType() {
                return classParentType;
            }

            public int getLiveAndRecord() {
                return liveAndRecord;
            }

            public int getUserBuyType() {
                return userBuyType;
            }

            public String getClassName() {
                return className;
            }

            public String getAppHomePicUrl() {
                return appHomePicUrl;
            }

            public String getSalePresentPrice() {
                return salePresentPrice;
            }

            public String getSaleOriginalPrice() {
                return saleOriginalPrice;
            }

            public int getSaleNumber() {
                return saleNumber;
            }

            public String getVideoTotalNumber() {
                return videoTotalNumber;
            }

            public String getVideoTotalLength() {
                return videoTotalLength;
            }

            public String getStrVideoTotalLength() {
                return strVideoTotalLength;
            }

            public String getLiveValidTime() {
                return liveValidTime;
            }
        }
    }
}
