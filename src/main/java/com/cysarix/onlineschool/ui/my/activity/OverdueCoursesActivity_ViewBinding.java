/*
 * Assigns the four views that OverdueCoursesActivity marks with @BindView, and clears them again
 * on unbind. Nothing here binds a click, so unbind only sets fields to null. A second call to
 * unbind throws.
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
import butterknife.internal.Utils;

import com.cysarix.onlineschool.R;

public class OverdueCoursesActivity_ViewBinding implements Unbinder {
    private OverdueCoursesActivity target;

    @UiThread
    public OverdueCoursesActivity_ViewBinding(OverdueCoursesActivity target) {
        // With the decor view as root, the content view must be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OverdueCoursesActivity_ViewBinding(OverdueCoursesActivity target, View source) {
        this.target = target;

        // Any id missing under source, or a view of another type, makes the lookup throw.
        target.imgNocontent = Utils.findRequiredViewAsType(source, R.id.img_nocontent, "field 'imgNocontent'", ImageView.class);
        target.tevNocontent = Utils.findRequiredViewAsType(source, R.id.tev_nocontent, "field 'tevNocontent'", TextView.class);
        target.layNoorder = Utils.findRequiredViewAsType(source, R.id.lay_noorder, "field 'layNoorder'", LinearLayout.class);
        target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerView, "field 'myRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OverdueCoursesActivity target = this.target;
        // Guards against a second unbind by throwing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views held by the activity.
        target.imgNocontent = null;
        target.tevNocontent = null;
        target.layNoorder = null;
        target.myRecyclerView = null;
    }
}
