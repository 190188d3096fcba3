/*
 * Drives the app's home screen, which has a banner, a logo, recommended courses, a teacher grid,
 * nearby live sessions, a coupon badge and shortcut buttons. init wires the lists and adapters,
 * starts the banner and config requests, and asks for the live notice and the user's area.
 * loadData and the refresh button then fetch courses, lives and teachers. Requests sent through
 * basePresenter come back to onSuccess, which picks a branch by the request path and fills
 * adapters or toggles sections. Direct NovateUtils calls handle their own replies. The fields
 * item, homeLiveBean and livePostion hold the most recently tapped entry, so that later callbacks
 * (dialog confirm, subscribe reply, permission result) act on it.
 */
package com.cysarix.onlineschool.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.global.Const;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseLazyLoadFragment;
import com.jiangjun.library.user.FindHomeConfig;
import com.jiangjun.library.user.FindUserAreaInfo;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.GlideUtils;
import com.jiangjun.library.utils.SharedPreferencesUtil;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.jiangjun.library.utils.WXUtils;
import com.jiangjun.library.widget.UserAgreementDialog;
import com.kproduce.roundcorners.RoundTextView;
import com.tamic.novate.util.NetworkUtil;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.umeng.socialize.utils.ContextUtil;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.LiveRemindActivity;
import com.cysarix.onlineschool.ui.curriculum.activity.CurriculumDetailsActivity;
import com.cysarix.onlineschool.ui.curriculum.activity.OldCurriculumDetailsActivity;
import com.cysarix.onlineschool.ui.curriculum.model.FindHomeLatestNewsPage;
import com.cysarix.onlineschool.ui.curriculum.model.FindOfficeClassPage;
import com.cysarix.onlineschool.ui.home.activity.GetCouponsActivity;
import com.cysarix.onlineschool.ui.home.activity.LiveDetailsActivity;
import com.cysarix.onlineschool.ui.home.activity.LiveListActivity;
import com.cysarix.onlineschool.ui.home.activity.MyCourseDetailsActivity1;
import com.cysarix.onlineschool.ui.home.activity.RealTimeInfoListActivity;
import com.cysarix.onlineschool.ui.home.adapter.HomeLiveAdapter;
import com.cysarix.onlineschool.ui.home.adapter.HomeTerAdapter;
import com.cysarix.onlineschool.ui.home.adapter.RecommendRecyAdapter;
import com.cysarix.onlineschool.ui.home.adapter.RoundAngleImageAdapter;
import com.cysarix.onlineschool.ui.home.model.FindHomePicList;
import com.cysarix.onlineschool.ui.home.model.GetLiveUrl;
import com.cysarix.onlineschool.ui.home.model.HomeLiveBean;
import com.cysarix.onlineschool.ui.home.model.HomeTeacherInfo;
import com.cysarix.onlineschool.ui.home.model.LiveInfoBean;
import com.cysarix.onlineschool.ui.login.HomeWebActivity;
import com.cysarix.onlineschool.ui.my.activity.ExaminationTimeActivity;
import com.cysarix.onlineschool.ui.study.model.UserLookClassInfo;
import com.cysarix.onlineschool.utils.ActivityUtils;
import com.cysarix.onlineschool.utils.PolyvLoginUtils;
import com.cysarix.onlineschool.utils.RangerEvent;
import com.cysarix.onlineschool.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lazy-loading fragment that is also the BaseContract.View of its BasePresenter, so presenter
 * results arrive in onSuccess and onFail. Only tv_personal is routed through onClick; every other
 * button is dispatched by ButterKnife to onViewClicked.
 */
public class HomeFragment extends BaseLazyLoadFragment implements View.OnClickListener, BaseContract.View {

    @BindView(R.id.tev_adress)
    TextView tevAdress;
    @BindView(R.id.tev_msfc)
    TextView tevMsfc;
    @BindView(R.id.collapsing_topbar_layout)
    CollapsingToolbarLayout collapsingTopbarLayout;
    @BindView(R.id.tev_home_zxzx)
    TextView tevHomeZxzx;
    @BindView(R.id.tev_home_xkzx)
    TextView tevHomeXkzx;
    @BindView(R.id.tev_home_kczb)
    TextView tevHomeKczb;
    @BindView(R.id.tev_home_kssj)
    TextView tevHomeKssj;
    @BindView(R.id.recommend_recy)
    RecyclerView recommendRecy;
    @BindView(R.id.recy_ter)
    RecyclerView recyTer;
    private ImageView image_logo;
    @BindView(R.id.recy_live)
    RecyclerView recyLive;
    private LinearLayout tv_personal;

    @BindView(R.id.lay_live)
    LinearLayout layLive;

    @BindView(R.id.ic_nonetwork)
    LinearLayout icNonetwork;
    @BindView(R.id.tev_refresh)
    RoundTextView tevRefresh;
    @BindView(R.id.lay_tuijian)
    LinearLayout layTuijian;
    @BindView(R.id.img_coupon)
    SimpleDraweeView imgCoupon;

    HomeLiveAdapter homeLiveAdapter;
    HomeTerAdapter homeTerAdapter;
    RecommendRecyAdapter recommendRecyAdapter;
    /**
     * Created in init with this fragment as its view. Each getPostData or getData result is
     * delivered to onSuccess together with the path string that was passed in, so the paths used
     * here must match those compared there character for character.
     */
    BasePresenter basePresenter;
    private String oneClassifyId;
    private String twoClassifyId;
    /**
     * The last tapped recommended course; it starts as an empty bean. It is overwritten on every
     * tap and read later by toActivity and by the dialog's confirm callback, so it must still hold
     * the tapped course when those run.
     */
    FindOfficeClassPage.DataBean.ListBean item = new FindOfficeClassPage.DataBean.ListBean();
    List<FindHomeLatestNewsPage.DataBean.DatasBean> newsPageInfo;//首页最新咨询数据
    /**
     * The last live row whose child view was tapped. The subscribe reply in onSuccess and the
     * calendar permission result both act on it.
     */
    HomeLiveBean homeLiveBean;
    private FindHomeConfig.DataBean dataBean;//首页功能配置

    @Override
    protected int setLayoutId() {
        // The returned layout contains SimpleDraweeView widgets, which need Fresco initialised
        // before they are inflated, so initialisation runs here, ahead of inflation.
        Fresco.initialize(getActivity());//加载Uri之前先初始化Fresco
        return R.layout.fragment_home;
    }


    @Override
    protected void init() {
        // Going offline only reveals the no-network panel; init carries on and still wires the
        // views and fires its requests.
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            icNonetwork.setVisibility(View.VISIBLE);
        }
        Uri uri = Uri.parse("res://" + ContextUtil.getPackageName() + "/" + R.drawable.huodong);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
        .setAutoPlayAnimations(true)//设置动画
                .setUri(uri)
        .build();
        imgCoupon.setController(controller);
        // Cached once here and used only by the tev_more event; getData reads the classify ids
        // from UserConfig again on every call.
        oneClassifyId = UserConfig.getUser().getOneClassifyId();
        twoClassifyId = UserConfig.getUser().getTwoClassifyId();
        banner = (Banner) findViewById(R.id.banner);
        image_logo = (ImageView) findViewById(R.id.image_logo);
        tv_personal = (LinearLayout) findViewById(R.id.tv_personal);
        findViewById(R.id.tv_personal).setOnClickListener(this);
        basePresenter = new BasePresenter(this);

        //推荐的课程
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendRecy.setLayoutManager(layoutManager);
        // Starts empty; onSuccess fills it with replaceData when the recommend response holds a
        // non-empty list.
        recommendRecyAdapter = new RecommendRecyAdapter(R.layout.item_mainrecommend, new ArrayList<>());
        recommendRecy.setAdapter(recommendRecyAdapter);
        recommendRecyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The debounce is keyed by position, so a quick second tap on the same card is
                // dropped.
                if (ButtonUtils.isFastDoubleClick(position)) {
                    return;
                }
                item = recommendRecyAdapter.getItem(position);
                SharedPreferencesUtil.saveData(mContext, "userBuyType", item.getUserBuyType());
                // Courses with userBuyType 1 first ask findUserLookClass about the class. State
                // "0" shows the confirmation dialog; any other state opens the course directly.
                // Empty response data does nothing and shows no message.
                if (item.getUserBuyType() == 1) {
                    HashMap map2 = new HashMap();
                    map2.put("classParentId", item.getClassParentId());
                    NovateUtils.getInstance().Post(mContext, BaseUrl.findUserLookClass, map2, false, new NovateUtils.setRequestReturn<UserLookClassInfo>() {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            ToastUtils.Toast(mContext, e.getMessage());
                        }

                        @Override
                        public void onSuccee(UserLookClassInfo userLookClassInfo) {
                            if (!Validate.isEmptyOrStrEmpty(userLookClassInfo.getData())) {
                                if ("0".equals(userLookClassInfo.getData().getState())) {
                                    dialogShow(userLookClassInfo.getData().getTitle(), userLookClassInfo.getData().getContent(), item.getClassParentId());
                                } else {
                                    toActivity(item);
                                }
                            }
                        }
                    });
                } else {
                    // Courses with any other buy type skip the server check: classParentType 0
                    // opens the old details screen, and anything else opens
                    // CurriculumDetailsActivity.
                    if (item.getClassParentType() == 0) {
                        OldCurriculumDetailsActivity.startActivity(mContext, item.getClassParentId());
                    } else {
                        CurriculumDetailsActivity.startActivity(mContext, "0", item.getClassParentId(), item.getLiveAndRecord(), null ,"", "",
                                "");
                    }
                }
            }
        });
        //平板3列、手机2列的 GridView
        List<HomeTeacherInfo.DatasBean> datasBeanList = new ArrayList<>();
        // Tablets get 3 columns and phones 2, to match the teacher pageSize of 6 or 4 in getData,
        // so the first page fills exactly two rows (3×2 or 2×2).
        if (ActivityUtils.isPad(mContext)) {
            recyTer.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        } else {
            recyTer.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
        }
        homeTerAdapter = new HomeTerAdapter(getActivity(), R.layout.item_ter, datasBeanList);
        recyTer.setAdapter(homeTerAdapter);//首页名师数据

        //直播
        recyLive.setLayoutManager(new LinearLayoutManager(getContext()));
        homeLiveAdapter = new HomeLiveAdapter(R.layout.item_homefragment_live1, new ArrayList<>());
        recyLive.setAdapter(homeLiveAdapter);
        homeLiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Tapping the row itself opens the live details whatever the live status is; only
                // the tev_look child reacts to status.
                homeLiveBean = (HomeLiveBean) adapter.getData().get(i);
                LiveDetailsActivity.setTartActivity(mContext, homeLiveBean.getId(), homeLiveBean.getDictVideoParentId());
            }
        });

        homeLiveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                // Position and bean are recorded before any request, so the later subscribe reply
                // can update and redraw exactly this row.
                livePostion = i;
                homeLiveBean = (HomeLiveBean) adapter.getData().get(i);
                switch (view.getId()) {
                    case R.id.tev_look:
                        // liveStatus 0 with subscribeStatus 1 books a reminder; status 1 or 3
                        // fetches the play URL. Any other status, or status 0 with another
                        // subscribeStatus, does nothing. For example, after a booking sets
                        // subscribeStatus to 0, a second tap on a status-0 row is ignored.
                        if ("0".equals(String.valueOf(homeLiveBean.getLiveStatus()))) {
                            if (homeLiveBean.getSubscribeStatus() == 1) {
                                setReminders(homeLiveBean.getId(), homeLiveBean.getTimeStart(), homeLiveBean.getTimeEnd(), homeLiveBean.getLiveName());
                            }
                        } else if ("1".equals(String.valueOf(homeLiveBean.getLiveStatus())) || "3".equals(String.valueOf(homeLiveBean.getLiveStatus()))) {
                            getLiveUrl(homeLiveBean.getId());
                        }
                        break;
                }
            }
        });

        // The banner view must already be found (a few lines above) before initBanner uses it. The
        // "liveing" request drives the coupon badge and the live or maintenance notice;
        // findUserArea refreshes the area label once it returns.
        initBanner();
        findHomeConfig();
        HashMap<String, Object> map2 = new HashMap<>();
        basePresenter.getPostData(mContext, "api/live/liveing", map2, false);

        HashMap<String, Object> map3 = new HashMap<>();
        basePresenter.getPostData(mContext, BaseUrl.findUserArea, map3, false);

    }

    /**
     * Branches on the field item, so item must hold the course to open. classParentType 0 opens
     * MyCourseDetailsActivity1, 1 opens CurriculumDetailsActivity, and any other value opens
     * nothing.
     */
    public void toActivity(FindOfficeClassPage.DataBean.ListBean listBean) {
        if ("0".equals(String.valueOf(item.getClassParentType()))) {
            MyCourseDetailsActivity1.startActivity(mContext, item.getClassParentId() ,null, "","","");
        }else if ("1".equals(String.valueOf(item.getClassParentType()))) {
            CurriculumDetailsActivity.startActivity(mContext, "0", item.getClassParentId(), item.getLiveAndRecord() ,null, "","","");
        }
    }

    private UserAgreementDialog dialog;

    /**
     * 显示弹出框
     */
    public void dialogShow(String title,String content,String classParentId){
        // A new dialog is built on each call and kept in the field; the title, content and course
        // id come from the findUserLookClass reply.
        dialog = new UserAgreementDialog(mContext, new UserAgreementDialog.OnDialogClickListener() {
            @Override
            public void clickListener(String editString, int type) {
                switch (type) {
                    case 0:// 取消按钮
                        break;
                    // The confirm button posts editLookClassState with the course id and opens the
                    // course at once without waiting. onSuccess has no branch for that path, so
                    // its reply has no visible effect.
                    case 1:// 确定按钮
                            HashMap<String, Object> map1 = new HashMap<>();
                            map1.put("classParentId", classParentId);
                            basePresenter.getPostData(getActivity(), BaseUrl.editLookClassState, map1, false);
                            toActivity(item);
                        break;
                }
            }

            @Override
            public void clickAgreementListener() {
            }

            @Override
            public void clickUserAgreementListener() {
            }
        });
        dialog.setContentText(content);
        dialog.setTitleText(title);
        dialog.setTextCancleBtn("取消");
        dialog.showDialog();
        // These are set after showDialog, so from then on the dialog cannot be dismissed with back
        // or by touching outside it; only its buttons close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Adapter index of the last live child click; the subscribe reply redraws this row with
     * notifyItemChanged.
     */
    private int livePostion;

    /**
     * 进入直播
     */
    private void getLiveUrl(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("liveId", id);
        // On success the returned LiveInfoBean, together with the user's mobile number and
        // nickname from UserConfig, goes to PolyvLoginUtils, which takes over opening the stream.
        // Errors only show the message as a toast.
        NovateUtils.getInstance().Post(mContext, "api/live/getLiveUrl", map, false, new NovateUtils.setRequestReturn<GetLiveUrl>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(GetLiveUrl getLiveUrl) {
                LiveInfoBean body = getLiveUrl.getData();
                PolyvLoginUtils.requestLiveStatus(getActivity(), UserConfig.getUser().getMobile(),
                        UserConfig.getUser().getNickName(), body);
            }
        });
    }

    /**
     * 预约提醒
     */
    public void setReminders(String id, String timeStart, String timeEnd, String liveName){
        // Both calendar permissions are needed. When both are granted, the subscription is posted
        // and the local calendar reminder is written straight away, without waiting for the
        // server. Otherwise both permissions are requested with code 123, which
        // onRequestPermissionsResult matches.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            HashMap<String, Object> map2 = new HashMap<>();
            map2.put("liveId", id);
            basePresenter.getPostData(mContext, "/api/live/userLiveSubscribe", map2, false);
            Utils.setReminders(getContext(),timeStart,timeEnd,liveName);
        }else {
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 123);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //日历权限申请结果
        if (requestCode == 123) {
            // Only the first result (READ_CALENDAR) is checked. The retry uses homeLiveBean, the
            // last tapped row, and setReminders checks both permissions again before booking.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setReminders(homeLiveBean.getId(),homeLiveBean.getTimeStart(),homeLiveBean.getTimeEnd(),homeLiveBean.getLiveName());
            } else {
                Toast.makeText(getActivity(),"请授予权限！", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    private Banner banner;
    private RoundAngleImageAdapter imageAdapter;

    /**
     * 设置轮播图
     */
    private void initBanner() {
        imageAdapter = new RoundAngleImageAdapter(mContext, new ArrayList<>());
        // linkType "2" opens the banner's own linkUrl, and "3" builds an H5 detail page from
        // NovateUtils.Url plus the banner id. Any other link type makes the tap do nothing.
        imageAdapter.setOnBannerListener((bannerInfo, position) -> {
            //首页 轮播图 点击跳转网页的方式
            if (bannerInfo.getLinkType().equals("2")) {
                //跳转url 指定链接
                HomeWebActivity.startActivity(mContext, new HomeWebActivity.WebBean("1", "", bannerInfo.getLinkUrl()));
            } else if (bannerInfo.getLinkType().equals("3")) {
                //图文详情
                String htmlUrl =  NovateUtils.Url + "api/app_h5/findBannerH5?bannerId=" + bannerInfo.getId();
                HomeWebActivity.startActivity(mContext, new HomeWebActivity.WebBean("1", "", htmlUrl));
            }
        });
        banner.setAdapter(imageAdapter);
        // Each slide stays for 4000 ms, that is 4 seconds, before the banner advances.
        banner.setLoopTime(4000);
        banner.setIndicator(new CircleIndicator(mContext));
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);

        // When offline, the banner stays empty and only the panel shows; the refresh button later
        // calls findHomePicList again.
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            icNonetwork.setVisibility(View.VISIBLE);
        } else {
            //首页广告图、logo
            findHomePicList();
        }

    }

    /**
     * 首页广告图、logo
     */
    private void findHomePicList() {
        HashMap map1 = new HashMap();
        map1.put("reqType", "1");//1首页,2我的
        // Sent as GET, unlike the other home requests, which are POST. The banner list is passed
        // straight to setDatas, and the logo is replaced only when a non-empty URL comes back.
        NovateUtils.getInstance().get(mContext, "api/homeIndex/findHomePicList", map1, false, new NovateUtils.setRequestReturn<FindHomePicList>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(FindHomePicList findHomePicList) {
                //轮播图
                List<FindHomePicList.DataBean.BannerListBean> bannerList = findHomePicList.getData().getBannerList();
                banner.setDatas(bannerList);

                if (!Validate.isEmpty(findHomePicList.getData().getLogoUrl())) {
                    //最后一个参数为加载时的占位图
                    GlideUtils.loadIMG(mContext, image_logo, findHomePicList.getData().getLogoUrl(), R.color.view_D8D8D8);
                }
            }
        });
    }

    /**
     * Runs on the lazy-load trigger. The label shows the stored area at once; the findUserArea
     * reply from init may change it later. Course, live and teacher data load only when a network
     * is available.
     */
    @Override
    protected void loadData() {
        //搜索框  地区选择
        tevAdress.setText(UserConfig.getUserArea().getName());
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            icNonetwork.setVisibility(View.VISIBLE);
        } else {
            getData();
        }
    }

    @Override
    public void onClick(View view) {
        // Debounced by view id, like the other click handlers.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_personal:
                LiveListActivity.setTartActivity(mContext);
                break;
        }
    }

    @OnClick({R.id.img_coupon,R.id.tev_alllive, R.id.tev_refresh,R.id.tev_home_kssj,R.id.tev_home_xkzx,R.id.tev_home_zxzx, R.id.tev_home_kczb,R.id.tev_more})
    public void onViewClicked(View view) {
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tev_home_kssj://考试时间
                ActivityUtils.jump(mContext, ExaminationTimeActivity.class, -1);
                break;
            case R.id.tev_home_zxzx://实时资讯
                RealTimeInfoListActivity.setTartActivity(mContext);
                break;
            case R.id.tev_home_xkzx://微信客服
                // The WeChat API object is created once and kept in Const, so later taps reuse it.
                if (Const.wxApi == null) {
                    Const.wxApi = WXUtils.getwxApi(getActivity());
                }
                // The customer-service chat request is sent only when the installed WeChat reports
                // a supported API level at least this threshold; otherwise a toast asks the user
                // to reinstall WeChat.
                if (Const.wxApi.getWXAppSupportAPI() >= 671090490) {
                    WXOpenCustomerServiceChat.Req req1 = new WXOpenCustomerServiceChat.Req();
                    req1.corpId = Const.wxCorpId; // 企业ID
                    req1.url = "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER"; // 客服URL
                    Const.wxApi.sendReq(req1); // 从微信跳转到客服聊天会话
                } else {
                    Toaster.show("请新安装微信后再使用此功能！");
                }
                break;
            case R.id.tev_home_kczb://课程直播
                LiveListActivity.setTartActivity(mContext);
                break;
            // Refresh re-requests the banner and logo, the live notice and getData, and hides the
            // panel immediately, before any reply arrives. findUserArea and findHomeConfig are not
            // repeated.
            case R.id.tev_refresh://重新加载
                if (!NetworkUtil.isNetworkAvailable(mContext)) {
                    ToastUtils.Toast(mContext, "请连接网络后重试");
                } else {
                    findHomePicList();//广告图、logo
                    HashMap<String, Object> map2 = new HashMap<>();
                    basePresenter.getPostData(mContext, "api/live/liveing", map2, false);

                    getData();
                    icNonetwork.setVisibility(View.GONE);
                }
                break;
            case R.id.img_coupon:
                ActivityUtils.jump(mContext, GetCouponsActivity.class, -1);
                break;
            case R.id.tev_alllive://直播列表
                LiveListActivity.setTartActivity(mContext);
                break;
            case R.id.tev_more://切换到课程列表
                // The event is posted as sticky so that a subscriber that registers after this
                // call still receives the classify ids cached in init.
                RangerEvent.getInstance().getEventBus().postSticky(RangerEvent.RefreshData.obtain("5", oneClassifyId, twoClassifyId));
                break;

        }

    }

    /**
     * Sends three presenter requests whose results return to onSuccess by path: recommended
     * courses, nearby live sessions and the first page of teachers. Only the first two pass true
     * as the last argument.
     */
    public void getData() {
        HashMap<String, Object> map = new HashMap<>();
        basePresenter.getData(mContext,"api/class/findOfficeClassRecommend", map, true);//首页推荐接口
        //全国推荐的直播数据
        HashMap<String, Object> map2 = new HashMap<>();
        basePresenter.getPostData(mContext, "api/live/findNearOfficeLivePageList", map2, true);
        /**
         *  名师风采
         */
        HashMap<String, Object> map3 = new HashMap<>();
        map3.put("pageNo", "1");
        if (ActivityUtils.isPad(mContext)) {
            // 6 teachers on a tablet and 4 on a phone fill two rows of the 3- or 2-column grid set
            // up in init.
            map3.put("pageSize", "6");
        } else {
            map3.put("pageSize", "4");
        }
        map3.put("oneClassifyId", UserConfig.getUser().getOneClassifyId());
        map3.put("twoClassifyId", UserConfig.getUser().getTwoClassifyId());
        basePresenter.getPostData(mContext, BaseUrl.findTeacherPage, map3, false);

    }


    @Override
    public void onResume() {
        //更新当前地区
        tevAdress.setText(UserConfig.getUserArea().getName());
        super.onResume();
    }

    @Override
    public void onSuccess(String method, Object object) {
        // The presenter hands over a plain Object. It is serialised back to JSON and parsed into
        // the concrete type each branch needs, using TypeToken for generic lists.
        String s = new Gson().toJson(object);
        if ("api/class/findOfficeClassRecommend".equals(method)) {
            Type listType = new TypeToken<List<FindOfficeClassPage.DataBean.ListBean>>() {
            }.getType();
            List<FindOfficeClassPage.DataBean.ListBean> dataBeanList = new Gson().fromJson(s, listType);
            // An empty or missing list leaves the section's visibility and its previous items
            // unchanged; these branches only ever show a section, never hide it.
            if (Validate.isNotEmpty(dataBeanList)) {
                layTuijian.setVisibility(View.VISIBLE);
                recommendRecyAdapter.replaceData(dataBeanList);//推荐课程数据
            }
        } else if ("api/live/findNearOfficeLivePageList".equals(method)) {//首页直播
            Type listType = new TypeToken<List<HomeLiveBean>>() {
            }.getType();
            List<HomeLiveBean> homeLiveBeanList = new Gson().fromJson(s, listType);
            if (Validate.isNotEmpty(homeLiveBeanList)) {
                layLive.setVisibility(View.VISIBLE);
                homeLiveAdapter.replaceData(homeLiveBeanList);
            }
        } else if ("api/live/liveing".equals(method)) {//系统消息，领取优惠券
            Bean body = new Gson().fromJson(s, Bean.class);
            // The coupon badge is shown only when officeHasCoupon is 1; any other value hides it.
            if (body.getOfficeHasCoupon() == 1) {//有优惠券才显示
                imgCoupon.setVisibility(View.VISIBLE);
            } else {//无优惠券
                imgCoupon.setVisibility(View.GONE);
            }
            //1直播 2系统维护
            if (body.getType() == 1 && body.getState() == 1 || body.getType() == 2) { //直播状态
                Bundle bundle = new Bundle();
                bundle.putInt("type", body.getType());
                bundle.putString("picUrl", body.getPicUrl());
                ActivityUtils.jump(getActivity(), LiveRemindActivity.class, -1, bundle);
            }
        } else if ("/api/live/userLiveSubscribe".equals(method)) {//预约
            // Marks the tapped row as booked and redraws it. Because tev_look books only when
            // subscribeStatus is 1, a second tap then does nothing.
            homeLiveBean.setSubscribeStatus(0);
            homeLiveAdapter.notifyItemChanged(livePostion);
        } else if (BaseUrl.findTeacherPage.equals(method)) {
            HomeTeacherInfo bean = new Gson().fromJson(s, HomeTeacherInfo.class);
            // The teacher header shows only when the list has items, and the adapter data is
            // replaced only then, so an empty reply keeps earlier teachers in the grid while
            // hiding the header.
            if (!Validate.isEmptyOrStrEmpty(bean)) {
                if (bean.getDatas() != null && bean.getDatas().size() > 0) {
                    tevMsfc.setVisibility(View.VISIBLE);
                } else {
                    tevMsfc.setVisibility(View.GONE);
                }
                if (!Validate.isEmptyOrStrEmpty(bean.getDatas())) {
                    homeTerAdapter.replaceData(bean.getDatas());
                }
            } else {
                tevMsfc.setVisibility(View.GONE);
            }
        } else if (BaseUrl.findUserArea.equals(method)) {
            // The area is stored in UserConfig first and then read back for the label, so other
            // screens reading UserConfig see the same value.
            UserConfig.setUserArea(new Gson().fromJson(new Gson().toJson(object), FindUserAreaInfo.class));
            //搜索框  地区选择
            tevAdress.setText(UserConfig.getUserArea().getName());
        }
    }

    /**
     * 获取首页配置功能
     */
    private void findHomeConfig() {
        HashMap<String, Object> map = new HashMap<>();
        // The reply is kept in dataBean and also stored through UserConfig.setHomeConfig; errors
        // only show a toast.
        NovateUtils.getInstance().Post(mContext, "api/homeIndex/findHomeConfig", map, false, new NovateUtils.setRequestReturn<FindHomeConfig>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(FindHomeConfig response) {
                dataBean = response.getData();
                UserConfig.setHomeConfig(dataBean);
            }
        });
    }

    @Override
    public void onFail(String msg) {

    }

    /**
     * Gson target for the api/live/liveing reply. onSuccess reads it only to toggle the coupon
     * badge and to decide whether to open LiveRemindActivity.
     */
    public class Bean {
        //1直播 2系统维护
        private int type;
        private String picUrl;
        private int state; //1直播中 2直播结束
        //是否有优惠券(0:没有,1:有)
        private int officeHasCoupon;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getOfficeHasCoupon() {
            return officeHasCoupon;
        }

        public void setOfficeHasCoupon(int officeHasCoupon) {
            this.officeHasCoupon = officeHasCoupon;
        }
    }
}
