/*
 * Binds three views of a CollectionQuestionActivity layout into the activity's fields and clears
 * them again on unbind. The one-argument constructor searches the whole window through its decor
 * view, and unbind may run only once, because a second call finds the target already null and
 * throws.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysarix.onlineschool.R;

public class CollectionQuestionActivity_ViewBinding implements Unbinder {
    private CollectionQuestionActivity target;

    public CollectionQuestionActivity_ViewBinding(CollectionQuestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CollectionQuestionActivity_ViewBinding(CollectionQuestionActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type, so a
        // layout missing any of these three views fails here at bind time.
        target.layNoorder = Utils.findRequiredViewAsType(source, R.id.lay_noorder, "field 'layNoorder'", LinearLayout.class);
        target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerView, "field 'myRecyclerView'", RecyclerView.class);
        target.tevNocontent = Utils.findRequiredViewAsType(source, R.id.tev_nocontent, "field 'tevNocontent'", TextView.class);
    }

    @Override
    public void unbind() {
        CollectionQuestionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layNoorder = null;
        target.myRecyclerView = null;
        target.tevNocontent = null;
    }
}
