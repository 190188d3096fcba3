/*
 * Binds the welfare image view from an inflated item view into the holder and clears it again. The
 * constructor looks the view up by id and writes it into the holder's field; unbind drops both the
 * holder reference and that field.
 */
package com.cysarix.onlineschool.ui.newquestionbank.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysarix.onlineschool.R;

public class WelfareAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WelfareAdapter.ViewHolder target;

    public WelfareAdapter$ViewHolder_ViewBinding(WelfareAdapter.ViewHolder target, View source) {
        this.target = target;

        target.welfareImage = Utils.findRequiredViewAsType(source, R.id.welfare_image, "field 'welfareImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        WelfareAdapter.ViewHolder target = this.target;
        // Clearing target first means a second unbind call ends here with an exception instead of
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.welfareImage = null;
    }
}
