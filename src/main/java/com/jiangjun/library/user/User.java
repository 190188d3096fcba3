/*
 * Login response whose data holds the user's profile, two category ids and the token. UserConfig
 * saves DataBean as JSON by field name, and NovateUtils sends getToken() as a header. Renaming a
 * field therefore affects saved users and the request header.
 */
package com.jiangjun.library.user;

/**
 * 登录接口的返回体: {code, msg, data}, data 为登录用户
 */
public class User {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String mobile;
        private String nickName;
        private String headPicUrl;
        private String hostName;
        private String oneClassifyId;
        private String twoClassifyId;
        /**
         * Null for the empty user UserConfig returns when nobody is logged in.
         */
        private String token;

        public String getMobile() {
            return mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /**
         * headPicUrl has a setter but no getter here, so it only round-trips through the saved
         * JSON.
         */
        public void setHeadPicUrl(String headPicUrl) {
            this.headPicUrl = headPicUrl;
        }

        public String getHostName() {
            return hostName;
        }

        public String getOneClassifyId() {
            return oneClassifyId;
        }

        public String getTwoClassifyId() {
            return twoClassifyId;
        }

        /**
         * getUser parses a fresh copy on every call, so new ids only persist once this object is
         * passed to UserConfig.setUser.
         */
        public void setOneClassifyId(String oneClassifyId) {
            this.oneClassifyId = oneClassifyId;
        }

        public void setTwoClassifyId(String twoClassifyId) {
            this.twoClassifyId = twoClassifyId;
        }

        public String getToken() {
            return token;
        }
    }
}
