/*
 * Looks up four views of a LocalHandoutFileActivity by id and stores them in its fields, and
 * unbind sets those fields back to null. Each lookup is a required one, so a view that is missing
 * or has the wrong type makes binding fail instead of leaving a null field.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysarix.onlineschool.R;

public class LocalHandoutFileActivity_ViewBinding implements Unbinder {
  private LocalHandoutFileActivity target;

  /**
   * Binds against the window's decor view, so the activity must already have its content view set
   * when this runs.
   */
  public LocalHandoutFileActivity_ViewBinding(LocalHandoutFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalHandoutFileActivity_ViewBinding(LocalHandoutFileActivity target, View source) {
    this.target = target;

    target.imgNocontent = Utils.findRequiredViewAsType(source, R.id.img_nocontent, "field 'imgNocontent'", ImageView.class);
    target.tevNocontent = Utils.findRequiredViewAsType(source, R.id.tev_nocontent, "field 'tevNocontent'", TextView.class);
    target.layNoorder = Utils.findRequiredViewAsType(source, R.id.lay_noorder, "field 'layNoorder'", LinearLayout.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerView, "field 'myRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocalHandoutFileActivity target = this.target;
    // A second unbind is an error rather than a no-op, because the first call clears target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNocontent = null;
    target.tevNocontent = null;
    target.layNoorder = null;
    target.myRecyclerView = null;
  }
}
