/*
 * Binds CurriculumFragment's annotated views and click handlers to a given root view and clears
 * them again on unbind. The constructor looks up each required id, failing if one is missing or
 * has the wrong type. Clicks are routed through debouncing listeners to the fragment's two
 * onViewClicked methods. The three clicked views are kept so unbind can detach their listeners.
 */
package com.cysarix.onlineschool.ui.curriculum;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kproduce.roundcorners.RoundTextView;
import com.cysarix.onlineschool.R;

public class CurriculumFragment_ViewBinding implements Unbinder {
  private CurriculumFragment target;

  private View tevRefreshView;

  private View layTypeView;

  private View tvNameView;

  public CurriculumFragment_ViewBinding(final CurriculumFragment target, View source) {
    this.target = target;

    target.recyclerViewThreecategory = Utils.findRequiredViewAsType(source, R.id.recyclerView_threecategory, "field 'recyclerViewThreecategory'", RecyclerView.class);
    target.relay = Utils.findRequiredViewAsType(source, R.id.relay, "field 'relay'", RelativeLayout.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    View view;
    // The retry view is both stored as tevRefresh and wired to the no-argument onViewClicked.
    view = Utils.findRequiredView(source, R.id.tev_refresh, "field 'tevRefresh' and method 'onViewClicked'");
    target.tevRefresh = Utils.castView(view, R.id.tev_refresh, "field 'tevRefresh'", RoundTextView.class);
    tevRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.icNonetwork = Utils.findRequiredViewAsType(source, R.id.ic_nonetwork, "field 'icNonetwork'", LinearLayout.class);
    // lay_type and tv_name share the onViewClicked that takes a view and switches on its id.
    view = Utils.findRequiredView(source, R.id.lay_type, "method 'onViewClicked'");
    layTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "method 'onViewClicked'");
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CurriculumFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewThreecategory = null;
    target.relay = null;
    target.imgType = null;
    target.tevRefresh = null;
    target.icNonetwork = null;

    // Listeners are removed from the kept views so clicks no longer reach the fragment.
    tevRefreshView.setOnClickListener(null);
    tevRefreshView = null;
    layTypeView.setOnClickListener(null);
    layTypeView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
  }
}
