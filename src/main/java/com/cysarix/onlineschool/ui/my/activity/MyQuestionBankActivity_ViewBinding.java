/*
 * Binds MyQuestionBankActivity's annotated fields to views found by id under a root view, which
 * defaults to the window's decor view. It also attaches a debounced click listener to ll_container
 * that calls onViewClicked. A missing view or a view of the wrong type makes the lookup throw.
 * unbind nulls every bound field, detaches the listener, and throws if called a second time.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.onlineschool.R;

public class MyQuestionBankActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  private MyQuestionBankActivity target;

  /**
   * Kept so unbind can remove the click listener after target.llContainer has already been nulled.
   */
  private View llContainerView;

  public MyQuestionBankActivity_ViewBinding(MyQuestionBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyQuestionBankActivity_ViewBinding(final MyQuestionBankActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type; the quoted text names
    // the field in that error.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.wrongcontainer = Utils.findRequiredViewAsType(source, R.id.fragment_wrongcontainer, "field 'wrongcontainer'", FrameLayout.class);
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvTwoclassifyname = Utils.findRequiredViewAsType(source, R.id.tv_twoclassifyname, "field 'tvTwoclassifyname'", TextView.class);
    target.tevNocontent = Utils.findRequiredViewAsType(source, R.id.tev_nocontent, "field 'tevNocontent'", TextView.class);
    target.layNoquestion = Utils.findRequiredViewAsType(source, R.id.lay_noquestion, "field 'layNoquestion'", LinearLayout.class);
    View view;
    // This view is looked up and cast in separate steps because the same view also receives the
    // click listener; the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_container, "field 'llContainer' and method 'onViewClicked'");
    target.llContainer = Utils.castView(view, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    llContainerView = view;
    // The debouncing listener drops rapid repeated taps, so onViewClicked, and with it finish, is
    // not run several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layNoquestion1 = Utils.findRequiredViewAsType(source, R.id.lay_noquestion1, "field 'layNoquestion1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyQuestionBankActivity target = this.target;
    // Unbinding twice is treated as an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.fragmentContainer = null;
    target.wrongcontainer = null;
    target.ivLeftIcon = null;
    target.tvTwoclassifyname = null;
    target.tevNocontent = null;
    target.layNoquestion = null;
    target.llContainer = null;
    target.layNoquestion1 = null;

    // Removing the listener stops the view from holding the listener that reaches the activity.
    llContainerView.setOnClickListener(null);
    llContainerView = null;
  }
}
