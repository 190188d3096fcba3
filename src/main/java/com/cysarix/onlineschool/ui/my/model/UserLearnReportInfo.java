/*
 * Read-only holder of one class's learning report: top-level totals plus two lists of rate rows
 * for an expandable list with several row types. Rows of both lists report item type 1 and level 0
 * and their children item type 2, so one adapter can show live and recorded rows with the same two
 * layouts. Children are not AbstractExpandableItem and cannot expand further. The parsed child
 * lists are separate from the sub-items AbstractExpandableItem expands, and nothing here copies
 * them across, so a caller must add them before expanding.
 */
package com.cysarix.onlineschool.ui.my.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Learning report of one class (userLearnReport). Rates are percentages; the live (zhibo) and
 * recorded (lubo) lists are third-level classifications (item type 1) that expand into their
 * fourth-level ones (item type 2).
 */
public class UserLearnReportInfo {
    private String className;
    private String validTime;
    private int learnDaysNum;
    /**
     * Kept as text; nothing here converts or adds it up.
     */
    private String learnTotalLength;
    /**
     * Whole-number percentages, unlike the double rates of the rows below.
     */
    private int videoLearnRate;
    private int videoLiveLearnRate;
    private int videoLiveTotalNumber;
    private int videoLiveNumber;
    private int videoTotalNumber;
    private int videoNumber;
    private int questionTitleNum;
    private int questionTitleTestNum;
    /**
     * Null if the reply omits it, since nothing here initializes it.
     */
    private List<LuboRateListBean> luboRateList;
    private List<ZhiboRateListBean> zhiboRateList;

    public String getClassName() {
        return className;
    }

    public String getValidTime() {
        return validTime;
    }

    public int getLearnDaysNum() {
        return learnDaysNum;
    }

    public String getLearnTotalLength() {
        return learnTotalLength;
    }

    public int getVideoLearnRate() {
        return videoLearnRate;
    }

    public int getVideoLiveLearnRate() {
        return videoLiveLearnRate;
    }

    public int getVideoLiveTotalNumber() {
        return videoLiveTotalNumber;
    }

    public int getVideoLiveNumber() {
        return videoLiveNumber;
    }

    public int getVideoTotalNumber() {
        return videoTotalNumber;
    }

    public int getVideoNumber() {
        return videoNumber;
    }

    public int getQuestionTitleNum() {
        return questionTitleNum;
    }

    public int getQuestionTitleTestNum() {
        return questionTitleTestNum;
    }

    public List<LuboRateListBean> getLuboRateList() {
        return luboRateList;
    }

    public List<ZhiboRateListBean> getZhiboRateList() {
        return zhiboRateList;
    }

    /**
     * Live third-level row; item type 1 picks the parent layout and level 0 marks it as top level
     * for expand and collapse.
     */
    public static class ZhiboRateListBean extends AbstractExpandableItem<ZhiboRateListBean.FourClassifyVOListBean> implements MultiItemEntity {
        private String threeClassifyName;
        private double threeClassifyLearnRate;
        private List<FourClassifyVOListBean> fourClassifyVOList;

        public String getThreeClassifyName() {
            return threeClassifyName;
        }

        /**
         * A double, so a rate such as 37.5 keeps its fraction.
         */
        public double getThreeClassifyLearnRate() {
            return threeClassifyLearnRate;
        }

        public List<FourClassifyVOListBean> getFourClassifyVOList() {
            return fourClassifyVOList;
        }

        @Override
        public int getItemType() {
            return 1;
        }

        @Override
        public int getLevel() {
            return 0;
        }

        /**
         * Leaf row of item type 2, with no level or sub-items of its own.
         */
        public static class FourClassifyVOListBean implements MultiItemEntity {
            private String fourClassifyName;
            private double fourClassifyLearnRate;

            public String getFourClassifyName() {
                return fourClassifyName;
            }

            public double getFourClassifyLearnRate() {
                return fourClassifyLearnRate;
            }

            @Override
            public int getItemType() {
                return 2;
            }
        }
    }

    /**
     * Same shape and item types as ZhiboRateListBean, for recorded lessons; its child class
     * differs only in name.
     */
    public static class LuboRateListBean extends AbstractExpandableItem<LuboRateListBean.FourClassifyVOListBeanX> implements MultiItemEntity {
        private String threeClassifyName;
        private double threeClassifyLearnRate;
        private List<FourClassifyVOListBeanX> fourClassifyVOList;

        public String getThreeClassifyName() {
            return threeClassifyName;
        }

        public double getThreeClassifyLearnRate() {
            return threeClassifyLearnRate;
        }

        public List<FourClassifyVOListBeanX> getFourClassifyVOList() {
            return fourClassifyVOList;
        }

        @Override
        public int getItemType() {
            return 1;
        }

        @Override
        public int getLevel() {
            return 0;
        }

        /**
         * Field for field the same as FourClassifyVOListBean.
         */
        public static class FourClassifyVOListBeanX implements MultiItemEntity {
            private String fourClassifyName;
            private double fourClassifyLearnRate;

            public String getFourClassifyName() {
                return fourClassifyName;
            }

            public double getFourClassifyLearnRate() {
                return fourClassifyLearnRate;
            }

            @Override
            public int getItemType() {
                return 2;
            }
        }
    }
}
