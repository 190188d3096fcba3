/*
 * Drives the profile tab screen. On init it registers for EventBus messages and hides or shows
 * some entries based on global Const flags. When the network is up, it fetches the current user,
 * fills the avatar, nickname and a fixed tagline, and writes the avatar URL and nickname back into
 * UserConfig. A single click handler, wired by MyFragment_ViewBinding, debounces per view id and
 * checks connectivity. It then sends each entry to an activity, a WeChat customer-service request,
 * a share dialog or a sticky refresh event; an UPDATE_HEADIMG event re-runs the user fetch, and
 * onDestroy removes the registration made in init.
 */
package com.cysarix.onlineschool.ui.my;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.global.Const;
import com.jiangjun.library.ui.base.BaseLazyLoadFragment;
import com.jiangjun.library.user.FindHomeConfig;
import com.jiangjun.library.user.User;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.GlideUtils;
import com.jiangjun.library.utils.RLog;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.jiangjun.library.utils.WXUtils;
import com.tamic.novate.util.NetworkUtil;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.login.ChoiceTypeActivity;
import com.cysarix.onlineschool.ui.my.activity.AboutUsActivity;
import com.cysarix.onlineschool.ui.my.activity.ExaminationTimeActivity;
import com.cysarix.onlineschool.ui.my.activity.InformationActivity;
import com.cysarix.onlineschool.ui.my.activity.MyAgreementActivity;
import com.cysarix.onlineschool.ui.my.activity.MyCouponsActivity;
import com.cysarix.onlineschool.ui.my.activity.MyCourseActivity;
import com.cysarix.onlineschool.ui.my.activity.MyLiveListActivity;
import com.cysarix.onlineschool.ui.my.activity.MyQuestionBankActivity;
import com.cysarix.onlineschool.ui.my.activity.OfflineCourseActivity;
import com.cysarix.onlineschool.ui.my.activity.OrderListActivity;
import com.cysarix.onlineschool.ui.my.activity.QuestionFeedbackActivity1;
import com.cysarix.onlineschool.ui.my.activity.SettingActivity;
import com.cysarix.onlineschool.ui.my.model.FindAppUser;
import com.cysarix.onlineschool.utils.ActivityUtils;
import com.cysarix.onlineschool.utils.RangerEvent;
import com.cysarix.onlineschool.utils.ShareImageViewUtils;
import com.cysarix.onlineschool.widget.DialogHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseLazyLoadFragment {

    /**
     * The fields from here down are assigned by MyFragment_ViewBinding and set back to null by its
     * unbind, so they are usable only between binding and unbinding.
     */
    @BindView(R.id.user_pic)
    ImageView userPic;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.layout_user)
    RelativeLayout layoutUser;
    @BindView(R.id.my_course)
    LinearLayout myCourse;
    @BindView(R.id.my_tiku)
    TextView myTiku;
    @BindView(R.id.my_ksyx)
    TextView myKsyx;
    @BindView(R.id.my_about)
    TextView myAbout;
    @BindView(R.id.tev_agreement)
    TextView tevAgreement;
    @BindView(R.id.tev_examinationtime)
    TextView tevExaminationtime;
    @BindView(R.id.tev_yqhy)
    TextView tevYqhy;

    /**
     * Registration is guarded because EventBus throws if the same subscriber is registered twice,
     * which a repeated init would otherwise cause.
     */
    @Override
    protected void init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // GONE removes the invite entry from the layout entirely, while the agreement entry below
        // uses INVISIBLE and so still takes up its space.
        if (Const.isIndependentApp){
            tevYqhy.setVisibility(View.GONE);
        }
        if (!Const.isShow) {
            tevAgreement.setVisibility(View.INVISIBLE);
        }
        // Offline, the header keeps what the layout shows until a later init or an UPDATE_HEADIMG
        // event calls findAppUser.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            findAppUser();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Nothing is loaded here; the user fetch is started only from init and from onEvent.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Posts an empty parameter map to api/user/findAppUser; on success it copies only the avatar
     * URL and nickname into the cached UserConfig user, saves it, and updates the header views.
     */
    private void findAppUser() {
        HashMap<String, Object> map = new HashMap<>();
        NovateUtils.getInstance().Post(mContext, "api/user/findAppUser", map, false, new NovateUtils.setRequestReturn<FindAppUser>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(FindAppUser o) {
                FindAppUser.DataBean.UserBean userBean = o.getData().getUser();

                User.DataBean dataBean = UserConfig.getUser();
                dataBean.setHeadPicUrl(userBean.getHeadPicUrl());
                dataBean.setNickName(userBean.getNickName());
                // The avatar is loaded only for a non-empty URL, so an empty URL leaves the
                // previous image in place; the cached user still receives the empty value.
                if (!Validate.isEmpty(userBean.getHeadPicUrl())) {
                    GlideUtils.loadRoundIMG(mContext, userPic, userBean.getHeadPicUrl(),  50);
                }
                UserConfig.setUser(dataBean);

                userName.setText(userBean.getNickName());
                // The phone line always gets this fixed tagline, never the user's number.
                userPhone.setText("示例网校，轻松学习");
            }
        });
    }

    @OnClick({R.id.user_pic, R.id.user_name,R.id.img_setting, R.id.my_tiku, R.id.lay_livebroadcast, R.id.my_course,
            R.id.tev_xkzx,R.id.my_ksyx, R.id.my_about, R.id.tev_agreement, R.id.tev_my_course, R.id.tev_examinationtime, R.id.tev_yqhy,R.id.my_order,R.id.tev_questionfeedback,R.id.tev_offlinecourse,R.id.tev_coupon})
    public void onViewClicked(View view) {
        // Repeated taps on the same id are dropped here before the network check, on top of the
        // debouncing added by the binding's listeners.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        // Every entry, including local screens such as settings or about, is blocked offline with
        // a toast asking the user to connect and retry.
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            ToastUtils.Toast(mContext, "请连接网络后重试");
            return;
        }
        switch (view.getId()) {
            // Avatar and name both open the profile information screen.
            case R.id.user_pic:
            case R.id.user_name:
                InformationActivity.startActivity(mContext);
                break;
            case R.id.my_tiku:
                ActivityUtils.jump(mContext, MyQuestionBankActivity.class, -1);
                break;
            case R.id.my_ksyx:
                // Both extras are put as strings, so the receiving screen has to read "type" and
                // "state" with getString to see "0" and "1".
                Bundle bundle = new Bundle();
                bundle.putString("type", "0");
                bundle.putString("state", "1");
                ActivityUtils.jump(mContext, ChoiceTypeActivity.class, -1, bundle);
                break;
            case R.id.my_about:
                AboutUsActivity.startActivity(mContext);
                break;
            case R.id.my_course:
                ActivityUtils.jump(mContext, MyCourseActivity.class, -1);
                break;
            case R.id.tev_xkzx:   //在线客服
                // The WeChat API handle is created lazily and cached in the shared static
                // Const.wxApi, so later taps reuse the same handle.
                if (Const.wxApi==null){
                    Const.wxApi = WXUtils.getwxApi(getActivity());
                }
                // The installed WeChat's supported API level must reach this threshold to send the
                // customer-service request; a lower level gets a toast asking for a newer WeChat
                // instead.
                int wxSdkVersion = Const.wxApi.getWXAppSupportAPI();
                if (wxSdkVersion >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = Const.wxCorpId; // 企业ID
                    req.url = "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER"; // 客服URL
                    Const.wxApi.sendReq(req);
                }else{
                    Toaster.show("请新安装微信后再使用此功能！");
                }
                break;
            case R.id.tev_offlinecourse://线下报班
                ActivityUtils.jump(getActivity(), OfflineCourseActivity.class,-1);
                break;
            case R.id.tev_coupon://优惠券
                ActivityUtils.jump(getActivity(), MyCouponsActivity.class,-1);
                break;
            case R.id.tev_yqhy:
                // The cast requires mContext to be an Activity; the first callback shares to a
                // WeChat chat and the second to WeChat Moments, both through getYouMeng.
                DialogHelper.onShareDialog((Activity) mContext, () -> {
                    getYouMeng(SHARE_MEDIA.WEIXIN);
                }, () -> {
                    getYouMeng(SHARE_MEDIA.WEIXIN_CIRCLE);
                });

                break;
            case R.id.img_setting:
                ActivityUtils.jump(getActivity(), SettingActivity.class, -1);
                break;
            case R.id.my_order:
                OrderListActivity.startActivity(mContext);
                break;
            case R.id.tev_questionfeedback://问题反馈
                ActivityUtils.jump(getActivity(), QuestionFeedbackActivity1.class,-1);
                break;
            case R.id.lay_livebroadcast://我的直播
                MyLiveListActivity.setTartActivity(mContext);
                break;
            case R.id.tev_agreement://法律政策

                ActivityUtils.jump(getActivity(), MyAgreementActivity.class,-1);
                break;
            case R.id.tev_examinationtime://考试时间
                ActivityUtils.jump(mContext, ExaminationTimeActivity.class, -1);
                break;
            case R.id.tev_my_course:
                // This entry does not navigate: it only posts a sticky RefreshData built from "5"
                // and two empty strings on RangerEvent's bus, leaving the reaction to its
                // subscribers.
                RangerEvent.getInstance().getEventBus().postSticky(RangerEvent.RefreshData.obtain("5", "", ""));
                break;
        }
    }

    /**
     * Opens settings only when both external-storage read and write permissions are granted;
     * otherwise it requests both with code 20216, the code onRequestPermissionsResult matches on.
     */
    private void toSetting() {
        int cameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        int cameraPermission2 = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if ((cameraPermission == PackageManager.PERMISSION_GRANTED)
                & (cameraPermission2 == PackageManager.PERMISSION_GRANTED)) {
            ActivityUtils.jump(getActivity(), SettingActivity.class, -1);
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 20216);
        }
    }

    /**
     * Only code 20216 is handled and only the first result is checked. A grant re-enters
     * toSetting, which re-checks both permissions; a denial requests both again and shows a toast
     * saying storage access is needed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 20216) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                toSetting();
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 20216);
                Toast.makeText(getActivity(), "需要您的存储权限!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void getYouMeng(SHARE_MEDIA shareMedia) {

        try {
            String url = "http://" + UserConfig.getUser().getHostName() + BaseUrl.toRegister;
            //获取缩略图
            UMImage image = new UMImage(mContext, R.drawable.share_logo);
            UMWeb web = new UMWeb(url);
            web.setTitle("我在这学习名师课程哦");//标题
            web.setThumb(image);
            web.setDescription("我在这里听课，我在这里做题，我在这里快乐通过考试！");//描述
            new ShareAction((Activity) mContext).withMedia(web).setPlatform(shareMedia).setCallback(umShareListener).share();
        } catch (Exception e) {
            RLog.e("RoundedImageView", "分享报错");
        }
    }

    /**
     * Every callback only shows a toast or logs; no share is retried.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //分享开始的回调
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat","platform"+platform);
            ToastUtils.Toast(mContext, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A failure message names the cause as WeChat not being installed when that check
            // fails, and is generic otherwise.
            if (ShareImageViewUtils.isWeixinAvilible(mContext)) {
                ToastUtils.Toast(mContext, "分享失败");
            } else {
                ToastUtils.Toast(mContext, "未安装微信，无法分享");
            }
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.Toast(mContext, "分享取消了");
        }
    };

    /**
     * Posts an empty map to api/homeIndex/findHomeConfig and stores the returned data in
     * UserConfig; errors only show a toast.
     */
    private void findHomeConfig() {
        HashMap<String, Object> map = new HashMap<>();
        NovateUtils.getInstance().Post(mContext, "api/homeIndex/findHomeConfig", map, false, new NovateUtils.setRequestReturn<FindHomeConfig>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(FindHomeConfig o) {
                UserConfig.setHomeConfig(o.getData());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded to match init, so only a registration that actually took place is removed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread; keys other than UPDATE_HEADIMG are ignored, and that key re-fetches
     * the user so the header shows the new data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if (event.getKeysEnum() == EventKeys.UPDATE_HEADIMG) {
            findAppUser();
        }
    }

}
