/*
 * Binds the activity_send_code_login layout by exposing five of its views as final fields and
 * holding one click listener as a bindable variable. Every static inflate and bind factory passes
 * this layout id to ViewDataBinding. The four-argument forms take an explicit binding component,
 * and the shorter ones use DataBindingUtil's default. Setting the listener is abstract;
 * ActivitySendCodeLoginBindingImpl stores it and applies it to the views.
 */
package com.cysarix.onlineschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jiangjun.library.widget.VerifyCodeView;
import com.cysarix.onlineschool.R;

public abstract class ActivitySendCodeLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tevTitle;

  @NonNull
  public final TextView tvCodePhone;

  @NonNull
  public final TextView verificationCodeView;

  @NonNull
  public final VerifyCodeView verifyCodeView;

  /**
   * Protected so a subclass setter can store the value that getOnClickListener returns; it is null
   * until a listener is set.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The caller passes views it has already located in the inflated tree, and _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected ActivitySendCodeLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, TextView tevTitle, TextView tvCodePhone, TextView verificationCodeView,
      VerifyCodeView verifyCodeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.tevTitle = tevTitle;
    this.tvCodePhone = tvCodePhone;
    this.verificationCodeView = verificationCodeView;
    this.verifyCodeView = verifyCodeView;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivitySendCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot true, the inflated root is added
    // to root, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySendCodeLoginBinding>inflateInternal(inflater, R.layout.activity_send_code_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller adds the root view itself.
    return ViewDataBinding.<ActivitySendCodeLoginBinding>inflateInternal(inflater, R.layout.activity_send_code_login, null, false, component);
  }

  public static ActivitySendCodeLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySendCodeLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_send_code_login, because that layout id is passed
    // along and the result is cast to this type.
    return (ActivitySendCodeLoginBinding)bind(component, view, R.layout.activity_send_code_login);
  }
}
