/*
 * Holds the forget-password layout's phone, code and password fields and the getcode and submit
 * texts, plus three bindable variables: a click listener, the userinfo bean and the activity's
 * ListenerBinding. The Impl subclass shows userinfo in the fields and sends getcode clicks to the
 * listener. On submit it reads the fields back into userinfo before calling the event listener.
 * Instances come from inflate or bind with this layout's resource id.
 */
package com.cysarix.onlineschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.bean.UserInformationInfo;
import com.cysarix.onlineschool.ui.ForgetPasswordActivity;

/**
 * Abstract binding for activity_forget_password. The three fields show userinfo; the submit text
 * hands their entries to eventListener.change, and tev_getcode goes to the click listener.
 */
public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText phoneNum;

  @NonNull
  public final TextView tevGetcode;

  @NonNull
  public final TextView tevSubmit;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Read through getUserinfo after a submit, it holds what was typed, since the submit handler
   * writes the entries back before calling the event listener.
   */
  @Bindable
  protected UserInformationInfo mUserinfo;

  @Bindable
  protected ForgetPasswordActivity.ListenerBinding mEventListener;

  protected ActivityForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtCode, EditText edtPassword, EditText phoneNum, TextView tevGetcode, TextView tevSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtCode = edtCode;
    this.edtPassword = edtPassword;
    this.phoneNum = phoneNum;
    this.tevGetcode = tevGetcode;
    this.tevSubmit = tevSubmit;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  public abstract void setUserinfo(@Nullable UserInformationInfo userinfo);

  /**
   * The event listener has no getter; only the submit handler reads it, at click time.
   */
  public abstract void setEventListener(@Nullable ForgetPasswordActivity.ListenerBinding eventListener);

  @Nullable
  public UserInformationInfo getUserinfo() {
    return mUserinfo;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default binding component; root and attachToRoot act as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityForgetPasswordBinding bind(@NonNull View view) {
    return (ActivityForgetPasswordBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_forget_password);
  }
}
