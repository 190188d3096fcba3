/*
 * Connects QuestionFeedbackActivity1's fields to views in its layout and sends clicks on four
 * views to its onViewClicked handlers. The constructor finds each view by resource id under a root
 * view and assigns it to the activity. Clickable views are also kept here so unbind can detach
 * their listeners. unbind clears the target first, so it can run only once per binding, and a
 * second call throws IllegalStateException.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.kproduce.roundcorners.RoundTextView;
import com.cysarix.onlineschool.R;

public class QuestionFeedbackActivity1_ViewBinding implements Unbinder {
  private QuestionFeedbackActivity1 target;

  /**
   * Clickable views are kept here because unbind nulls the activity's fields before removing
   * listeners, and fay_list has no activity field at all.
   */
  private View tevEditClickable;

  private View ivBackClickable;

  private View tevNocontentClickable;

  private View fayListClickable;

  public QuestionFeedbackActivity1_ViewBinding(QuestionFeedbackActivity1 target) {
    // Searches from the window's decor view, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionFeedbackActivity1_ViewBinding(final QuestionFeedbackActivity1 target,
      View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // findRequiredView fails with this description if the id is absent; it does not return null.
    view = Utils.findRequiredView(source, R.id.tev_edit, "field 'tevEdit' and method 'onViewClicked'");
    target.tevEdit = Utils.castView(view, R.id.tev_edit, "field 'tevEdit'", RoundTextView.class);
    tevEditClickable = view;
    // The debouncing listener ignores further clicks until the current one has been processed, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tevNum = Utils.findRequiredViewAsType(source, R.id.tev_num, "field 'tevNum'", RoundTextView.class);
    view = Utils.findRequiredView(source, R.id.tev_nocontent, "field 'tevNocontent' and method 'onViewClicked'");
    target.tevNocontent = Utils.castView(view, R.id.tev_nocontent, "field 'tevNocontent'", TextView.class);
    tevNocontentClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This listener calls the no-argument onViewClicked overload, so the handler is not told
        // which view was tapped.
        target.onViewClicked();
      }
    });
    target.layNoorder = Utils.findRequiredViewAsType(source, R.id.lay_noorder, "field 'layNoorder'", LinearLayout.class);
    // fay_list is bound only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.fay_list, "method 'onViewClicked'");
    fayListClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionFeedbackActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.tevEdit = null;
    target.ivBack = null;
    target.tevNum = null;
    target.tevNocontent = null;
    target.layNoorder = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    tevEditClickable.setOnClickListener(null);
    tevEditClickable = null;
    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
    tevNocontentClickable.setOnClickListener(null);
    tevNocontentClickable = null;
    fayListClickable.setOnClickListener(null);
    fayListClickable = null;
  }
}
