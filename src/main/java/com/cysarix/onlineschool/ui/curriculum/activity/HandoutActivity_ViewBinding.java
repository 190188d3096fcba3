/*
 * Binds the views of a handout screen onto the fields of a HandoutActivity and wires its back
 * button, then releases them again. The constructor looks up each view by id in the source tree
 * and fails at once if one is missing or has the wrong type. It also sets a debounced click
 * listener on the back button that calls onViewClicked. unbind must be called once, when the
 * screen goes away: it nulls each field it set and detaches the listener, and a second call
 * throws.
 */
package com.cysarix.onlineschool.ui.curriculum.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cysarix.onlineschool.R;

public class HandoutActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what marks the binding as cleared.
   */
  private HandoutActivity target;

  /**
   * Kept apart from target.imgBack so unbind can remove the click listener after that field has
   * been nulled.
   */
  private View imgBackView;

  @UiThread
  public HandoutActivity_ViewBinding(HandoutActivity target) {
    // The decor view is the window's root, so every view id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandoutActivity_ViewBinding(final HandoutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", LinearLayout.class);
    imgBackView = view;
    // The debounced listener drops a second tap that arrives right after the first, so one double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tevTitle = Utils.findRequiredViewAsType(source, R.id.tev_title, "field 'tevTitle'", TextView.class);
    target.tevTitlename = Utils.findRequiredViewAsType(source, R.id.tev_titlename, "field 'tevTitlename'", TextView.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerView, "field 'myRecyclerView'", RecyclerView.class);
    target.mySwrecyclerView = Utils.findRequiredViewAsType(source, R.id.my_swrecyclerView, "field 'mySwrecyclerView'", RecyclerView.class);
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", TabLayout.class);
    target.imgNocontent = Utils.findRequiredViewAsType(source, R.id.img_nocontent, "field 'imgNocontent'", ImageView.class);
    target.tevNocontent = Utils.findRequiredViewAsType(source, R.id.tev_nocontent, "field 'tevNocontent'", TextView.class);
    target.layNoorder = Utils.findRequiredViewAsType(source, R.id.lay_noorder, "field 'layNoorder'", LinearLayout.class);
    target.laymyRecyclerView = Utils.findRequiredViewAsType(source, R.id.laymy_recyclerView, "field 'laymyRecyclerView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandoutActivity target = this.target;
    // The check runs before anything is cleared, so a repeated call fails here rather than on the
    // already nulled imgBackView below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tevTitle = null;
    target.tevTitlename = null;
    target.myRecyclerView = null;
    target.mySwrecyclerView = null;
    target.xTablayout = null;
    target.imgNocontent = null;
    target.tevNocontent = null;
    target.layNoorder = null;
    target.laymyRecyclerView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
