// Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth, not served): the auth page's look. The plain
// stand-in page uses the title, the login button text and the two agreement names; the other settings are accepted
// and not applied.
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
    final String navText;
    final String logBtnText;
    final String privacyOne;
    final String privacyTwo;

    private AuthUIConfig(Builder b) {
        navText = b.navText;
        logBtnText = b.logBtnText;
        privacyOne = b.privacyOne;
        privacyTwo = b.privacyTwo;
    }

    public static class Builder {
        private String navText = "";
        private String logBtnText = "本机号码一键登录";
        private String privacyOne = "";
        private String privacyTwo = "";

        public Builder setNavText(String text) { navText = text; return this; }
        public Builder setLogBtnText(String text) { logBtnText = text; return this; }
        /**
         * The url is dropped, so the agreement name is plain text; the SDK's page opens that url
         * when the name is tapped.
         */
        public Builder setAppPrivacyOne(String name, String url) { privacyOne = name; return this; }
        public Builder setAppPrivacyTwo(String name, String url) { privacyTwo = name; return this; }
        /**
         * Each setter from here to create() is accepted and does nothing, unlike the SDK, which
         * applies it to its page.
         */
        public Builder setSwitchAccHidden(boolean hidden) { return this; }
        public Builder setLogBtnToastHidden(boolean hidden) { return this; }
        public Builder setStatusBarColor(int color) { return this; }
        public Builder setLightColor(boolean light) { return this; }
        public Builder setNavColor(int color) { return this; }
        public Builder setNavTextColor(int color) { return this; }
        public Builder setWebViewStatusBarColor(int color) { return this; }
        public Builder setWebNavColor(int color) { return this; }
        public Builder setWebNavTextColor(int color) { return this; }
        public Builder setWebNavTextSizeDp(int size) { return this; }
        public Builder setLogoHidden(boolean hidden) { return this; }
        public Builder setLogoImgPath(String path) { return this; }
        public Builder setSloganTextSizeDp(int size) { return this; }
        public Builder setSloganOffsetY(int offset) { return this; }
        public Builder setSloganTextColor(int color) { return this; }
        public Builder setNumFieldOffsetY(int offset) { return this; }
        public Builder setLogBtnTextSizeDp(int size) { return this; }
        public Builder setLogBtnHeight(int height) { return this; }
        public Builder setLogBtnWidth(int width) { return this; }
        public Builder setLogBtnBackgroundPath(String path) { return this; }
        public Builder setAuthPageActIn(String in, String out) { return this; }
        public Builder setAuthPageActOut(String in, String out) { return this; }
        public Builder setVendorPrivacyPrefix(String prefix) { return this; }
        public Builder setVendorPrivacySuffix(String suffix) { return this; }
        public Builder setPrivacyOffsetY(int offset) { return this; }
        public Builder setAppPrivacyColor(int base, int link) { return this; }
        public Builder setScreenOrientation(int orientation) { return this; }

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
