/*
 * Connects a StudyFragment's view fields to the views inside a given root view, and routes clicks
 * on the R.id.tev_rili view to the fragment's onViewClicked. It implements ButterKnife's Unbinder
 * so these links can be cut later. The constructor finds each required view by id, checks its type
 * and stores it on the fragment. unbind reverses this and may run only once.
 */
package com.cysarix.onlineschool.ui.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kproduce.roundcorners.RoundTextView;
import com.cysarix.onlineschool.R;

public class StudyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private StudyFragment target;

  /**
   * Kept apart from the fragment field so that unbind can still remove the click listener after
   * target.tevRili has been nulled.
   */
  private View tevRiliView;

  @UiThread
  public StudyFragment_ViewBinding(final StudyFragment target, View source) {
    this.target = target;

    View view;
    // The view is found as a plain View first because the same view both fills a field and gets
    // the click listener. The description string goes into the exception text if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tev_rili, "field 'tevRili' and method 'onViewClicked'");
    target.tevRili = Utils.castView(view, R.id.tev_rili, "field 'tevRili'", RoundTextView.class);
    tevRiliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyNearlive = Utils.findRequiredViewAsType(source, R.id.recy_nearlive, "field 'recyNearlive'", RecyclerView.class);
    target.recyMycurriculum = Utils.findRequiredViewAsType(source, R.id.my_recyclerView, "field 'recyMycurriculum'", RecyclerView.class);
    target.tevNolive = Utils.findRequiredViewAsType(source, R.id.tev_nolive, "field 'tevNolive'", TextView.class);
    target.imgNocontent = Utils.findRequiredViewAsType(source, R.id.img_nocontent, "field 'imgNocontent'", ImageView.class);
    target.tevNocontent = Utils.findRequiredViewAsType(source, R.id.tev_nocontent, "field 'tevNocontent'", TextView.class);
    target.layNoorder = Utils.findRequiredViewAsType(source, R.id.lay_noorder, "field 'layNoorder'", LinearLayout.class);
    target.scoll = Utils.findRequiredViewAsType(source, R.id.scoll, "field 'scoll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyFragment target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of touching views
    // that are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevRili = null;
    target.recyNearlive = null;
    target.recyMycurriculum = null;
    target.tevNolive = null;
    target.imgNocontent = null;
    target.tevNocontent = null;
    target.layNoorder = null;
    target.scoll = null;

    tevRiliView.setOnClickListener(null);
    tevRiliView = null;
  }
}
