/*
 * Binds ReadFileActivity's tbsView container and img_back image, and sends img_back clicks through
 * a debounced listener to the activity's no-argument onViewClicked. unbind nulls both fields,
 * removes that listener, and throws if the binding was already cleared.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.onlineschool.R;

public class ReadFileActivity_ViewBinding implements Unbinder {
  private ReadFileActivity target;

  /**
   * Kept separately because unbind clears target.imgBack before removing the listener from this
   * view.
   */
  private View imgBackClickable;

  public ReadFileActivity_ViewBinding(ReadFileActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReadFileActivity_ViewBinding(final ReadFileActivity target, View source) {
    this.target = target;

    View view;
    target.tbsView = Utils.findRequiredViewAsType(source, R.id.tbsView, "field 'tbsView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReadFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw.
    this.target = null;

    target.tbsView = null;
    target.imgBack = null;

    imgBackClickable.setOnClickListener(null);
    imgBackClickable = null;
  }
}
