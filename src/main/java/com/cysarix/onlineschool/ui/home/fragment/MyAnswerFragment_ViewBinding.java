/*
 * Connects a MyAnswerFragment to its inflated layout by finding four required views and writing
 * them into the fragment's fields. It also routes clicks on tev_nocontent to onViewClicked. unbind
 * reverses this once, clearing the fields and the click listener, and a second call throws
 * IllegalStateException.
 */
package com.cysarix.onlineschool.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.onlineschool.R;

public class MyAnswerFragment_ViewBinding implements Unbinder {
    private MyAnswerFragment target;

    /**
     * Keeps the clickable view so unbind can remove its listener.
     */
    private View view7f0904f8;

    public MyAnswerFragment_ViewBinding(final MyAnswerFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from the layout; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.tev_nocontent, "field 'tevNocontent' and method 'onViewClicked'");
        target.tevNocontent = Utils.castView(view, R.id.tev_nocontent, "field 'tevNocontent'", TextView.class);
        view7f0904f8 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.layNoorder = Utils.findRequiredViewAsType(source, R.id.lay_noorder, "field 'layNoorder'", LinearLayout.class);
        target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerView, "field 'myRecyclerView'", RecyclerView.class);
        target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'swipeView'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyAnswerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the exception above.
        this.target = null;

        target.tevNocontent = null;
        target.layNoorder = null;
        target.myRecyclerView = null;
        target.swipeView = null;

        view7f0904f8.setOnClickListener(null);
        view7f0904f8 = null;
    }
}
