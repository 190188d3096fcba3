/*
 * Gives typed access to the inflated cancel-account layout and holds its bindable click listener.
 * The Impl subclass stores the listener, marks it dirty and later sets it on tevCancel. Callers
 * get an instance from inflate or bind, and both go through the default binding component and this
 * layout's resource id.
 */
package com.cysarix.onlineschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jiangjun.library.utils.CommonTitleView;
import com.cysarix.onlineschool.R;

/**
 * Abstract binding for activity_cancel_account: the title bar and the confirm text, whose clicks
 * go to the listener set here.
 */
public abstract class ActivityCancelAccountBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleView commonTitle;

  @NonNull
  public final TextView tevCancel;

  /**
   * Set only through setOnClickListener, which also marks it dirty; writing the field directly
   * would not reach the view until some other rebind.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected ActivityCancelAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleView commonTitle, TextView tevCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTitle = commonTitle;
    this.tevCancel = tevCancel;
  }

  /**
   * The Impl also requests a rebind, so a new listener reaches tevCancel on the next binding pass
   * rather than at once.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityCancelAccountBinding>inflateInternal(inflater, R.layout.activity_cancel_account, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that is already inflated; the cast holds only if that view is the root of this
   * layout.
   */
  public static ActivityCancelAccountBinding bind(@NonNull View view) {
    return (ActivityCancelAccountBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_cancel_account);
  }
}
