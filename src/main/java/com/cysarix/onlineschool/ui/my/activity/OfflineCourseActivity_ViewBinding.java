/*
 * Binds the offline-course screen's views to fields of an OfflineCourseActivity and sends clicks
 * on the back button and the fra_down view to its onViewClicked. The constructors look up each
 * view under a root and throw if one is missing. unbind clears those fields and listeners, and it
 * may run only once for each binding.
 */
package com.cysarix.onlineschool.ui.my.activity;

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

import com.cysarix.onlineschool.R;

public class OfflineCourseActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; setting it to null is what marks the bindings
     * as cleared.
     */
    private OfflineCourseActivity target;

    /**
     * The back-button view, kept so that unbind can detach its click listener.
     */
    private View view7f0901fa;
    /**
     * The fra_down view, kept for the same reason.
     */
    private View view7f09017e;

    @UiThread
    public OfflineCourseActivity_ViewBinding(OfflineCourseActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout;
        // the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfflineCourseActivity_ViewBinding(final OfflineCourseActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent under source or the view has another
        // type, so a layout mismatch shows up at bind time.
        target.tevDownnum = Utils.findRequiredViewAsType(source, R.id.tev_downnum, "field 'tevDownnum'", TextView.class);
        target.imgNocontent = Utils.findRequiredViewAsType(source, R.id.img_nocontent, "field 'imgNocontent'", ImageView.class);
        target.tevNocontent = Utils.findRequiredViewAsType(source, R.id.tev_nocontent, "field 'tevNocontent'", TextView.class);
        target.layNoorder = Utils.findRequiredViewAsType(source, R.id.lay_noorder, "field 'layNoorder'", LinearLayout.class);
        target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerView, "field 'myRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f0901fa = view;
        // DebouncingOnClickListener drops taps that follow a click too quickly, so a rapid double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fra_down, "method 'onViewClicked'");
        view7f09017e = view;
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
        OfflineCourseActivity target = this.target;
        // A second unbind finds target null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tevDownnum = null;
        target.imgNocontent = null;
        target.tevNocontent = null;
        target.layNoorder = null;
        target.myRecyclerView = null;

        // Detaching the listeners stops the views from keeping the anonymous listeners that
        // capture the activity.
        view7f0901fa.setOnClickListener(null);
        view7f0901fa = null;
        view7f09017e.setOnClickListener(null);
        view7f09017e = null;
    }
}
