/*
 * Global static holders: two model instances created when the class loads and shared by every
 * caller that reads or replaces them, plus application identifier and key strings.
 */
package com.cysarix.onlineschool.constant;

import com.cysarix.onlineschool.ui.my.model.ExaminationResultsInfo;
import com.cysarix.onlineschool.ui.newquestionbank.model.UserTestPaperInfo;

public class AppConstants {
    public static ExaminationResultsInfo resultsInfo=new ExaminationResultsInfo();
    public static UserTestPaperInfo userTestPaperInfo=new UserTestPaperInfo();
    public static String BuglyAppId = "YOUR_BUGLY_APP_ID";//腾讯bugly的AppId

    public static String wxAPP_ID = "YOUR_WECHAT_APP_ID";

    public static String zfbAPPID = "YOUR_ALIPAY_APP_ID";
    public static String zfbRSA2_PRIVATE = "YOUR_ALIPAY_RSA2_PRIVATE_KEY";
    public static String zfbRSA_PRIVATE = "YOUR_ALIPAY_RSA_PRIVATE_KEY";
}
