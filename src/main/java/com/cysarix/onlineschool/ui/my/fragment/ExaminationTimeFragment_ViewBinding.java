/*
 * Finds ExaminationTimeFragment's placeholder text, empty-state layout and recycler view by id in
 * the inflated view and assigns them. unbind sets each back to null. setData writes to all three
 * fields, so this binding must run before init. A missing id or a view of another type fails at
 * the lookup.
 */
package com.cysarix.onlineschool.ui.my.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysarix.onlineschool.R;

public class ExaminationTimeFragment_ViewBinding implements Unbinder {
    private ExaminationTimeFragment target;

    public ExaminationTimeFragment_ViewBinding(ExaminationTimeFragment target, View source) {
        this.target = target;

        target.tevNocontent = Utils.findRequiredViewAsType(source, R.id.tev_nocontent, "field 'tevNocontent'", TextView.class);
        target.layNoorder = Utils.findRequiredViewAsType(source, R.id.lay_noorder, "field 'layNoorder'", LinearLayout.class);
        target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerView, "field 'myRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ExaminationTimeFragment target = this.target;
        // target is set to null on the first unbind, so any second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tevNocontent = null;
        target.layNoorder = null;
        target.myRecyclerView = null;
    }
}
