/*
 * Holds a parsed order-creation response: a status code, a message and a data object describing
 * the created order. Both the outer class and its data object implement Serializable, and the data
 * fields are only strings, string lists and ints. Outer getters return fields as stored, so
 * getData can be null. The data object's getters supply empty strings or new empty lists for null,
 * except the coupon getters, and the present sale price is passed through StringUtil.getIsInteger.
 */
package com.cysarix.onlineschool.ui.my.model;

import com.jiangjun.library.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： 订单中心 下单返回参数
 */
public class PayOrderBean implements Serializable {

    /**
     * code : 200
     * data : {"className":"冲刺套餐课（自学型）","orderNo":"1554210140425449474","salePresentPrice":37900}
     * msg : 创建订单成功
     */

    private int code;
    /**
     * getData returns null when no data object was set, so callers must check before reading the
     * order number.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns null when absent, unlike the data getters, which default to an empty string.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean implements Serializable{
        /**
         * className : 冲刺套餐课（自学型）
         * orderNo : 1554210140425449474
         * salePresentPrice : 37900
         */
        /*** 班级原价 标签划线使用 */
        private String saleOriginalPrice;

        private String appHomePicUrl;
        private String classId;
        private String className;
        private String orderNo;
        private String pcHomePicUrl;
        private String salePresentPrice;

        /**
         * When null, each of the three name lists comes back as a new empty ArrayList on every
         * read, so items added to that returned list are not kept.
         */
        private List<String> fourClassifyNameList;
        private List<String> testPaperNameList;
        private List<String> threeClassifyNameList;
        /**
         * couponMoney is an int and reads zero when nothing sets it. userCouponId stays null in
         * that case, because its getter supplies no default.
         */
        private int couponMoney;
        private String userCouponId;

        public int getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(int couponMoney) {
            this.couponMoney = couponMoney;
        }

        public String getUserCouponId() {
            return userCouponId;
        }

        public void setUserCouponId(String userCouponId) {
            this.userCouponId = userCouponId;
        }

        public String getAppHomePicUrl() {
            return appHomePicUrl == null ? "" : appHomePicUrl;
        }

        public DataBean setAppHomePicUrl(String appHomePicUrl) {
            this.appHomePicUrl = appHomePicUrl;
            return this;
        }

        public String getClassId() {
            return classId == null ? "" : classId;
        }

        public DataBean setClassId(String classId) {
            this.classId = classId;
            return this;
        }

        public String getClassName() {
            return className == null ? "" : className;
        }

        public DataBean setClassName(String className) {
            this.className = className;
            return this;
        }

        public String getOrderNo() {
            return orderNo == null ? "" : orderNo;
        }

        public DataBean setOrderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public String getPcHomePicUrl() {
            return pcHomePicUrl == null ? "" : pcHomePicUrl;
        }

        public DataBean setPcHomePicUrl(String pcHomePicUrl) {
            this.pcHomePicUrl = pcHomePicUrl;
            return this;
        }

        /**
         * Defaults to an empty string when null, so a view can show it directly.
         */
        public String getSaleOriginalPrice() {
            return saleOriginalPrice == null ? "" : saleOriginalPrice;
        }

        public DataBean setSaleOriginalPrice(String saleOriginalPrice) {
            this.saleOriginalPrice = saleOriginalPrice;
            return this;
        }

        /**
         * Null gives an empty string. Any other value, empty included, is passed to
         * StringUtil.getIsInteger, and its result is returned unchanged.
         */
        public String getSalePresentPrice() {
            return salePresentPrice == null
                    ? ""
                    : StringUtil.getIsInteger(salePresentPrice);
        }

        public DataBean setSalePresentPrice(String salePresentPrice) {
            this.salePresentPrice = salePresentPrice;
            return this;
        }

        public List<String> getFourClassifyNameList() {
            return fourClassifyNameList == null ? new ArrayList<>() : fourClassifyNameList;
        }

        public DataBean setFourClassifyNameList(List<String> fourClassifyNameList) {
            this.fourClassifyNameList = fourClassifyNameList;
            return this;
        }

        public List<String> getTestPaperNameList() {
            return testPaperNameList == null ? new ArrayList<>() : testPaperNameList;
        }

        public DataBean setTestPaperNameList(List<String> testPaperNameList) {
            this.testPaperNameList = testPaperNameList;
            return this;
        }

        public List<String> getThreeClassifyNameList() {
            return threeClassifyNameList == null ? new ArrayList<>() : threeClassifyNameList;
        }

        public DataBean setThreeClassifyNameList(List<String> threeClassifyNameList) {
            this.threeClassifyNameList = threeClassifyNameList;
            return this;
        }
    }
}
