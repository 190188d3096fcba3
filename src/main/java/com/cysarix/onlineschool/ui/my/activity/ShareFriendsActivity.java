/*
 * Share screen with one button that opens a share dialog offering two WeChat targets, chat and
 * moments. Each choice calls getYouMeng, which builds a web link with a title, description and a
 * network thumbnail and hands it to the Umeng ShareAction. umShareListener reports success,
 * failure or cancellation as toasts, and on failure checks whether WeChat is installed to choose
 * the message. The image address also gates the button: a blank value makes a tap do nothing.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.ui.base.BaseActivity;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.RLog;
import com.jiangjun.library.utils.StringUtil;
import com.jiangjun.library.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.utils.ShareImageViewUtils;
import com.cysarix.onlineschool.widget.DialogHelper;

import java.util.HashMap;
import java.util.Map;

public class ShareFriendsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView image;
    /**
     * Used both as the share thumbnail and as the check in onClick; a blank value disables
     * sharing.
     */
    private String share_pic = "http://pic75.nipic.com/file/20150821/9448607_145742365000_2.jpg";

    @Override
    protected boolean isShowTitleView() {
        commonTitleView.setLeftString("分享赢积分");
        return true;
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_share_friends;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        image = (ImageView) findViewById(R.id.image);
        findViewById(R.id.tv_but).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Map<String, String> queryMap = new HashMap<>();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_but) {
            // Rapid repeat taps are ignored before the dialog is built.
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            if (StringUtil.isBlank(share_pic)) return;
            // mContext must be an Activity for this cast; the two callbacks are passed in this
            // order, chat first and moments second.
            DialogHelper.onShareDialog((Activity) mContext,
                    () -> getYouMeng(SHARE_MEDIA.WEIXIN),
                    () -> getYouMeng(SHARE_MEDIA.WEIXIN_CIRCLE));
        }
    }

    private void getYouMeng(SHARE_MEDIA share_media) {
        try {
            // The link is the API base URL with a fixed path and query.
            String url = NovateUtils.Url + "WxShare/share_pic_detail?userId=" + 1;
            RLog.e(TAG, url);
            // UMImage is built from the address, so the thumbnail is loaded over the network when
            // shared.
            UMImage image = new UMImage(mContext, share_pic);//网络图片
            UMWeb web = new UMWeb(url);
            web.setTitle("李华");//标题
            web.setThumb(image);  //缩略图
            web.setDescription("李华");//描述
            // The share result arrives through umShareListener rather than as a return value.
            new ShareAction((Activity) mContext)
                    .withMedia(web).setPlatform(share_media)
                    .setCallback(umShareListener).share();
        } catch (Exception e) {
            // Any exception while building or starting the share is only logged, with no message
            // to the user.
            RLog.e(TAG, "分享报错");
        }
    }

    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, ShareFriendsActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * onStart does nothing; only the outcome callbacks show toasts.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            ToastUtils.Toast(mContext, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A failure with WeChat installed is reported as a plain failure; without it the user
            // is told WeChat is missing.
            if (ShareImageViewUtils.isWeixinAvilible(mContext)) {
                ToastUtils.Toast(mContext, "分享失败");
            } else {
                ToastUtils.Toast(mContext, "未安装微信，无法分享");
            }
            // The throwable may be null, so it is logged only when present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.Toast(mContext, "分享取消了");
        }
    };
}
