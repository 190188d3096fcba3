/*
 * Binds the four view fields of LiveCatalogFragment from an inflated layout and clears them again.
 * The constructor fills each field from source by id, and unbind sets each of them to null, after
 * which the fragment must not touch those views.
 */
package com.cysarix.onlineschool.ui.curriculum.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysarix.onlineschool.R;

public class LiveCatalogFragment_ViewBinding implements Unbinder {
    private LiveCatalogFragment target;

    public LiveCatalogFragment_ViewBinding(LiveCatalogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name when the id is absent or the
        // view has another type.
        target.imgNocontent = Utils.findRequiredViewAsType(source, R.id.img_nocontent, "field 'imgNocontent'", ImageView.class);
        target.tevNocontent = Utils.findRequiredViewAsType(source, R.id.tev_nocontent, "field 'tevNocontent'", TextView.class);
        target.layNoorder = Utils.findRequiredViewAsType(source, R.id.lay_noorder, "field 'layNoorder'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LiveCatalogFragment target = this.target;
        // A second unbind call throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgNocontent = null;
        target.tevNocontent = null;
        target.layNoorder = null;
        target.recyclerView = null;
    }
}
