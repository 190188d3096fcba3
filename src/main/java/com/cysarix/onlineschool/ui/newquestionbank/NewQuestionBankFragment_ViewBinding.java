/*
 * Wires NewQuestionBankFragment's four annotated view fields and three click handlers to views
 * found under the given root, and undoes this in unbind. Each id is looked up as required and cast
 * to the field's type. Clicks go through DebouncingOnClickListener, so rapid repeat taps are
 * dropped. tev_refresh calls the no-argument onViewClicked, while tev_continue and img_close call
 * the View overload.
 */
package com.cysarix.onlineschool.ui.newquestionbank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kproduce.roundcorners.RoundTextView;
import com.cysarix.onlineschool.R;

public class NewQuestionBankFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the binding as cleared; a second unbind then throws
   * IllegalStateException.
   */
  private NewQuestionBankFragment target;

  /**
   * The clicked views are kept only so that unbind can remove their listeners.
   */
  private View tevRefreshView;

  private View tevContinueView;

  private View imgCloseView;

  @UiThread
  public NewQuestionBankFragment_ViewBinding(final NewQuestionBankFragment target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method, for use in the error raised if source lacks
    // this id.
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
    target.tevName = Utils.findRequiredViewAsType(source, R.id.tev_name, "field 'tevName'", TextView.class);
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", RelativeLayout.class);
    // tev_continue and img_close have no field on the target; they get only a listener.
    view = Utils.findRequiredView(source, R.id.tev_continue, "method 'onViewClicked'");
    tevContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewQuestionBankFragment target = this.target;
    // Clears the target's fields before the listeners, and the target reference first of all, so a
    // second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevRefresh = null;
    target.icNonetwork = null;
    target.tevName = null;
    target.layBottom = null;

    tevRefreshView.setOnClickListener(null);
    tevRefreshView = null;
    tevContinueView.setOnClickListener(null);
    tevContinueView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
