/*
 * Gson target for the picture reply. data holds the page logo address and the banner list that
 * RoundAngleImageAdapter reads. Fields are filled only by parsing, so a missing key leaves its
 * getter returning null.
 */
package com.cysarix.onlineschool.ui.home.model;

import java.util.List;

/**
 * Reply of api/homeIndex/findHomePicList: banners and the logo of a page.
 */
public class FindHomePicList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String logoUrl;
        private List<BannerListBean> bannerList;

        public String getLogoUrl() {
            return logoUrl;
        }

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public static class BannerListBean {
            private String id;
            private String bannerAppUrl;
            /**
             * "2" opens linkUrl, "3" the banner's H5 page.
             */
            private String linkType;
            /**
             * Address used for external links. RoundAngleImageAdapter reads only bannerAppUrl, so
             * a banner without this link still shows its picture.
             */
            private String linkUrl;

            public String getId() {
                return id;
            }

            public String getBannerAppUrl() {
                return bannerAppUrl;
            }

            public String getLinkType() {
                return linkType;
            }

            public String getLinkUrl() {
                return linkUrl;
            }
        }
    }
}
