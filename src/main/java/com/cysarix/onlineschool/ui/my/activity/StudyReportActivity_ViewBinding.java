/*
 * Connects StudyReportActivity's annotated view fields to the views of its layout and later
 * detaches them. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor looks up every id in the given view, checks its type, and writes it
 * into the matching field of the activity. unbind clears those fields and the stored target, and a
 * second call fails because the target is already null. ButterKnife.bind in the activity's
 * onCreate creates this object, so the layout must already be set by then.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jiangjun.library.widget.CircularProgressView;
import com.cysarix.onlineschool.R;

public class StudyReportActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; null marks the bindings as cleared.
   */
  private StudyReportActivity target;

  public StudyReportActivity_ViewBinding(StudyReportActivity target) {
    // The decor view holds the whole window content, so any id in the layout set before
    // ButterKnife.bind runs can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public StudyReportActivity_ViewBinding(StudyReportActivity target, View source) {
    this.target = target;

    // Each lookup needs the view to exist with the given class. If it is missing or of another
    // type the call throws, and the quoted field text names the field in that error. Fields are
    // written directly, which works because they are package-private in the same package.
    target.tevName = Utils.findRequiredViewAsType(source, R.id.tev_name, "field 'tevName'", TextView.class);
    target.tevYxq = Utils.findRequiredViewAsType(source, R.id.tev_yxq, "field 'tevYxq'", TextView.class);
    target.tevXxts = Utils.findRequiredViewAsType(source, R.id.tev_xxts, "field 'tevXxts'", TextView.class);
    target.tevSc = Utils.findRequiredViewAsType(source, R.id.tev_sc, "field 'tevSc'", TextView.class);
    // CircularProgressView comes from the shared library; the layout elements for progress_zb and
    // progress_lb must be of that type.
    target.progressZb = Utils.findRequiredViewAsType(source, R.id.progress_zb, "field 'progressZb'", CircularProgressView.class);
    target.tevZbjunum = Utils.findRequiredViewAsType(source, R.id.tev_zbjunum, "field 'tevZbjunum'", TextView.class);
    target.layZbjd = Utils.findRequiredViewAsType(source, R.id.lay_zbjd, "field 'layZbjd'", LinearLayout.class);
    target.progressLb = Utils.findRequiredViewAsType(source, R.id.progress_lb, "field 'progressLb'", CircularProgressView.class);
    target.tevLbjunum = Utils.findRequiredViewAsType(source, R.id.tev_lbjunum, "field 'tevLbjunum'", TextView.class);
    target.layLbjd = Utils.findRequiredViewAsType(source, R.id.lay_lbjd, "field 'layLbjd'", LinearLayout.class);
    target.tevNum1 = Utils.findRequiredViewAsType(source, R.id.tev_num1, "field 'tevNum1'", TextView.class);
    target.tevItemName1 = Utils.findRequiredViewAsType(source, R.id.tev_item_name1, "field 'tevItemName1'", TextView.class);
    target.tevNum2 = Utils.findRequiredViewAsType(source, R.id.tev_num2, "field 'tevNum2'", TextView.class);
    target.tevItemName2 = Utils.findRequiredViewAsType(source, R.id.tev_item_name2, "field 'tevItemName2'", TextView.class);
    target.tevNum3 = Utils.findRequiredViewAsType(source, R.id.tev_num3, "field 'tevNum3'", TextView.class);
    target.tevItemName3 = Utils.findRequiredViewAsType(source, R.id.tev_item_name3, "field 'tevItemName3'", TextView.class);
    target.tevNum4 = Utils.findRequiredViewAsType(source, R.id.tev_num4, "field 'tevNum4'", TextView.class);
    target.tevItemName4 = Utils.findRequiredViewAsType(source, R.id.tev_item_name4, "field 'tevItemName4'", TextView.class);
    target.tevNum5 = Utils.findRequiredViewAsType(source, R.id.tev_num5, "field 'tevNum5'", TextView.class);
    target.tevItemName5 = Utils.findRequiredViewAsType(source, R.id.tev_item_name5, "field 'tevItemName5'", TextView.class);
    target.tevNum6 = Utils.findRequiredViewAsType(source, R.id.tev_num6, "field 'tevNum6'", TextView.class);
    target.tevItemName6 = Utils.findRequiredViewAsType(source, R.id.tev_item_name6, "field 'tevItemName6'", TextView.class);
    target.tevLbtype = Utils.findRequiredViewAsType(source, R.id.tev_lbtype, "field 'tevLbtype'", TextView.class);
    target.recyclerViewLb = Utils.findRequiredViewAsType(source, R.id.recyclerView_lb, "field 'recyclerViewLb'", RecyclerView.class);
    target.tevZbtype = Utils.findRequiredViewAsType(source, R.id.tev_zbtype, "field 'tevZbtype'", TextView.class);
    target.recyclerViewZb = Utils.findRequiredViewAsType(source, R.id.recyclerView_zb, "field 'recyclerViewZb'", RecyclerView.class);
    target.laySkl = Utils.findRequiredViewAsType(source, R.id.lay_skl, "field 'laySkl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the stored target be cleared before the view fields are nulled
    // through the local.
    StudyReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tevName = null;
    target.tevYxq = null;
    target.tevXxts = null;
    target.tevSc = null;
    target.progressZb = null;
    target.tevZbjunum = null;
    target.layZbjd = null;
    target.progressLb = null;
    target.tevLbjunum = null;
    target.layLbjd = null;
    target.tevNum1 = null;
    target.tevItemName1 = null;
    target.tevNum2 = null;
    target.tevItemName2 = null;
    target.tevNum3 = null;
    target.tevItemName3 = null;
    target.tevNum4 = null;
    target.tevItemName4 = null;
    target.tevNum5 = null;
    target.tevItemName5 = null;
    target.tevNum6 = null;
    target.tevItemName6 = null;
    target.tevLbtype = null;
    target.recyclerViewLb = null;
    target.tevZbtype = null;
    target.recyclerViewZb = null;
    target.laySkl = null;
  }
}
