/*
 * ButterKnife binding for SplashA. The constructor looks up six views by id, assigns them to the
 * activity's package-visible fields, and fails if any is missing or has the wrong type. It also
 * wires btn_update to onViewClicked through a debouncing listener. unbind clears those fields and
 * the listener, and it may run only once.
 */
package com.cysarix.onlineschool.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.onlineschool.R;

public class SplashA_ViewBinding implements Unbinder {
  private SplashA target;

  private View btnUpdate;

  public SplashA_ViewBinding(SplashA target) {
    // Uses the window's decor view, so setContentView must already have run, as it does in
    // SplashA.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public SplashA_ViewBinding(final SplashA target, View source) {
    this.target = target;

    View view;
    target.imgUpdateimg = Utils.findRequiredViewAsType(source, R.id.img_updateimg, "field 'imgUpdateimg'", ImageView.class);
    target.tevUpdate = Utils.findRequiredViewAsType(source, R.id.tev_update, "field 'tevUpdate'", ImageView.class);
    target.progressBarHorizontal = Utils.findRequiredViewAsType(source, R.id.progressBarHorizontal, "field 'progressBarHorizontal'", ProgressBar.class);
    target.layUp = Utils.findRequiredViewAsType(source, R.id.lay_up, "field 'layUp'", LinearLayout.class);
    target.tevProgressnum = Utils.findRequiredViewAsType(source, R.id.tev_progressnum, "field 'tevProgressnum'", TextView.class);
    target.layJindu = Utils.findRequiredViewAsType(source, R.id.lay_jindu, "field 'layJindu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onViewClicked'");
    btnUpdate = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps starts a single
    // permission check and download.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SplashA target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUpdateimg = null;
    target.tevUpdate = null;
    target.progressBarHorizontal = null;
    target.layUp = null;
    target.tevProgressnum = null;
    target.layJindu = null;

    // The listener is removed so the button no longer holds a reference to the activity.
    btnUpdate.setOnClickListener(null);
    btnUpdate = null;
  }
}
