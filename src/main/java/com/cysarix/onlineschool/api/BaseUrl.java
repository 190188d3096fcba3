/*
 * Central table of server endpoint paths plus a few full links used by the app. Every member is a
 * public static String; most are relative paths under an "api/" prefix, grouped by feature such as
 * login, home page, courses, live, question bank, feedback and orders. The class holds no logic:
 * the code that sends a request supplies the host and joins it with one of these values. Several
 * page entries end in "=" so an id can be appended directly, and two entries hold "#/" route
 * fragments rather than server paths.
 */
package com.cysarix.onlineschool.api;

public class BaseUrl {
    //官方微信客服地址
    public static final String weixinContactUrl = "https://work.weixin.qq.com/kfid/YOUR_KFID";
    //应用安装包下载地址
    public static final String appUpdateLoadUrl = "http://downloads.example/index_files/onlineschool.apk";
    //应用商店下载地址
    public static final String appUpdateLoad = "https://a.app.qq.com/o/simple.jsp?pkgname=com.cysarix.onlineschool";
    //隐私协议
    public static final String privacy ="";
    //用户协议
    public static final String agreement ="";

    //是否强制更新
    public static final String isForce = "api/app_version/isforce";

    //版本更新
    public static final String findUpdate = "/api/app_version/findUpdate";

    //注册
    //短信发送
    public static final String getCode = "api/user/register/sms/code";
    //注册协议
    public static final String registerAgreementH5 = "api/app_h5/registerAgreementH5?type=1";
    //用户协议
    public static final String userAgreementH5 = "api/app_h5/registerAgreementH5?type=3";
    //保存用户信息
    public static final String saveAppUser = "api/user/saveAppUser";
    //查询用户信息
    public static final String findAppUser = "api/user/findAppUser";
    //意向提交
    public static final String saveLearnIntention = "api/user/saveLearnIntention";
    //验证码登入
    public static final String mobileCode = "api/user/registerAndLogin/mobileCode";
    //验证码登入（V3）
    public static final String mobileCodeV3 = "/api/user/registerAndLogin/mobileCodeV3";
    //密码登入
    public static final String mobilePwdAppLogin = "api/user/mobilePwdAppLogin";
    //忘记密码
    public static final String forgetPassword = "/api/user/forgetPassword";

    //一键登录
    public static final String oneClickLogin = "/api/user/oneClickLogin";
    //注销账号
    public static final String logOff = "/api/user/logOff";






    //App首页配置
    public static final String findHomeConfig = "api/homeIndex/findHomeConfig";
    //app首页分类之 2级分类列表
    public static final String findTwoClassifyList = "api/homeIndex/findTwoClassifyList";
    //app首页分类之 3级分类列表
    public static final String findThreeClassifyList = "api/homeIndex/findThreeClassifyList";
    //app首页banner列表
    public static final String findHomePicList = "api/homeIndex/findHomePicList";
    //app首页最新资讯列表
    public static final String findHomeLatestNewsPage = "api/homeIndex/findHomeLatestNewsPage";


    //App学员中心
    //app 我的课程列表
    public static final String findUserClassList = "api/userCenter/findUserClassList";





    //课程首页
    //首页课程推荐
    public static final String findOfficeClassRecommend = "api/class/findOfficeClassRecommend";
    //首页课程综合列表
    public static final String findOfficeClassPage = "api/class/findOfficeClassPage";
    //课程详情
    public static final String findClassInfo = "api/class/findClassInfo";
    //官网直播列表
    public static final String findOfficeLivePageList = "api/live/findOfficeLivePageList";
    //近期官网直播列表
    public static final String findNearOfficeLivePageList = "api/live/findNearOfficeLivePageList";
    //官网直播详情
    public static final String findOfficeLiveDetail = "api/live/findOfficeLiveDetail";
    //课程视频列表
    public static final String findClassVideoList = "api/class/findClassVideoList";
    //获取视频地址
    public static final String findVideoUrl = "api/class/findVideoUrl";
    //我的课程
    //我的直播列表
    public static final String findMyOfficeLivePageList = "api/live/findMyOfficeLivePageList";
    //正在直播
    public static final String liveing = "api/live/liveing";
    //是否包含直播课程
    public static final String containLiveCourse = "api/live/containLiveCourse";
    //课程直播目录
    public static final String findClassLiveCatalogList = "api/live/findClassLiveCatalogList";
    //直播课程目录
    public static final String findLiveCourseCatalogList = "api/live/findLiveCourseCatalogList";


    //公共H5
    //课程介绍公共页面
    public static final String  findClassDescriptionH5= "api/app_h5/findClassDescriptionH5?classParentId=";
    //课程常见问题
    public static final String  findClassCommonProblemH5= "api/app_h5/findClassCommonProblemH5?classParentId=";
    //关于我们官网H5
    public static final String  findAboutUsH5= "api/app_h5/findAboutUsH5?aboutUsId=";
    //官网直播公共页面
    public static final String  findOfficeLiveDescriptionH5= "api/app_h5/findOfficeLiveDescriptionH5?officeLiveId=";
    //最新资讯公共页面
    public static final String  findLatestNewsDescriptionH5= "api/app_h5/findLatestNewsDescriptionH5?latestNewsId=";
    //查看banner公共页面
    public static final String  findBannerH5= "api/app_h5/findBannerH5?bannerId=";





    //关于我们标题列表
    public static final String  findAboutUsTitleList= "api/homeIndex/findAboutUsTitleList";


    //老师风采列表
    public static final String findTeacherPage = "api/homeIndex/findTeacherPage";


    //修改密码
    public static final String updatePwd = "api/userCenter/updatePwd";




    //更新用户状态（暂停、正常、过期
    public static final String updateUserStatus = "api/userCenter/updateUserStatus";
    //二级分类树
    public static String findTwoClassifyTree = "api/userCenter/findTwoClassifyTree";
    //获取用户视频地址
    public static final String findUserVideoUrl = "api/class/findUserVideoUrl";
    /**
     * Plain variant of the own-question-bank list. The V3 path below is a separate endpoint, so
     * switching between them changes which server handler answers.
     */
    public static final String findOwnQuestionList = "/api/userCenter/findOwnQuestionList";
    /**
     * 自有题库（V3）
     */
    public static final String findOwnQuestionListV3 = "/api/userCenter/findOwnQuestionListV3";
    /**
     * Starts with "/". Under standard URL resolution that replaces the base URL's own path, while
     * entries without the slash are appended to it, so the two forms resolve alike only when the
     * base URL has no path.
     */
    public static final String findOwnQuestionTitleListV3 = "/api/userCenter/findOwnQuestionTitleListV3";

    //获取直播地址
    public static final String getLiveUrl = "api/live/getLiveUrl";


    //提交问题
    public static final String addQuestion="api/class/addQuestion";
    //意见反馈类型
    public static String findQuesFeedbackType="api/userCenter/findQuesFeedbackType";
    //删除问题
    public static final String delQuestion="api/class/delQuestion";
    /**
     * Not final, like several fields below. Any code can reassign it at run time, every later
     * reader sees the new value, and it cannot appear in an annotation value.
     */
    public static String saveOrEditQuesFeedback="api/userCenter/saveOrEditQuesFeedback";



    //获取模考报告
    public static final String getQuesTestReport = "/api/userCenter/getQuesTestReport";

    //获取最新一次模考
    public static final String findUserTestPaperInfo = "/api/userCenter/findUserTestPaperInfo";
    //获取完成历史模考中的某次模考
    public static final String findUserTestFinishPaperInfo = "/api/userCenter/findUserTestFinishPaperInfo";

    //意见反馈列表
    public static String findFeedbackList = "/api/userCenter/findFeedbackList";
    /**
     * Saving feedback and looking up feedback types sit beside the feedback list above and, like
     * it, are mutable fields.
     */
    public static String saveUserFeedback = "/api/userCenter/saveUserFeedback";
    public static String feedbackType = "/api/userCenter/feedbackType";

    //每日一练
    public static final String findDailyPractice = "/api/userCenter/findDailyPractice";
    //查询用户三级分类列表
    public static final String findUserThreeClassifyList = "/api/userCenter/findUserThreeClassifyList";
    //获取用户题目标题列表
    public static final String findUserQuestionTitleListV3 = "/api/userCenter/findUserQuestionTitleListV3";
    //获取用户课程视频列表
    public static final String findUserClassVideoList = "/api/userCenter/findUserClassVideoList";
    //直播订阅
    public static final String userLiveSubscribe = "/api/live/userLiveSubscribe";
    //查看产品的电子讲义
    public static String findUserClassHandout = "/api/userCenter/findUserClassHandout";



    /**
     * Live detail for a video package, under "api/live/" with no leading slash, so it is appended
     * to any path the base URL carries.
     */
    public static final String findDictVideoPackageLiveDetail = "api/live/findDictVideoPackageLiveDetail";
    //保存用户学习进度
    public static final String saveUserLearnRate = "api/userCenter/saveUserLearnRate";

    //保存、删除、批量保存用户题目
    public static final String saveUserQuestion = "/api/userCenter/saveUserQuestion";
    /**
     * Delete and batch save share the "/api/userCenter/" prefix with saveUserQuestion above, so
     * the three differ only in their last path segment.
     */
    public static final String delUserQuestion = "/api/userCenter/delUserQuestion";
    public static final String batchSaveUserQuestion = "/api/userCenter/batchSaveUserQuestion";
    //查询用户题目列表
    public static final String findUserQuestionList = "api/userCenter/findUserQuestionList";
    //用户题目标题列表
    public static final String findUserQuestionTitleList = "/api/userCenter/findUserQuestionTitleList";

    /**
     * The test-report, finish-record and V2 title-list paths sit under "/api/userCenter/", while
     * the random title list sits under "/api/class/". A prefix change must therefore be made entry
     * by entry.
     */
    public static final String addQuesTestReport = "/api/userCenter/addQuesTestReport";
    public static final String saveUserQuesFinishRecord = "/api/userCenter/saveUserQuesFinishRecord";
    public static final String findUserQuestionTitleListV2 = "/api/userCenter/findUserQuestionTitleListV2";
    public static final String findUserQuestionTitleListRandom = "/api/class/findUserQuestionTitleListRandom";

    /**
     * Has no leading slash, unlike the finish-record path above it, so the two resolve differently
     * against a base URL that includes a path.
     */
    public static String saveUserQuesRecord="api/userCenter/saveUserQuesRecord";
    public static final String findUserClassParentQuestionList="/api/userCenter/findUserClassParentQuestionList";

    /**
     * From here on each entry carries its own trailing note. Most entries in this run are
     * non-final, so they act as shared mutable globals rather than constants.
     */
    public static String editUserArea="api/userCenter/editUserArea";//修改个人地区信息
    public static String findUserLookClass="api/class/findUserLookClass";//获取用户可查看的班级
    public static String signUserClassAgreement="api/userCenter/signUserClassAgreement";//签署课程协议
    public static String editLookClassState="api/class/editLookClassState";//修改用户查看班级状态
    public static String findUserArea="api/user/findUserArea";//获取用户地区
    public static String findAllArea="api/userCenter/findAllArea";//获取所有地区
    public static String delLastQues="api/userCenter/delLastQues";//删除上次做题记录
    /**
     * Creating, reading and deleting notes use the "api/class/" prefix, as the class-viewing
     * entries above do, not the user-center prefix.
     */
    public static String saveOrEditNote="api/class/saveOrEditNote";//新增/编辑笔记
    public static String findNote="api/class/findNote";//查询笔记
    public static String delNote="api/class/delNote";//删除笔记
    public static String findUserClassAgreement="api/userCenter/findUserClassAgreement";//查询用户课程协议
    public static String findLastQuesId="api/userCenter/findLastQuesId";//查询上次做题id
    /**
     * Ends with no query string, unlike the earlier "api/app_h5/" pages that end in "=" and take
     * an appended id.
     */
    public static String howToDownloadHandouts="api/app_h5/howToDownloadHandouts";//如何下载电子讲义



    /**
     * These two values start with "#/", so they are URL fragments. Appended to a web page address,
     * they select a client-side route and are not sent to the server in the HTTP request.
     */
    public static String electronicDetails="#/electronicDetails";//电子讲义的路由
    public static String toRegister="#/post";//注册页面的路由
    /**
     * Feedback read state and the type tree complete the feedback group begun with
     * findFeedbackList and saveUserFeedback above.
     */
    public static String findFeedbackRead="/api/userCenter/findFeedbackRead";//最新一条意见反馈的状态
    public static String findFeedbackTree="/api/userCenter/findFeedbackTree";//意见反馈类型树

    /**
     * Report and sign-up list keep a leading slash, while the sign-up detail path two lines down
     * does not.
     */
    public static String userLearnReport="/api/userCenter/userLearnReport";//用户学习报告
    public static String userClassAgreementList="/api/userCenter/userClassAgreementList";//用户报名列表
    public static String userClassAgreementDetail="api/userCenter/userClassAgreementDetail";//用户报名详情
    public static String delFile="/api/userCenter/delFile";//删除文件


    public static String heartbeat="api/user/heartbeat";//心跳接口
    public static String findCalendarLive="api/live/findCalendarLive";//获取日历上是否有课
    public static String findDateLive="api/live/findDateLive";//按日期获取直播
    public static String findUserCouponList="api/userCenter/findUserCouponList";//查询用户优惠券列表
    public static String nearSevenDayMyLive="api/live/nearSevenDayMyLive";//最近七天直播
    /**
     * The question-bank query, paging and continue-check entries are final, unlike the coupon
     * entries mixed in around them, so only these three can serve as annotation values.
     */
    public static final String findUserClassQuestion="api/class/findUserClassQuestion";//查询用户课程题库
    public static final String findQuestionParentPage="api/class/findQuestionParentPage";//查询题目
    public static final String continueQuestion="api/class/continueQuestion";//查询是否有上次做题记录
    public static String findOfficeCouponList="api/userCenter/findOfficeCouponList";//查询优惠券信息
    /**
     * createOrder, confirmPay and pay are final and have no leading slash, while cancelOrder is
     * non-final and starts with "/". The four order paths therefore differ both in how they are
     * declared and in how they resolve.
     */
    public static final String createOrder="api/order/createOrder";//保存订单
    public static final String confirmPay="api/order/confirmPay";//确认支付
    public static String cancelOrder="/api/order/cancelOrder";//取消订单
    public static final String pay="api/order/pay";//支付
    public static final String findMyOrder="api/order/findMyOrder";//我的订单
    public static final String findWaitPayOrder="api/order/findWaitPayOrder";//待支付订单
    /**
     * Receiving coupons, binding a coupon to an order and choosing the best coupon are all mutable
     * fields under "api/userCenter/", apart from the "api/order/" paths they work with.
     */
    public static String receiveCoupon="api/userCenter/receiveCoupon";//领取优惠券
    public static String myClass="api/userCenter/myClass";//我的班课列表
    public static String userCouponBindOrder="api/userCenter/userCouponBindOrder";//优惠券绑定订单
    public static String findExamTime="api/userCenter/findExamTime";//查询考试时间
    public static String findMaxUserCouponList="api/userCenter/findMaxUserCouponList";//所有优惠券选择最优展示
}
