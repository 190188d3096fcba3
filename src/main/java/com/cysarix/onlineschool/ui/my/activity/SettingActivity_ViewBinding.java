/*
 * Links a SettingActivity's view fields to views found under a root view and sends taps on seven
 * of those views to onViewClicked. Each clickable view is kept in a field so unbind can detach its
 * listener; two labels are bound as fields only and three rows are bound as listeners only. unbind
 * clears the activity's fields and every listener, and can run once per binding.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.onlineschool.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SettingActivity target;

  /**
   * Each of the seven view fields keeps a tapped view so unbind can remove its listener.
   */
  private View view7f09050c;

  private View view7f09049f;

  private View view7f0904ec;

  private View view7f09049e;

  private View view7f090316;

  private View view7f090510;

  private View view7f090548;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no root given, the activity window's decor view is searched, so all ids must be in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method that needed it in that error.
    view = Utils.findRequiredView(source, R.id.tev_persenter, "field 'tevPersenter' and method 'onViewClicked'");
    target.tevPersenter = Utils.castView(view, R.id.tev_persenter, "field 'tevPersenter'", TextView.class);
    view7f09050c = view;
    // DebouncingOnClickListener drops a tap that follows another debounced tap too closely, so
    // rapid taps do not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_changepassword, "field 'tevChangepassword' and method 'onViewClicked'");
    target.tevChangepassword = Utils.castView(view, R.id.tev_changepassword, "field 'tevChangepassword'", TextView.class);
    view7f09049f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_log_out, "field 'tevLogOut' and method 'onViewClicked'");
    target.tevLogOut = Utils.castView(view, R.id.tev_log_out, "field 'tevLogOut'", TextView.class);
    view7f0904ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version and cache-size labels are only displayed, so they are bound without listeners.
    target.tevVersionname = Utils.findRequiredViewAsType(source, R.id.tev_versionname, "field 'tevVersionname'", TextView.class);
    target.tevVer = Utils.findRequiredViewAsType(source, R.id.tev_ver, "field 'tevVer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tev_cancelaccount, "field 'ancelaccount' and method 'onViewClicked'");
    target.ancelaccount = Utils.castView(view, R.id.tev_cancelaccount, "field 'ancelaccount'", TextView.class);
    view7f09049e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row and the two web-page rows only trigger onViewClicked and get no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.my_clear, "method 'onViewClicked'");
    view7f090316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_privacypolicy, "method 'onViewClicked'");
    view7f090510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_useragreement, "method 'onViewClicked'");
    view7f090548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind twice throws IllegalStateException here, since the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevPersenter = null;
    target.tevChangepassword = null;
    target.tevLogOut = null;
    target.tevVersionname = null;
    target.tevVer = null;
    target.ancelaccount = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view7f09050c.setOnClickListener(null);
    view7f09050c = null;
    view7f09049f.setOnClickListener(null);
    view7f09049f = null;
    view7f0904ec.setOnClickListener(null);
    view7f0904ec = null;
    view7f09049e.setOnClickListener(null);
    view7f09049e = null;
    view7f090316.setOnClickListener(null);
    view7f090316 = null;
    view7f090510.setOnClickListener(null);
    view7f090510 = null;
    view7f090548.setOnClickListener(null);
    view7f090548 = null;
  }
}
