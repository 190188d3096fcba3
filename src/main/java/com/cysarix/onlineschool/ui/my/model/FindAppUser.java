/*
 * Holds a parsed user-lookup response: a status code and message plus a nested data object that
 * wraps one user record made of string fields. String getters return an empty string in place of
 * null. getData and getUser return their objects as stored, so a missing data or user node reaches
 * the caller as null and must be checked before any user field is read. All setters except setUser
 * return the object they were called on, so calls can be chained.
 */
package com.cysarix.onlineschool.ui.my.model;

public class FindAppUser {

    /**
     * code : 200
     * data : {"user":{"birthday":"2021-07-15","id":"1412756578994794498","intime":"2021-07-15","isDel":"0","nickName":"Java后台","sex":1,"uptime":"2021-07-15","userId":"1405034824915820545"}}
     * msg : 查询成功
     */

    private int code;
    private DataBean data;
    private String msg;


    public int getCode() {
        return code;
    }

    public FindAppUser setCode(int code) {
        this.code = code;
        return this;
    }

    /**
     * Unlike getMsg, no default is supplied here: this returns null whenever no DataBean was set.
     */
    public DataBean getData() {
        return data;
    }

    public FindAppUser setData(DataBean data) {
        this.data = data;
        return this;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public FindAppUser setMsg(String msg) {
        this.msg = msg;
        return this;
    }


    /**
     * Wraps a single user object, matching a response where the user sits under data.user as in
     * the sample above.
     */
    public static class DataBean {
        /**
         * user : {"birthday":"2021-07-15","id":"1412756578994794498","intime":"2021-07-15","isDel":"0","nickName":"Java后台","sex":1,"uptime":"2021-07-15","userId":"1405034824915820545"}
         */

        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        /**
         * Returns void, so unlike the other setters in this file it cannot be chained.
         */
        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Every getter here maps a null field to an empty string, so through the getters a caller
         * cannot tell a missing value from an empty one.
         */
        public static class UserBean {
            /**
             * birthday : 2021-07-15
             * id : 1412756578994794498
             * intime : 2021-07-15
             * isDel : 0
             * nickName : Java后台
             * sex : 1
             * uptime : 2021-07-15
             * userId : 1405034824915820545
             */

            private String birthday;
            /**
             * headPicUrl and mobile do not appear in the sample above; when the server leaves them
             * out, their getters return an empty string.
             */
            private String headPicUrl;
            private String id;
            private String intime;
            private String isDel;
            private String mobile;
            private String nickName;
            private String sex;
            private String uptime;
            private String userId;

            public String getBirthday() {
                return birthday == null ? "" : birthday;
            }

            public UserBean setBirthday(String birthday) {
                this.birthday = birthday;
                return this;
            }

            public String getHeadPicUrl() {
                return headPicUrl == null ? "" : headPicUrl;
            }

            public UserBean setHeadPicUrl(String headPicUrl) {
                this.headPicUrl = headPicUrl;
                return this;
            }

            public String getId() {
                return id == null ? "" : id;
            }

            public UserBean setId(String id) {
                this.id = id;
                return this;
            }

            public String getIntime() {
                return intime == null ? "" : intime;
            }

            public UserBean setIntime(String intime) {
                this.intime = intime;
                return this;
            }

            public String getIsDel() {
                return isDel == null ? "" : isDel;
            }

            public UserBean setIsDel(String isDel) {
                this.isDel = isDel;
                return this;
            }

            public String getMobile() {
                return mobile == null ? "" : mobile;
            }

            public UserBean setMobile(String mobile) {
                this.mobile = mobile;
                return this;
            }

            public String getNickName() {
                return nickName == null ? "" : nickName;
            }

            public UserBean setNickName(String nickName) {
                this.nickName = nickName;
                return this;
            }

            public String getSex() {
                return sex == null ? "" : sex;
            }

            public UserBean setSex(String sex) {
                this.sex = sex;
                return this;
            }

            public String getUptime() {
                return uptime == null ? "" : uptime;
            }

            public UserBean setUptime(String uptime) {
                this.uptime = uptime;
                return this;
            }

            public String getUserId() {
                return userId == null ? "" : userId;
            }

            public UserBean setUserId(String userId) {
                this.userId = userId;
                return this;
            }
        }
    }
}
