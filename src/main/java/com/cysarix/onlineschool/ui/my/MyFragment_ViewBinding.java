/*
 * Binds MyFragment to its inflated layout in ButterKnife style. The constructor looks up each
 * required view, assigns the typed ones to the fragment's fields, and gives each clickable one a
 * DebouncingOnClickListener that forwards to onViewClicked. Each clickable view is also kept in a
 * private field here so unbind can later detach its listener. unbind clears the fragment's fields
 * and all stored views, and a second call throws. The ids bound here have to match both the
 * fragment's @OnClick list and the layout, because a required lookup fails when a view is absent.
 */
package com.cysarix.onlineschool.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.onlineschool.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how unbind detects a repeated call.
   */
  private MyFragment target;

  /**
   * source must be the view the fragment's layout was inflated into; a missing id or a view of the
   * wrong class makes the required lookups throw.
   */
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // Scratch slot: each lookup overwrites it before the view is copied into its own field.
    View view;
    // The description string is used only to build the exception message if the lookup or cast
    // fails.
    view = Utils.findRequiredView(source, R.id.user_pic, "field 'userPic' and method 'onViewClicked'");
    target.userPic = Utils.castView(view, R.id.user_pic, "field 'userPic'", ImageView.class);
    // Kept so unbind can remove this listener; the same pattern repeats for each clickable view
    // below.
    view2131297866 = view;
    // The debouncing listener adds ButterKnife's own click debouncing before the fragment's per-id
    // check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each listener forwards the clicked view itself, so onViewClicked tells the entries apart
        // only by view id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name, "field 'userName' and method 'onViewClicked'");
    target.userName = Utils.castView(view, R.id.user_name, "field 'userName'", TextView.class);
    view2131297864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // userPhone and layoutUser have no click handling, so they are looked up and cast in one step
    // and not stored in this class.
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.layoutUser = Utils.findRequiredViewAsType(source, R.id.layout_user, "field 'layoutUser'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.my_tiku, "field 'myTiku' and method 'onViewClicked'");
    target.myTiku = Utils.castView(view, R.id.my_tiku, "field 'myTiku'", TextView.class);
    view2131297054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_course, "field 'myCourse' and method 'onViewClicked'");
    target.myCourse = Utils.castView(view, R.id.my_course, "field 'myCourse'", LinearLayout.class);
    view2131297047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ksyx, "field 'myKsyx' and method 'onViewClicked'");
    target.myKsyx = Utils.castView(view, R.id.my_ksyx, "field 'myKsyx'", TextView.class);
    view2131297048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_about, "field 'myAbout' and method 'onViewClicked'");
    target.myAbout = Utils.castView(view, R.id.my_about, "field 'myAbout'", TextView.class);
    view2131297045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_agreement, "field 'tevAgreement' and method 'onViewClicked'");
    target.tevAgreement = Utils.castView(view, R.id.tev_agreement, "field 'tevAgreement'", TextView.class);
    view2131297429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_examinationtime, "field 'tevExaminationtime' and method 'onViewClicked'");
    target.tevExaminationtime = Utils.castView(view, R.id.tev_examinationtime, "field 'tevExaminationtime'", TextView.class);
    view2131297462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_yqhy, "field 'tevYqhy' and method 'onViewClicked'");
    target.tevYqhy = Utils.castView(view, R.id.tev_yqhy, "field 'tevYqhy'", TextView.class);
    view2131297617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here on the views only have click handling and no fragment field, so just the view is
    // stored, for unbinding.
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onViewClicked'");
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_livebroadcast, "method 'onViewClicked'");
    view2131296840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order, "method 'onViewClicked'");
    view2131297049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_questionfeedback, "method 'onViewClicked'");
    view2131297557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_offlinecourse, "method 'onViewClicked'");
    view2131297541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_coupon, "method 'onViewClicked'");
    view2131297449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_xkzx, "method 'onViewClicked'");
    view2131297613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_my_course, "method 'onViewClicked'");
    view2131297525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * target is read and cleared first, so a second call fails fast with IllegalStateException
   * instead of touching the views again.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the old view hierarchy; they stay null
    // until a new binding is made.
    target.userPic = null;
    target.userName = null;
    target.userPhone = null;
    target.layoutUser = null;
    target.myTiku = null;
    target.myCourse = null;
    target.myKsyx = null;
    target.myAbout = null;
    target.tevAgreement = null;
    target.tevExaminationtime = null;
    target.tevYqhy = null;

    // Each anonymous listener captured the fragment, so removing it breaks the view's link back to
    // the fragment before the stored view is dropped.
    view2131297866.setOnClickListener(null);
    view2131297866 = null;
    view2131297864.setOnClickListener(null);
    view2131297864 = null;
    view2131297557.setOnClickListener(null);
    view2131297557 = null;
    view2131297525.setOnClickListener(null);
    view2131297525 = null;
    view2131297541.setOnClickListener(null);
    view2131297541 = null;
    view2131297613.setOnClickListener(null);
    view2131297613 = null;
    view2131297617.setOnClickListener(null);
    view2131297617 = null;
    view2131297449.setOnClickListener(null);
    view2131297449 = null;
    view2131297429.setOnClickListener(null);
    view2131297429 = null;
    view2131297462.setOnClickListener(null);
    view2131297462 = null;
    view2131297045.setOnClickListener(null);
    view2131297045 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131297047.setOnClickListener(null);
    view2131297047 = null;
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
    view2131297054.setOnClickListener(null);
    view2131297054 = null;
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
  }

  /**
   * One field per clickable view, written only by the constructor and cleared only by unbind.
   */
  private View view2131297866;

  private View view2131297864;

  private View view2131297557;

  private View view2131297525;

  private View view2131297541;

  private View view2131297613;

  private View view2131297617;

  private View view2131297449;

  private View view2131297429;

  private View view2131297462;

  private View view2131297045;

  private View view2131297048;

  private View view2131297047;

  private View view2131297049;

  private View view2131297054;

  private View view2131296840;

  private View view2131296736;
}
