/*
 * Fills LiveCalendarActivity's view fields from a root view and wires the R.id.tev_left,
 * R.id.tev_right and R.id.tev_today views to the activity's onViewClicked. Each click passes the
 * clicked view, so the activity can switch on its id. The one-argument constructor uses the
 * window's decor view as the root, so the content view must already be set. unbind, allowed once,
 * nulls every field, removes the three listeners and drops the activity reference.
 */
package com.cysarix.onlineschool.ui.study.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.kproduce.roundcorners.RoundTextView;
import com.cysarix.onlineschool.R;

public class LiveCalendarActivity_ViewBinding implements Unbinder {
  private LiveCalendarActivity target;

  /**
   * The three clickable views are held here so that unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View tevLeftView;

  private View tevRightView;

  private View tevTodayView;

  @UiThread
  public LiveCalendarActivity_ViewBinding(LiveCalendarActivity target) {
    // Looking views up from the decor view finds anything in the window, not just one subtree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveCalendarActivity_ViewBinding(final LiveCalendarActivity target, View source) {
    this.target = target;

    View view;
    target.imgNocontent = Utils.findRequiredViewAsType(source, R.id.img_nocontent, "field 'imgNocontent'", ImageView.class);
    target.tevNocontent = Utils.findRequiredViewAsType(source, R.id.tev_nocontent, "field 'tevNocontent'", TextView.class);
    target.layNoorder = Utils.findRequiredViewAsType(source, R.id.lay_noorder, "field 'layNoorder'", LinearLayout.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerView, "field 'myRecyclerView'", RecyclerView.class);
    // Fails with an exception naming the field and method if the id is absent, and castView then
    // checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.tev_left, "field 'tevLeft' and method 'onViewClicked'");
    target.tevLeft = Utils.castView(view, R.id.tev_left, "field 'tevLeft'", ImageView.class);
    tevLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tevDate = Utils.findRequiredViewAsType(source, R.id.tev_date, "field 'tevDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tev_right, "field 'tevRight' and method 'onViewClicked'");
    target.tevRight = Utils.castView(view, R.id.tev_right, "field 'tevRight'", ImageView.class);
    tevRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_today, "field 'tevToday' and method 'onViewClicked'");
    target.tevToday = Utils.castView(view, R.id.tev_today, "field 'tevToday'", RoundTextView.class);
    tevTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity's init reads mCalendarView for the current date, so binding has to finish
    // before init runs.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCalendarActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNocontent = null;
    target.tevNocontent = null;
    target.layNoorder = null;
    target.myRecyclerView = null;
    target.tevLeft = null;
    target.tevDate = null;
    target.tevRight = null;
    target.tevToday = null;
    target.mCalendarView = null;

    // Listeners are removed through the saved views because the matching activity fields were
    // nulled just above.
    tevLeftView.setOnClickListener(null);
    tevLeftView = null;
    tevRightView.setOnClickListener(null);
    tevRightView = null;
    tevTodayView.setOnClickListener(null);
    tevTodayView = null;
  }
}
