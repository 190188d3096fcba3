/*
 * Finds the three views LiveDetailsFragment1 needs in its inflated layout and clears them again on
 * unbind.
 */
package com.cysarix.onlineschool.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysarix.onlineschool.R;

public class LiveDetailsFragment1_ViewBinding implements Unbinder {
  private LiveDetailsFragment1 target;

  /**
   * Each lookup throws if the id is absent or has the wrong type, and names the field in the
   * error.
   */
  public LiveDetailsFragment1_ViewBinding(LiveDetailsFragment1 target, View source) {
    this.target = target;

    target.tevNocontent = Utils.findRequiredViewAsType(source, R.id.tev_nocontent, "field 'tevNocontent'", TextView.class);
    target.layNoorder = Utils.findRequiredViewAsType(source, R.id.lay_noorder, "field 'layNoorder'", LinearLayout.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerView, "field 'myRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveDetailsFragment1 target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevNocontent = null;
    target.layNoorder = null;
    target.myRecyclerView = null;
  }
}
