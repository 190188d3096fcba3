/*
 * Binds the offline-course catalog screen's title, edit toggle, tabs, pager, select, delete,
 * download-more and bottom-bar views to fields of an OfflineCourseCatalogActivity. Five views
 * (edit, select, delete, download-more and back) send their clicks to the single onViewClicked,
 * which must tell them apart by view id. Construction looks up every view under a root and throws
 * on any that is missing or of the wrong type. unbind reverses this by clearing the fields and
 * detaching the listeners, and it throws if called twice.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cysarix.onlineschool.R;

public class OfflineCourseCatalogActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; nulling it is the guard against a second unbind.
     */
    private OfflineCourseCatalogActivity target;

    /**
     * Each clickable view is kept in its own field so unbind can detach its listener; the back
     * button is held only through its own field, since the activity has no field for it.
     */
    private View view7f0904b4;
    private View view7f09060b;
    private View view7f0905c1;
    private View view7f0905c5;
    private View view7f0901fa;

    @UiThread
    public OfflineCourseCatalogActivity_ViewBinding(OfflineCourseCatalogActivity target) {
        // The decor view as root means the activity's content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfflineCourseCatalogActivity_ViewBinding(final OfflineCourseCatalogActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitles = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tvTitles'", TextView.class);
        // Views that serve as both a field and a click source are fetched once with
        // findRequiredView and then cast, so one lookup serves both uses.
        view = Utils.findRequiredView(source, R.id.tev_edit, "field 'tevEdit' and method 'onViewClicked'");
        // castView throws if the found view is not a TextView, naming the field in its message.
        target.tevEdit = Utils.castView(view, R.id.tev_edit, "field 'tevEdit'", TextView.class);
        view7f0904b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // TabLayout and ViewPager are bound as plain fields; wiring them together is left to the
        // activity.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
        target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
        view7f09060b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delect, "field 'tvDelect' and method 'onViewClicked'");
        target.tvDelect = Utils.castView(view, R.id.tv_delect, "field 'tvDelect'", TextView.class);
        view7f0905c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_downmore, "field 'tvDownmore' and method 'onViewClicked'");
        // Cast to LinearLayout, so the layout element with this id must be a LinearLayout or
        // binding fails here.
        target.tvDownmore = Utils.castView(view, R.id.tv_downmore, "field 'tvDownmore'", LinearLayout.class);
        view7f0905c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a field only, with no click handling.
        target.layBottombut = Utils.findRequiredViewAsType(source, R.id.lay_bottombut, "field 'layBottombut'", LinearLayout.class);
        // The back button is bound for clicks only; nothing is assigned to the activity for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f0901fa = view;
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
        OfflineCourseCatalogActivity target = this.target;
        // Throws on a repeated unbind instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity stops holding views after unbind.
        target.tvTitles = null;
        target.tevEdit = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.tvSelect = null;
        target.tvDelect = null;
        target.tvDownmore = null;
        target.layBottombut = null;

        // Each listener is removed before its reference is dropped; otherwise the view's listener
        // would still hold and call the activity.
        view7f0904b4.setOnClickListener(null);
        view7f0904b4 = null;
        view7f09060b.setOnClickListener(null);
        view7f09060b = null;
        view7f0905c1.setOnClickListener(null);
        view7f0905c1 = null;
        view7f0905c5.setOnClickListener(null);
        view7f0905c5 = null;
        view7f0901fa.setOnClickListener(null);
        view7f0901fa = null;
    }
}
