/*
 * Holds a parsed order-list response: a status code, a message and a list of order entries. The
 * outer getters put an empty string or a new empty list in place of null, so callers can loop over
 * getData directly. Each entry carries ids, names, prices and type codes. Most of its string
 * getters default to an empty string, but the picture URL and original price getters return null
 * when unset, and the pay price is passed through StringUtil.getIsInteger before it is returned.
 * The outer setters and most entry setters return the object for chaining.
 */
package com.cysarix.onlineschool.ui.my.model;

import com.jiangjun.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class FindMyOrder {

    /**
     * code : 200
     * msg : 查询成功
     * data : [{"classParentId":"1376508597005152258","orderNo":"LK202107281517490001","orderType":1,"orderTypeName":"套餐定制","payPrice":"32","payTime":"2021-7-28","realPayPrice":"50","salePrice":"100"}]
     */

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public FindMyOrder setCode(int code) {
        this.code = code;
        return this;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public FindMyOrder setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    /**
     * A new ArrayList is made on every call while data is null, so changes to that list are lost;
     * store a list with setData first if additions must be kept.
     */
    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public FindMyOrder setData(List<DataBean> data) {
        this.data = data;
        return this;
    }


    /**
     * Prices are kept as strings. Only payPrice goes through StringUtil.getIsInteger on read,
     * while realPayPrice and salePrice are returned as stored, or as an empty string when null.
     */
    public static class DataBean {
        /**
         * classParentId : 1376508597005152258
         * orderNo : LK202107281517490001
         * 订单编号
         * orderType : 1
         * orderTypeName : 套餐定制
         * payPrice : 32
         * payTime : 2021-7-28
         * 支付时间
         * realPayPrice : 50
         * salePrice : 100
         */

        private String appHomePicUrl;
        private String className;
        private String classParentId;
        private String orderNo;
        private int orderType;
        private String orderTypeName;
        private String payPrice;
        private String payTime;
        private String realPayPrice;
        private String salePrice;
        /*** 教学模式（0：视频 1：视频+直播 2：直播）*/
        private int liveAndRecord;
        /*** 班级类型   0-课程规划   1-套餐定制 2-试听规划*/
        private int classParentType;
        /**
         * getSaleOriginalPrice has no null default and returns null when the server left this
         * field out, unlike the other price getters.
         */
        private String saleOriginalPrice;

        public int getLiveAndRecord() {
            return liveAndRecord;
        }

        public void setLiveAndRecord(int liveAndRecord) {
            this.liveAndRecord = liveAndRecord;
        }

        public int getClassParentType() {
            return classParentType;
        }

        public void setClassParentType(int classParentType) {
            this.classParentType = classParentType;
        }

        public String getSaleOriginalPrice() {
            return saleOriginalPrice;
        }

        public void setSaleOriginalPrice(String saleOriginalPrice) {
            this.saleOriginalPrice = saleOriginalPrice;
        }

        /**
         * Returns null, not an empty string, when unset, so callers must handle null.
         */
        public String getAppHomePicUrl() {
            return appHomePicUrl;
        }

        public void setAppHomePicUrl(String appHomePicUrl) {
            this.appHomePicUrl = appHomePicUrl;
        }

        public String getClassName() {
            return className == null ? "" : className;
        }

        public DataBean setClassName(String className) {
            this.className = className;
            return this;
        }

        public String getClassParentId() {
            return classParentId == null ? "" : classParentId;
        }

        public DataBean setClassParentId(String classParentId) {
            this.classParentId = classParentId;
            return this;
        }

        public String getOrderNo() {
            return orderNo == null ? "" : orderNo;
        }

        public DataBean setOrderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public int getOrderType() {
            return orderType == 0 ? 0 : orderType;
        }

        public DataBean setOrderType(int orderType) {
            this.orderType = orderType;
            return this;
        }

        public String getOrderTypeName() {
            return orderTypeName == null ? "" : orderTypeName;
        }

        public DataBean setOrderTypeName(String orderTypeName) {
            this.orderTypeName = orderTypeName;
            return this;
        }

        /**
         * A null price becomes an empty string without calling StringUtil. Any non-null value, an
         * empty one included, is handed to StringUtil.getIsInteger, and its return value is used
         * as is.
         */
        public String getPayPrice() {
            return payPrice == null
                    ? ""
                    : StringUtil.getIsInteger(payPrice);
        }

        public DataBean setPayPrice(String payPrice) {
            this.payPrice = payPrice;
            return this;
        }

        public String getPayTime() {
            return payTime == null ? "" : payTime;
        }

        public DataBean setPayTime(String payTime) {
            this.payTime = payTime;
            return this;
        }

        public String getRealPayPrice() {
            return realPayPrice == null ? "" : realPayPrice;
        }

        public DataBean setRealPayPrice(String realPayPrice) {
            this.realPayPrice = realPayPrice;
            return this;
        }

        public String getSalePrice() {
            return salePrice == null ? "" : salePrice;
        }

        public DataBean setSalePrice(String salePrice) {
            this.salePrice = salePrice;
            return this;
        }
    }
}
