/*
 * Exposes the code-login layout's checkbox, phone field and five clickable texts as typed fields,
 * with the single bindable click listener. Instances come from inflate or bind, both using the
 * default binding component and this layout's resource id. Since one listener serves getcode,
 * one-click login, password, privacy clause and user agreement, the handler has to tell the
 * clicked views apart itself.
 */
package com.cysarix.onlineschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cysarix.onlineschool.R;

/**
 * Abstract binding for activity_code_login. The fields hold the layout's views; the Impl wires
 * the one click listener to every clickable text.
 */
public abstract class ActivityCodeLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText phoneNum;

  @NonNull
  public final TextView tevGetcode;

  @NonNull
  public final TextView tevOneclicklogin;

  @NonNull
  public final TextView tevPassword;

  @NonNull
  public final TextView tevPrivacyclause;

  @NonNull
  public final TextView userAgreement;

  /**
   * Set only through setOnClickListener in the Impl, which also marks it dirty; writing the field
   * directly would not reach the five texts.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected ActivityCodeLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, EditText phoneNum, TextView tevGetcode, TextView tevOneclicklogin,
      TextView tevPassword, TextView tevPrivacyclause, TextView userAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.phoneNum = phoneNum;
    this.tevGetcode = tevGetcode;
    this.tevOneclicklogin = tevOneclicklogin;
    this.tevPassword = tevPassword;
    this.tevPrivacyclause = tevPrivacyclause;
    this.userAgreement = userAgreement;
  }

  /**
   * The Impl stores the listener, raises its dirty flag and requests a rebind, so the views pick
   * it up on the next binding pass.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default binding component; root and attachToRoot act as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<ActivityCodeLoginBinding>inflateInternal(inflater, R.layout.activity_code_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCodeLoginBinding bind(@NonNull View view) {
    // Binds an already inflated view; the cast holds only if that view is the root of this layout.
    return (ActivityCodeLoginBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_code_login);
  }
}
