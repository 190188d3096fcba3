/*
 * ButterKnife binding for LiveRemindActivity. It finds the study button and the image in the given
 * root view and sets them on the activity's fields. It routes clicks on the study and close views
 * to onViewClicked through debouncing listeners. unbind clears the fields and listeners and can
 * run only once.
 */
package com.cysarix.onlineschool.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kproduce.roundcorners.RoundTextView;
import com.cysarix.onlineschool.R;

public class LiveRemindActivity_ViewBinding implements Unbinder {
    private LiveRemindActivity target;

    private View tevTostudyView;
    private View tevCloseView;

    public LiveRemindActivity_ViewBinding(LiveRemindActivity target) {
        // Uses the window's decor view as the root that views are looked up in.
        this(target, target.getWindow().getDecorView());
    }

    public LiveRemindActivity_ViewBinding(final LiveRemindActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string is used in that
        // error.
        view = Utils.findRequiredView(source, R.id.tev_tostudy, "field 'tevTostudy' and method 'onViewClicked'");
        target.tevTostudy = Utils.castView(view, R.id.tev_tostudy, "field 'tevTostudy'", RoundTextView.class);
        tevTostudyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgHint = Utils.findRequiredViewAsType(source, R.id.img_hint, "field 'imgHint'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tev_close, "method 'onViewClicked'");
        tevCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LiveRemindActivity target = this.target;
        // A second unbind throws because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tevTostudy = null;
        target.imgHint = null;

        // Clearing the listeners drops their references to the activity once unbound.
        tevTostudyView.setOnClickListener(null);
        tevTostudyView = null;
        tevCloseView.setOnClickListener(null);
        tevCloseView = null;
    }
}
