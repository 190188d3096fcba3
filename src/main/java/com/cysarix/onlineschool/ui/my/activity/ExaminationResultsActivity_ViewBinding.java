/*
 * Looks up the exam result screen's views in an ExaminationResultsActivity layout, stores them in
 * the activity's fields, and wires three of them to the activity's onViewClicked: the back image
 * and the tev_hgsj and tev_retest texts. Binding must happen after the content view is set, since
 * every required lookup throws when its id is missing or the view has the wrong type. unbind
 * undoes this: it nulls every field, then detaches the three click listeners through references
 * this object keeps for itself, and it refuses a second call.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jiangjun.library.widget.CircularProgressView;
import com.cysarix.onlineschool.R;

public class ExaminationResultsActivity_ViewBinding implements Unbinder {
    private ExaminationResultsActivity target;

    /**
     * These three references are kept here so unbind can still reach the clickable views and
     * remove their listeners after it has nulled the activity's own fields.
     */
    private View tevBackView;
    private View tevHgsjView;
    private View tevRetestView;

    /**
     * Uses the activity window's decor view as the search root, so ids anywhere in the window are
     * found.
     */
    public ExaminationResultsActivity_ViewBinding(ExaminationResultsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listeners below capture it.
     */
    public ExaminationResultsActivity_ViewBinding(final ExaminationResultsActivity target, View source) {
        this.target = target;

        View view;
        // The view is first fetched untyped so the same reference can be cast into the field, kept
        // for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.tev_back, "field 'tevBack' and method 'onViewClicked'");
        target.tevBack = Utils.castView(view, R.id.tev_back, "field 'tevBack'", ImageView.class);
        tevBackView = view;
        // ButterKnife's debouncing listener filters repeated clicks before doClick runs, so a
        // quick double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners forward to the same onViewClicked, which has to tell the
                // views apart by the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        // The progress ring is a widget from the shared library, and its element in the layout
        // must be of that type or the cast throws.
        target.progressZb = Utils.findRequiredViewAsType(source, R.id.progress_zb, "field 'progressZb'", CircularProgressView.class);
        target.tevDf = Utils.findRequiredViewAsType(source, R.id.tev_df, "field 'tevDf'", TextView.class);
        target.tevNum1 = Utils.findRequiredViewAsType(source, R.id.tev_num1, "field 'tevNum1'", TextView.class);
        target.tevNum2 = Utils.findRequiredViewAsType(source, R.id.tev_num2, "field 'tevNum2'", TextView.class);
        target.tevNum3 = Utils.findRequiredViewAsType(source, R.id.tev_num3, "field 'tevNum3'", TextView.class);
        target.tevNum4 = Utils.findRequiredViewAsType(source, R.id.tev_num4, "field 'tevNum4'", TextView.class);
        target.tevItemDxnum = Utils.findRequiredViewAsType(source, R.id.tev_item_dxnum, "field 'tevItemDxnum'", TextView.class);
        target.tevItemDxddnum = Utils.findRequiredViewAsType(source, R.id.tev_item_dxddnum, "field 'tevItemDxddnum'", TextView.class);
        target.tevItemDxdf = Utils.findRequiredViewAsType(source, R.id.tev_item_dxdf, "field 'tevItemDxdf'", TextView.class);
        target.tevItemDuoxnum = Utils.findRequiredViewAsType(source, R.id.tev_item_duoxnum, "field 'tevItemDuoxnum'", TextView.class);
        target.tevItemDuoxddnum = Utils.findRequiredViewAsType(source, R.id.tev_item_duoxddnum, "field 'tevItemDuoxddnum'", TextView.class);
        target.tevItemDuoxdf = Utils.findRequiredViewAsType(source, R.id.tev_item_duoxdf, "field 'tevItemDuoxdf'", TextView.class);
        target.tevItemPdnum = Utils.findRequiredViewAsType(source, R.id.tev_item_pdnum, "field 'tevItemPdnum'", TextView.class);
        target.tevItemPdddnum = Utils.findRequiredViewAsType(source, R.id.tev_item_pdddnum, "field 'tevItemPdddnum'", TextView.class);
        target.tevItemPddf = Utils.findRequiredViewAsType(source, R.id.tev_item_pddf, "field 'tevItemPddf'", TextView.class);
        target.tevDanxuan = Utils.findRequiredViewAsType(source, R.id.tev_danxuan, "field 'tevDanxuan'", TextView.class);
        target.reyTiliangdx = Utils.findRequiredViewAsType(source, R.id.rey_tiliangdx, "field 'reyTiliangdx'", RecyclerView.class);
        target.tevDuoxuan = Utils.findRequiredViewAsType(source, R.id.tev_duoxuan, "field 'tevDuoxuan'", TextView.class);
        target.reyTiliangduox = Utils.findRequiredViewAsType(source, R.id.rey_tiliangduox, "field 'reyTiliangduox'", RecyclerView.class);
        target.tevPanduan = Utils.findRequiredViewAsType(source, R.id.tev_panduan, "field 'tevPanduan'", TextView.class);
        target.reyTiliangpd = Utils.findRequiredViewAsType(source, R.id.rey_tiliangpd, "field 'reyTiliangpd'", RecyclerView.class);
        target.tevCailiao = Utils.findRequiredViewAsType(source, R.id.tev_cailiao, "field 'tevCailiao'", TextView.class);
        // The quoted descriptions name the lowercase field tevhgsj and only appear in the message
        // of a thrown lookup error.
        view = Utils.findRequiredView(source, R.id.tev_hgsj, "field 'tevhgsj' and method 'onViewClicked'");
        target.tevhgsj = Utils.castView(view, R.id.tev_hgsj, "field 'tevhgsj'", TextView.class);
        tevHgsjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same three-step pattern as the back button: cast into the field, remember the view,
        // attach a forwarding listener.
        view = Utils.findRequiredView(source, R.id.tev_retest, "field 'tevretest' and method 'onViewClicked'");
        target.tevretest = Utils.castView(view, R.id.tev_retest, "field 'tevretest'", TextView.class);
        tevRetestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.reyTiliangjd = Utils.findRequiredViewAsType(source, R.id.rey_tiliangjd, "field 'reyTiliangjd'", RecyclerView.class);
        target.layTime = Utils.findRequiredViewAsType(source, R.id.lay_time, "field 'layTime'", LinearLayout.class);
        target.tevItemJdnum = Utils.findRequiredViewAsType(source, R.id.tev_item_jdnum, "field 'tevItemJdnum'", TextView.class);
        target.tevItemJdddnum = Utils.findRequiredViewAsType(source, R.id.tev_item_jdddnum, "field 'tevItemJdddnum'", TextView.class);
        target.tevItemJdtdf = Utils.findRequiredViewAsType(source, R.id.tev_item_jdtdf, "field 'tevItemJdtdf'", TextView.class);
        target.layDtk = Utils.findRequiredViewAsType(source, R.id.lay_dtk, "field 'layDtk'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ExaminationResultsActivity target = this.target;
        // Reading target into a local and nulling this.target first makes any later unbind call
        // throw here instead of running the clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tevBack = null;
        target.progressZb = null;
        target.tevDf = null;
        target.tevNum1 = null;
        target.tevNum2 = null;
        target.tevNum3 = null;
        target.tevNum4 = null;
        target.tevItemDxnum = null;
        target.tevItemDxddnum = null;
        target.tevItemDxdf = null;
        target.tevItemDuoxnum = null;
        target.tevItemDuoxddnum = null;
        target.tevItemDuoxdf = null;
        target.tevItemPdnum = null;
        target.tevItemPdddnum = null;
        target.tevItemPddf = null;
        target.tevDanxuan = null;
        target.reyTiliangdx = null;
        target.tevDuoxuan = null;
        target.reyTiliangduox = null;
        target.tevPanduan = null;
        target.reyTiliangpd = null;
        target.tevCailiao = null;
        target.tevhgsj = null;
        target.tevretest = null;
        target.reyTiliangjd = null;
        target.layTime = null;
        target.tevItemJdnum = null;
        target.tevItemJdddnum = null;
        target.tevItemJdtdf = null;
        target.layDtk = null;

        // Removing the listeners drops the anonymous objects that hold the activity, so the views
        // no longer reach it through a click handler.
        tevBackView.setOnClickListener(null);
        tevBackView = null;
        tevHgsjView.setOnClickListener(null);
        tevHgsjView = null;
        tevRetestView.setOnClickListener(null);
        tevRetestView = null;
    }
}
