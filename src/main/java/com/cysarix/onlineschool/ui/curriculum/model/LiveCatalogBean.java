/*
 * Holds one group of the live catalogue as nested classes with the same shape and the same item
 * types and levels as the recorded catalogue in FindClassVideoList. Unlike that class, the group
 * here is the parsed element itself and is not wrapped in a data field. The chapter level carries
 * no id, and the package level holds a liveStatus int where the recorded one has a selection flag.
 * Only videoCatalog on the lesson level can be changed after parsing.
 */
package com.cysarix.onlineschool.ui.curriculum.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One group of findClassLiveCatalogList: chapters (item type 1) > live packages (type 2) >
 * lessons (type 3). liveStatus 1 live now, 3 replay.
 */
public class LiveCatalogBean {

    private String threeClassifyId;
    private String threeClassifyName;
    /**
     * The key name matches the recorded catalogue's, while the element class is this file's
     * chapter level, TwoLiveCatalogListBean.
     */
    private List<TwoLiveCatalogListBean> fourClassifyVOList;

    public String getThreeClassifyId() {
        return threeClassifyId;
    }

    public String getThreeClassifyName() {
        return threeClassifyName;
    }

    public List<TwoLiveCatalogListBean> getFourClassifyVOList() {
        return fourClassifyVOList;
    }

    /**
     * Uses item type 1 at level 0, the same values as the recorded chapter; its packages show on
     * expansion only once they are added to the library's sub-item list.
     */
    public static class TwoLiveCatalogListBean extends AbstractExpandableItem<TwoLiveCatalogListBean.ThreeLiveCatalogListBean> implements MultiItemEntity {
        private String fourClassifyName;
        private List<ThreeLiveCatalogListBean> classVideoPackageListVOList;

        @Override
        public int getItemType() {
            return 1;
        }

        @Override
        public int getLevel() {
            return 0;
        }

        public String getFourClassifyName() {
            return fourClassifyName;
        }

        public List<ThreeLiveCatalogListBean> getClassVideoPackageListVOList() {
            return classVideoPackageListVOList;
        }

        /**
         * A package row of item type 2 at level 1, expanding into replay lessons in the same way
         * as a chapter.
         */
        public static class ThreeLiveCatalogListBean extends AbstractExpandableItem<ThreeLiveCatalogListBean.FourLiveCatalogListBean> implements MultiItemEntity {
            private String videoPackageId;
            private String dictVideoPackageName;
            /**
             * An int, so a missing key reads as 0, which is neither of the documented values 1 and
             * 3.
             */
            private int liveStatus;
            private List<FourLiveCatalogListBean> classVideoInfoVOList;

            @Override
            public int getItemType() {
                return 2;
            }

            @Override
            public int getLevel() {
                return 1;
            }

            public String getVideoPackageId() {
                return videoPackageId;
            }

            public String getDictVideoPackageName() {
                return dictVideoPackageName;
            }

            public int getLiveStatus() {
                return liveStatus;
            }

            public List<FourLiveCatalogListBean> getClassVideoInfoVOList() {
                return classVideoInfoVOList;
            }

            /**
             * A replay lesson; isFree "0" is free.
             */
            public static class FourLiveCatalogListBean implements MultiItemEntity {
                /**
                 * A leaf of item type 3 with no level and no children; videoCatalog is its only
                 * field with a setter, so it is the one lesson value that can be rewritten after
                 * parsing.
                 */
                private String dictVideoInfoId;
                private String videoName;
                private String videoCatalog;
                private String learnRate;
                private String isFree;
                private String threeClassifyId;
                private String videoLength;

                @Override
                public int getItemType() {
                    return 3;
                }

                public String getDictVideoInfoId() {
                    return dictVideoInfoId;
                }

                public String getVideoName() {
                    return videoName;
                }

                public String getVideoCatalog() {
                    return videoCatalog;
                }

                public void setVideoCatalog(String videoCatalog) {
                    this.videoCatalog = videoCatalog;
                }

                public String getLearnRate() {
                    return learnRate;
                }

                public String getIsFree() {
                    return isFree;
                }

                public String getThreeClassifyId() {
                    return threeClassifyId;
                }

                public String getVideoLength() {
                    return videoLength;
                }
            }
        }
    }
}
