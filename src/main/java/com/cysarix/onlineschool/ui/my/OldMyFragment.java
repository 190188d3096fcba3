/*
 * Shows the signed-in user's profile header and a menu of account actions. init wires the views, a
 * toolbar that fades in as the app bar collapses, and one click handler shared by seven menu rows.
 * onResume fetches the user from the server each time the fragment resumes, writes the avatar and
 * nickname back into the cached UserConfig user, and fills the header. onClick opens the matching
 * screen, and the log-out row goes through a confirm dialog that clears the stored user before
 * returning to the login selector.
 */
package com.cysarix.onlineschool.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.ui.base.BaseLazyLoadFragment;
import com.jiangjun.library.user.User;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.ImageLoaderUtils;
import com.jiangjun.library.utils.StatusBarUtil;
import com.jiangjun.library.utils.StringUtil;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.widget.CircleImageView;
import com.jiangjun.library.widget.PromptDialog;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.login.ChoiceTypeActivity;
import com.cysarix.onlineschool.ui.login.SelectLoginActivity;
import com.cysarix.onlineschool.ui.my.activity.AboutUsActivity;
import com.cysarix.onlineschool.ui.my.activity.ChangePasswordActivity;
import com.cysarix.onlineschool.ui.my.activity.InformationActivity;
import com.cysarix.onlineschool.ui.my.activity.OrderListActivity;
import com.cysarix.onlineschool.ui.my.activity.ShareFriendsActivity;
import com.cysarix.onlineschool.ui.my.model.FindAppUser;
import com.cysarix.onlineschool.utils.ActivityUtils;
import com.cysarix.onlineschool.utils.Utils;

import java.util.HashMap;

/**
 * 我
 */
public class OldMyFragment extends BaseLazyLoadFragment implements View.OnClickListener {
    private CircleImageView user_pic;
    private TextView user_name, user_phone;
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_oldmy;
    }

    @Override
    protected void init() {
        StatusBarUtil.setStatus(mContext, findViewById(R.id.layout_home));
        user_pic = (CircleImageView) findViewById(R.id.user_pic);
        user_name = (TextView) findViewById(R.id.user_name);
        user_phone = (TextView) findViewById(R.id.user_phone);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Alpha is the share of the scroll range already collapsed, computed in float so
                // it is not truncated: offset -150 with a total range of 300 gives 150 / 300 =
                // 0.5, and a fully collapsed bar at offset -300 gives 1.0.
                toolbar.setBackgroundColor(Utils.changeAlpha(getResources().getColor(R.color.mainColor), Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange()));
            }
        });
        // All seven rows share this fragment as listener, and onClick tells them apart by view id.
        findViewById(R.id.layout_user).setOnClickListener(this);
        findViewById(R.id.item_share).setOnClickListener(this);
        findViewById(R.id.item_order).setOnClickListener(this);
        findViewById(R.id.item_password).setOnClickListener(this);
        findViewById(R.id.item_about).setOnClickListener(this);
        findViewById(R.id.item_log_out).setOnClickListener(this);
        findViewById(R.id.item_examination).setOnClickListener(this);
    }

    /**
     * Left empty because the profile is loaded in onResume instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header is refreshed after returning from any screen opened
        // by onClick.
        findAppUser();
    }

    private void findAppUser() {
        HashMap<String, Object> map = new HashMap<>();
        NovateUtils.getInstance().Post(mContext, "api/user/findAppUser", map, false, new NovateUtils.setRequestReturn<FindAppUser>() {
            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                // The network layer's message is shown as a toast, and the header keeps what it
                // showed before.
                ToastUtils.Toast(mContext, throwable.getMessage());
            }

            @Override
            public void onSuccee(FindAppUser response) {
                // Only the avatar URL and nickname are copied into the cached user and the rest is
                // kept; setUser stores the merged object, so other screens reading UserConfig see
                // the new values.
                FindAppUser.DataBean.UserBean userBean = response.getData().getUser();
                User.DataBean userInfo = UserConfig.getUser();
                userInfo.setHeadPicUrl(userBean.getHeadPicUrl());
                userInfo.setNickName(userBean.getNickName());
                UserConfig.setUser(userInfo);
                ImageLoaderUtils.loadUrl(mContext, userBean.getHeadPicUrl(), user_pic);
                user_name.setText(userBean.getNickName());
                // The mobile number is shown masked through getStarMobile and is not written into
                // the cached user.
                user_phone.setText(StringUtil.getStarMobile(userBean.getMobile()));
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Repeated taps on the same view within the ButtonUtils debounce are dropped, so one tap
        // opens one screen.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_user:
                InformationActivity.startActivity(mContext);
                break;
            case R.id.item_share:
                ShareFriendsActivity.startActivity(mContext);
                break;
            case R.id.item_order:
                OrderListActivity.startActivity(mContext);
                break;
            case R.id.item_examination:
                // The exam entry reuses ChoiceTypeActivity, passing type "0" and state "1" as
                // strings in the bundle.
                Bundle bundle = new Bundle();
                bundle.putString("type", "0");
                bundle.putString("state", "1");
                ActivityUtils.jump(mContext, ChoiceTypeActivity.class, -1, bundle);
                break;
            case R.id.item_password:
                ChangePasswordActivity.startActivity(mContext);
                break;
            case R.id.item_about:
                AboutUsActivity.startActivity(mContext);
                break;
            case R.id.item_log_out:
                showExitDialog();
                break;
        }
    }

    private void showExitDialog() {
        PromptDialog promptDialog = new PromptDialog(mContext, "确定要退出登录吗？", new PromptDialog.OnDialogClickListener() {
            @Override
            public void clickListener(String tag, int which) {
                // Only which == 1 logs out; any other value does nothing here.
                if (which == 1) {
                    // The user is cleared before the login selector starts, and the host activity
                    // is finished so back navigation cannot return to it.
                    UserConfig.clearUser(mContext);
                    Intent intent = new Intent(mContext, SelectLoginActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        });
        promptDialog.showDialog();
    }
}
