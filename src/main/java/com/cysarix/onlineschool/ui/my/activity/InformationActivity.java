/*
 * Lets the user view and edit their profile: nickname, gender, birthday and avatar. initData loads
 * the profile through findAppUser, fills the fields and updates the cached UserConfig user. Four
 * change flags record whether each field differs from the loaded profile, and setSaveType
 * recolours the save button whenever any flag changes. On save, a newly picked photo is uploaded
 * first by upload_file and its returned path is passed to saveAppUser; otherwise saveAppUser runs
 * directly. A successful save finishes the screen and posts an UPDATE_HEADIMG event.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jiangjun.library.api.FileBaseSubscriber;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.ui.base.BaseActivity;
import com.jiangjun.library.user.User;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.GlideUtils;
import com.jiangjun.library.utils.RLog;
import com.jiangjun.library.utils.StringUtil;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.jiangjun.library.widget.LoadingDialog;
import com.jiangjun.library.widget.TakingPicturesPopupWindow;
import com.jiangjun.library.widget.timeselector.TimeSelector;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.MyApi;
import com.cysarix.onlineschool.ui.my.model.FindAppUser;
import com.cysarix.onlineschool.ui.my.model.UploadFile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息
 */
public class InformationActivity extends BaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{
    private ImageView userPhoto;
    private EditText tickName;
    private TextView tv_time,user_phone,save;
    private RadioGroup radioGroup_gender;
    /**
     * Text of the currently checked gender radio button; it is also set by the programmatic check
     * in findAppUser, and it is sent only when not blank.
     */
    private String sex;
    private TakingPicturesPopupWindow popupWindow;
    /**
     * Locally picked avatar image; when it is non-null, saving uploads it before the profile
     * request.
     */
    private File file;
    /**
     * Profile returned by the server; it stays null until findAppUser succeeds, and the change
     * checks treat a null profile as "changed".
     */
    private FindAppUser.DataBean.UserBean bean;
    public LoadingDialog progress;

    /**
     * Each flag is true while its field differs from the loaded profile; saving is allowed only if
     * at least one is true.
     */
    Boolean nameIsChaged = false,genderIsChaged=false,birthdayIsChaged=false,headportrait=false;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_information;
    }

    @Override
    protected boolean isShowTitleView() {
        commonTitleView.setLeftString(R.string.my_perInformation);
        // The dialog is dismissed by either callback of findAppUser, or by onDestroy.
        progress = new LoadingDialog.Builder(this)
                .setMessage("加载中...")
                .create();
        if (!isFinishing()){
            if (progress!=null){ progress.show();}
        }
        commonTitleView.rightText.setTextColor(getResources().getColor( R.color.mainColor));
        return true;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {

        userPhoto = (ImageView) findViewById(R.id.userPhoto);
        tickName = (EditText) findViewById(R.id.tickName);
        tv_time = (TextView) findViewById(R.id.tv_time);
        user_phone = (TextView) findViewById(R.id.user_phone);
        save = (TextView) findViewById(R.id.tev_save);
        tv_time.setOnClickListener(this);
        save.setOnClickListener(this);
        radioGroup_gender = (RadioGroup) findViewById(R.id.radioGroup_gender);
        radioGroup_gender.setOnCheckedChangeListener(this);
        popupWindow = new TakingPicturesPopupWindow(mContext);
        popupWindow.setOnCameraClickListener(new TakingPicturesPopupWindow.onCameraClickListener() {
            @Override
            public void onReturnPicture(String imgpath) {
                compressBmpToFile(imgpath);
            }
        });
        tickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Typing the original nickname back clears the flag; the setText in findAppUser
                // also passes through here.
                if (bean != null && editable.toString().equals(bean.getNickName())){
                    nameIsChaged = false;
                    setSaveType();
                }else {
                    nameIsChaged = true;
                    setSaveType();
                }
            }
        });
    }

    /**
     * 设置save的背景状态
     */
    public void setSaveType(){
        // The non-short-circuit | evaluates all four flags; if any is true the button gets the
        // highlighted colours, otherwise the grey ones.
        save.setBackgroundColor(getResources().getColor(
                nameIsChaged|genderIsChaged|birthdayIsChaged|headportrait ? R.color.main_tab_text: R.color.color_eeeeee));
        save.setTextColor(getResources().getColor(
                        nameIsChaged|genderIsChaged|birthdayIsChaged|headportrait ? R.color.white: R.color.color_333333));
    }

    /**
     * A null path is ignored; otherwise the avatar counts as changed, the file is kept for upload,
     * and the local image is previewed at once.
     */
    private void compressBmpToFile(String realFilePath) {
        if (realFilePath != null) {
            headportrait = true;
            setSaveType();
            file = new File(realFilePath);
            GlideUtils.loadLocalIMG(mContext, userPhoto, realFilePath);
            RLog.e("realFilePath", realFilePath);
        }
    }

    @Override
    protected void initData() {
        findAppUser();
    }

    private void findAppUser(){
        HashMap<String, Object> params = new HashMap<>();
        NovateUtils.getInstance().Post(mContext, "api/user/findAppUser", params, false, new NovateUtils.setRequestReturn<FindAppUser>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                if (!isFinishing()){
                    if (progress!=null){ progress.dismiss();}
                }
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(FindAppUser findAppUser) {
                if (!isFinishing()){
                    if (progress!=null){ progress.dismiss();}
                }
                // bean must be assigned before tickName.setText below, so that the text watcher
                // compares against the loaded nickname and leaves nameIsChaged false.
                bean = findAppUser.getData().getUser();
                User.DataBean user = UserConfig.getUser();
                // Copies the server's avatar and nickname into the cached user so other screens
                // read the current values.
                user.setHeadPicUrl(bean.getHeadPicUrl());
                user.setNickName(bean.getNickName());
                UserConfig.setUser(user);
                if (!Validate.isEmpty(bean.getHeadPicUrl())){
                    GlideUtils.loadRoundIMG(mContext, userPhoto, bean.getHeadPicUrl(),50);
                }
                tickName.setText(bean.getNickName());
                tv_time.setText(bean.getBirthday());
                user_phone.setText(StringUtil.getStarMobile(bean.getMobile()));
                // Only "女" selects the female button; any other value, null included, selects
                // male. The check fires onCheckedChanged, which sets sex and the gender flag.
                if ("女".equals(bean.getSex())){
                   setSex(R.id.radioButton_female);
                }else {
                    setSex(R.id.radioButton_male);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progress!=null){ progress.dismiss();}
    }

    @Override
    public void onClick(View view) {
            // A second tap in quick succession is dropped.
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            } else {
                switch (view.getId()) {
                    case R.id.userPhoto:
                        popupWindow.show(userPhoto, false);
                        break;
                    case R.id.tv_time:
                        // Dates can be picked from 1980-01-01 up to the current time, in
                        // year-month-day mode; the chosen value is compared with the loaded
                        // birthday to set the flag.
                        TimeSelector timeSelector = new TimeSelector(mContext, new TimeSelector.ResultHandler() {
                            @Override
                            public void handle(String mTime) {
                                if (bean != null && mTime.equals(bean.getBirthday())){
                                    birthdayIsChaged = false;
                                    setSaveType();
                                }else {
                                    birthdayIsChaged = true;
                                    setSaveType();
                                }
                                tv_time.setText(mTime);
                            }
                        }, "1980-01-01 00:00",  StringUtil.getTimeItem("yyyy-MM-dd HH:mm"));
                        timeSelector.setMode(TimeSelector.MODE.YMD);
                        timeSelector.show();
                        timeSelector.setDefaultCurrentTime();
                        break;
                    case R.id.tev_save:
                        // Nothing is sent unless a field changed, and a blank nickname is rejected
                        // before any request.
                        if (nameIsChaged|genderIsChaged|birthdayIsChaged|headportrait){
                            /** 保存信息**/
                            if (StringUtil.isBlank(tickName.getText().toString())) {
                                ToastUtils.Toast(mContext, "请输入昵称");
                                return;
                            }
                            // With no new photo, an empty headPicUrl is passed, and saveAppUser
                            // leaves it out of the request.
                            if (file == null) {
                                saveAppUser("");
                            } else {
                                upload_file(file);
                            }
                        }else {
                            ToastUtils.Toast(this,"请修改内容后再保存");
                        }
                        break;
                }
            }
    }

    /**
     * 上传头像照片
     * @param file
     */
    public void upload_file(File file) {
        // The upload name is the current time in yyyyMMdd_HHmmss format followed by file.png, and
        // the part is always sent as image/png.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        String fileName = format.format(new Date()) + "file.png";
        MultipartBody.Part fileBody =
                MultipartBody.Part.createFormData("file", fileName, RequestBody.create(MediaType.parse("image/png"), file));
        NovateUtils.getInstance().getNovate(this).call(
                NovateUtils.getInstance().getNovate(this).create(MyApi.class).uploadUserHeadPic(fileBody),
                new FileBaseSubscriber<UploadFile>(mContext) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onNext(final UploadFile object) {
                // Code "0" means success, and the returned absolute path becomes the new
                // headPicUrl; any other code shows the server message and skips the profile save.
                if (object.getCode().equals("0")) {
                    RLog.d("KeHuo", "头像上传成功后返回的地址===" + object.getData().getAbsolutelyFilePath());
                    saveAppUser(object.getData().getAbsolutelyFilePath());
                } else {
                    ToastUtils.Toast(mContext, object.getMsg());
                }
            }
        });
    }

    /**
     * 保存资料
     */
    private void saveAppUser(String headPicUrl) {
        // userId and the trimmed nickname are always sent; birthday, headPicUrl and sex are left
        // out when blank.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", bean.getId());
        if (!StringUtil.isBlank(tv_time.getText().toString().trim())) {
            params.put("birthday", tv_time.getText().toString().trim());
        }
        if (!StringUtil.isBlank(headPicUrl)) {
            params.put("headPicUrl", headPicUrl);
        }
        params.put("nickName", tickName.getText().toString().trim());
        if (!StringUtil.isBlank(sex)) {
            params.put("sex", sex);
        }
        NovateUtils.getInstance().Post(mContext, "api/user/saveAppUser", params, false, new NovateUtils.setRequestReturn<Object>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }
            @Override
            public void onSuccee(Object o) {
                ToastUtils.Toast(mContext, "保存成功");
                // The screen closes first; the event then tells listeners, with a null payload, to
                // refresh the avatar.
                finish();
                EventBus.getDefault().post(new EventMessage(EventKeys.UPDATE_HEADIMG,null));
            }
        });
    }

    /**
     * Checking programmatically still triggers onCheckedChanged.
     */
    private void setSex(int checkedId){
        radioGroup_gender.check(checkedId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results so the picture popup can continue a camera or gallery
        // request.
        popupWindow.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static void startActivity(Context mContext){
        Intent intent = new Intent(mContext, InformationActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedID) {
        // The button's label is the sex value, for example "女". It is compared with the loaded
        // profile's sex, and with no profile loaded yet any choice counts as a change.
        RadioButton radioButton = radioGroup.findViewById(checkedID);
        String data = radioButton.getText().toString();
        if (Validate.isEmptyOrStrEmpty(bean)){
            genderIsChaged = true;
            setSaveType();
        } else {
            if (Validate.isEmptyReturnStr(bean.getSex()).equals(data)){
                genderIsChaged = false;
                setSaveType();
            } else {
                genderIsChaged = true;
                setSaveType();
            }
        }
        sex=data;
    }
}
