/*
 * Binds SelectCouponActivity's views and clicks. The constructor finds four views under the given
 * root, stores them in the activity's fields and sends clicks on three of them to onViewClicked.
 * unbind undoes all of it. The one-argument constructor uses the window's decor view as root, so
 * it must run after the content view is set. unbind works once; a second call throws.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kproduce.roundcorners.RoundTextView;
import com.cysarix.onlineschool.R;

public class SelectCouponActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a repeated call.
   */
  private SelectCouponActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners later.
   */
  private View imgCloseClickable;

  private View checkboxWxClickable;

  private View tvCompleteClickable;

  public SelectCouponActivity_ViewBinding(SelectCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCouponActivity_ViewBinding(final SelectCouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, naming the field in its message,
    // so no field is left null.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseClickable = view;
    // ButterKnife's debouncing listener passes a click to doClick and drops clicks that follow it
    // too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // reyCoupon only gets a field; it has no click binding.
    target.reyCoupon = Utils.findRequiredViewAsType(source, R.id.rey_coupon, "field 'reyCoupon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.checkbox_wx, "field 'checkboxWx' and method 'onViewClicked'");
    target.checkboxWx = Utils.castView(view, R.id.checkbox_wx, "field 'checkboxWx'", CheckBox.class);
    checkboxWxClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", RoundTextView.class);
    tvCompleteClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field and listener is set to null, so this binder keeps no reference to the activity or
    // its views.
    target.imgClose = null;
    target.reyCoupon = null;
    target.checkboxWx = null;
    target.tvComplete = null;

    imgCloseClickable.setOnClickListener(null);
    imgCloseClickable = null;
    checkboxWxClickable.setOnClickListener(null);
    checkboxWxClickable = null;
    tvCompleteClickable.setOnClickListener(null);
    tvCompleteClickable = null;
  }
}
