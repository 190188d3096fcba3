/*
 * Binds the four @BindView fields of SelectLoginActivity to views found in its layout and clears
 * them again. The one-argument constructor searches the window's decor view. Each lookup passes
 * the field name for findRequiredViewAsType to use in its error message. unbind nulls every field.
 */
package com.cysarix.onlineschool.ui.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysarix.onlineschool.R;

public class SelectLoginActivity_ViewBinding implements Unbinder {
  private SelectLoginActivity target;

  public SelectLoginActivity_ViewBinding(SelectLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectLoginActivity_ViewBinding(SelectLoginActivity target, View source) {
    this.target = target;

    target.tv_login_phone = Utils.findRequiredViewAsType(source, R.id.tv_login_phone, "field 'tv_login_phone'", TextView.class);
    target.tv_OneClickLogiin = Utils.findRequiredViewAsType(source, R.id.tv_OneClickLogiin, "field 'tv_OneClickLogiin'", TextView.class);
    target.tv_otherLogin = Utils.findRequiredViewAsType(source, R.id.tv_otherLogin, "field 'tv_otherLogin'", TextView.class);
    target.ll_wxLogin = Utils.findRequiredViewAsType(source, R.id.ll_wxLogin, "field 'll_wxLogin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind call throw instead of
    // running twice.
    this.target = null;

    target.tv_login_phone = null;
    target.tv_OneClickLogiin = null;
    target.tv_otherLogin = null;
    target.ll_wxLogin = null;
  }
}
