/*
 * Binds SelectAdressActivity's img_close image and rey_coupon list, and routes img_close clicks
 * through a debounced listener to the no-argument onViewClicked, which closes the panel. unbind
 * clears both fields, detaches the listener, and throws if called twice.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.onlineschool.R;

public class SelectAdressActivity_ViewBinding implements Unbinder {
  private SelectAdressActivity target;

  /**
   * Held apart from target.imgClose so the listener can still be removed after that field is
   * nulled.
   */
  private View imgCloseClickable;

  public SelectAdressActivity_ViewBinding(SelectAdressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectAdressActivity_ViewBinding(final SelectAdressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if img_close is absent from the layout.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.reyCoupon = Utils.findRequiredViewAsType(source, R.id.rey_coupon, "field 'reyCoupon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectAdressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.reyCoupon = null;

    imgCloseClickable.setOnClickListener(null);
    imgCloseClickable = null;
  }
}
