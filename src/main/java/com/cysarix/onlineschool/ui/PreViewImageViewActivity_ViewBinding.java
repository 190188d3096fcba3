/*
 * Connects PreViewImageViewActivity's imgPre field to the img_pre view and clears it again on
 * unbind.
 */
package com.cysarix.onlineschool.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.widget.PreViewImageView;

public class PreViewImageViewActivity_ViewBinding implements Unbinder {
  private PreViewImageViewActivity target;

  public PreViewImageViewActivity_ViewBinding(PreViewImageViewActivity target) {
    // Uses the window's decor view as the root to search for the bound view.
    this(target, target.getWindow().getDecorView());
  }

  public PreViewImageViewActivity_ViewBinding(PreViewImageViewActivity target, View source) {
    this.target = target;

    // Throws if img_pre is missing from source or is not a PreViewImageView, naming the field in
    // the message.
    target.imgPre = Utils.findRequiredViewAsType(source, R.id.img_pre, "field 'imgPre'", PreViewImageView.class);

  }

  @Override
  public void unbind() {
    PreViewImageViewActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPre = null;
  }
}
