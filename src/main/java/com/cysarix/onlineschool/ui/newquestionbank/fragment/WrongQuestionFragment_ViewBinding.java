/*
 * Looks up three required views in the given root view by resource id, checks each one's type, and
 * stores them in the target fragment's fields; unbind then nulls those fields and drops the
 * target. A lookup fails with the quoted field name if its view is missing or of the wrong type.
 */
package com.cysarix.onlineschool.ui.newquestionbank.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysarix.onlineschool.R;

public class WrongQuestionFragment_ViewBinding implements Unbinder {
  private WrongQuestionFragment target;

  public WrongQuestionFragment_ViewBinding(WrongQuestionFragment target, View source) {
    this.target = target;

    target.layNoorder = Utils.findRequiredViewAsType(source, R.id.lay_noorder, "field 'layNoorder'", LinearLayout.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerView, "field 'myRecyclerView'", RecyclerView.class);
    target.tevNocontent = Utils.findRequiredViewAsType(source, R.id.tev_nocontent, "field 'tevNocontent'", TextView.class);
  }

  @Override
  public void unbind() {
    WrongQuestionFragment target = this.target;
    // A second unbind call finds target already null and throws, so unbind can run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layNoorder = null;
    target.myRecyclerView = null;
    target.tevNocontent = null;
  }
}
