package com.cysarix.onlineschool.ui.home.model;

import java.io.Serializable;

/**
 * A coupon, as offered (findOfficeCouponList) or held by the user.
 */
public class OfficeCouponListBean implements Serializable {
    private String id;
    private String title;
    private String useTimeStart;
    private String useTimeEnd;
    private int couponMoney;
    /**
     * 1 once the user has taken the coupon (findOfficeCouponList).
     */
    private int isReceive;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUseTimeStart() {
        return useTimeStart;
    }

    public String getUseTimeEnd() {
        return useTimeEnd;
    }

    public int getCouponMoney() {
        return couponMoney;
    }

    public int getIsReceive() {
        return isReceive;
    }
}
