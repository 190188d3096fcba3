/*
 * Holds the parsed recorded-course catalogue as nested static classes, each level keeping its
 * children in a list field named after the reply's keys. The chapter, package and lesson classes
 * implement the adapter library's MultiItemEntity, so one multi-type list can tell the rows apart
 * by getItemType. The chapter and package classes also extend AbstractExpandableItem, and their
 * getLevel values of 0 and 1 set how deep each sits when expanded. Only the package and lesson
 * levels have setters; the group and chapter levels are read-only once filled.
 */
package com.cysarix.onlineschool.ui.curriculum.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Reply of findClassVideoList / findUserClassVideoList: the recorded catalogue, group (three) >
 * chapter (four, item type 1) > package (type 2) > lesson (type 3).
 */
public class FindClassVideoList {

    /**
     * Nothing in this class assigns data, so it stays null unless something fills it, and callers
     * must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A group has no item type and is not a list row itself, so its chapters have to be taken out
     * with getFourClassifyVOList and handed to the adapter directly.
     */
    public static class DataBean {
        private String threeClassifyId;
        private String threeClassifyName;
        private List<FourClassifyVOListBean> fourClassifyVOList;

        public String getThreeClassifyId() {
            return threeClassifyId;
        }

        public String getThreeClassifyName() {
            return threeClassifyName;
        }

        public List<FourClassifyVOListBean> getFourClassifyVOList() {
            return fourClassifyVOList;
        }

        /**
         * AbstractExpandableItem keeps its own sub-item list, separate from
         * classVideoPackageListVOList, so the packages show under a chapter on expansion only once
         * they are also added as sub-items.
         */
        public static class FourClassifyVOListBean extends AbstractExpandableItem<FourClassifyVOListBean.ClassVideoPackageListVOListBean> implements MultiItemEntity {
            private String fourClassifyId;
            private String fourClassifyName;
            private List<ClassVideoPackageListVOListBean> classVideoPackageListVOList;

            @Override
            public int getItemType() {
                // The multi-type adapter picks a row's layout by this value, so chapters, packages
                // and lessons need distinct numbers, here 1, 2 and 3.
                return 1;
            }

            @Override
            public int getLevel() {
                // Level 0 puts chapters above packages at level 1; the library compares these
                // levels when it looks for an expanded row's parent.
                return 0;
            }

            public String getFourClassifyId() {
                return fourClassifyId;
            }

            public String getFourClassifyName() {
                return fourClassifyName;
            }

            public List<ClassVideoPackageListVOListBean> getClassVideoPackageListVOList() {
                return classVideoPackageListVOList;
            }

            /**
             * A package row expanding into lessons; as with chapters, the lessons appear on
             * expansion only if they are also added to the library's sub-item list.
             */
            public static class ClassVideoPackageListVOListBean extends AbstractExpandableItem<ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean> implements MultiItemEntity {
                private String videoPackageId;
                private String dictVideoPackageName;
                /**
                 * Kept as text and given the package's only setter, so the selection can be
                 * changed after parsing without rebuilding the tree.
                 */
                private String isSelect;
                private List<ClassVideoInfoVOListBean> classVideoInfoVOList;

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

                public String getIsSelect() {
                    return isSelect;
                }

                public void setIsSelect(String isSelect) {
                    this.isSelect = isSelect;
                }

                public List<ClassVideoInfoVOListBean> getClassVideoInfoVOList() {
                    return classVideoInfoVOList;
                }

                /**
                 * A lesson. isFree "0" is free; videoLength is seconds and videoSize bytes, as text.
                 */
                public static class ClassVideoInfoVOListBean implements MultiItemEntity {
                    /**
                     * A lesson is a leaf: it implements MultiItemEntity but not an expandable
                     * type, so it has no level and nothing opens beneath it.
                     */
                    private String dictVideoInfoId;
                    private String videoName;
                    private String learnRate;
                    private String videoCatalog;
                    private String videoLength;
                    private String threeClassifyId;
                    private String isFree;
                    private String sort;
                    private String videoSize;
                    /**
                     * isHave, isSelect and downState are strings with setters, so they are changed
                     * in place and must be compared as text, not as numbers.
                     */
                    private String isHave;
                    private String isSelect;
                    private String downState;

                    @Override
                    public int getItemType() {
                        return 3;
                    }

                    public String getDictVideoInfoId() {
                        return dictVideoInfoId;
                    }

                    public void setDictVideoInfoId(String dictVideoInfoId) {
                        this.dictVideoInfoId = dictVideoInfoId;
                    }

                    public String getVideoName() {
                        return videoName;
                    }

                    public void setVideoName(String videoName) {
                        this.videoName = videoName;
                    }

                    public String getLearnRate() {
                        return learnRate;
                    }

                    public void setLearnRate(String learnRate) {
                        this.learnRate = learnRate;
                    }

                    public String getVideoCatalog() {
                        return videoCatalog;
                    }

                    public void setVideoCatalog(String videoCatalog) {
                        this.videoCatalog = videoCatalog;
                    }

                    public String getVideoLength() {
                        return videoLength;
                    }

                    public String getThreeClassifyId() {
                        return threeClassifyId;
                    }

                    public String getIsFree() {
                        return isFree;
                    }

                    public String getSort() {
                        return sort;
                    }

                    public String getVideoSize() {
                        return videoSize;
                    }

                    public String getIsHave() {
                        return isHave;
                    }

                    public void setIsHave(String isHave) {
                        this.isHave = isHave;
                    }

                    public String getIsSelect() {
                        return isSelect;
                    }

                    public void setIsSelect(String isSelect) {
                        this.isSelect = isSelect;
                    }

                    public String getDownState() {
                        return downState;
                    }

                    public void setDownState(String downState) {
                        this.downState = downState;
                    }
                }
            }
        }
    }
}
