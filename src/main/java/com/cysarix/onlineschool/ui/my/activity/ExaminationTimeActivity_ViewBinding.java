/*
 * Wires ExaminationTimeActivity's views in the Butter Knife pattern. The two-argument constructor
 * looks up five views under source, casts them into the activity's fields, and sends clicks on the
 * back icon and the address picker to onViewClicked. unbind clears those fields, detaches both
 * listeners and drops the target, and a second call throws.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cysarix.onlineschool.R;

/**
 * The two clickable views are kept as fields so unbind can detach their listeners.
 */
public class ExaminationTimeActivity_ViewBinding implements Unbinder {
  private ExaminationTimeActivity target;

  private View ivBackClickable;

  private View fraSelectadressClickable;

  public ExaminationTimeActivity_ViewBinding(ExaminationTimeActivity target) {
    // Uses the window's decor view as root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ExaminationTimeActivity_ViewBinding(final ExaminationTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickable = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has
    // finished dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tevAdress = Utils.findRequiredViewAsType(source, R.id.tev_adress, "field 'tevAdress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fra_selectadress, "field 'fraSelectadress' and method 'onViewClicked'");
    target.fraSelectadress = Utils.castView(view, R.id.fra_selectadress, "field 'fraSelectadress'", LinearLayout.class);
    fraSelectadressClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ExaminationTimeActivity target = this.target;
    // Guards against a second unbind; the target is nulled first so the guard trips on any later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tevAdress = null;
    target.fraSelectadress = null;
    target.viewpager = null;
    target.tabLayout = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // the activity.
    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
    fraSelectadressClickable.setOnClickListener(null);
    fraSelectadressClickable = null;
  }
}
