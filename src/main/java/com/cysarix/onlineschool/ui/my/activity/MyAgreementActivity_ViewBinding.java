/*
 * Binds the four fields that MyAgreementActivity marks with @BindView: the placeholder text, the
 * empty-state layout, the list and the swipe layout. The activity's ButterKnife.bind(this) call in
 * onCreate runs this binding. unbind nulls the same four fields.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysarix.onlineschool.R;

public class MyAgreementActivity_ViewBinding implements Unbinder {
  private MyAgreementActivity target;

  public MyAgreementActivity_ViewBinding(MyAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id must exist under source, and the view must match its field's type, or binding fails
   * immediately.
   */
  public MyAgreementActivity_ViewBinding(MyAgreementActivity target, View source) {
    this.target = target;

    target.tevNocontent = Utils.findRequiredViewAsType(source, R.id.tev_nocontent, "field 'tevNocontent'", TextView.class);
    target.layNoorder = Utils.findRequiredViewAsType(source, R.id.lay_noorder, "field 'layNoorder'", LinearLayout.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerView, "field 'myRecyclerView'", RecyclerView.class);
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'swipeView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyAgreementActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevNocontent = null;
    target.layNoorder = null;
    target.myRecyclerView = null;
    target.swipeView = null;
  }
}
