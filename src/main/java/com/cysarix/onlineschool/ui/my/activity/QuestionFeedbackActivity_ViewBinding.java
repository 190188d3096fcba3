/*
 * Wires QuestionFeedbackActivity's feedback-form views to its fields and sends submit clicks to
 * onViewClicked(View). Only the submit view gets a listener. That view is kept in
 * tevSubmitClickable so unbind can detach its listener after nulling the activity's fields. unbind
 * throws if it is called a second time on the same binding.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kproduce.roundcorners.RoundTextView;
import com.cysarix.onlineschool.R;

public class QuestionFeedbackActivity_ViewBinding implements Unbinder {
  private QuestionFeedbackActivity target;

  private View tevSubmitClickable;

  public QuestionFeedbackActivity_ViewBinding(QuestionFeedbackActivity target) {
    // Searches from the window's decor view, so the content layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionFeedbackActivity_ViewBinding(final QuestionFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.myRecyclerviewqtype = Utils.findRequiredViewAsType(source, R.id.my_recyclerviewqtype, "field 'myRecyclerviewqtype'", RecyclerView.class);
    target.idEditorDetail = Utils.findRequiredViewAsType(source, R.id.id_editor_detail, "field 'idEditorDetail'", EditText.class);
    target.idEditorDetailFontCount = Utils.findRequiredViewAsType(source, R.id.id_editor_detail_font_count, "field 'idEditorDetailFontCount'", TextView.class);
    target.idEditorPhnoe = Utils.findRequiredViewAsType(source, R.id.id_editor_phnoe, "field 'idEditorPhnoe'", EditText.class);
    // The submit view is assigned to tevSubmit and also given a debounced listener, so fast
    // repeated taps reach onViewClicked once per click cycle.
    view = Utils.findRequiredView(source, R.id.tev_submit, "field 'tevSubmit' and method 'onViewClicked'");
    target.tevSubmit = Utils.castView(view, R.id.tev_submit, "field 'tevSubmit'", RoundTextView.class);
    tevSubmitClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSelectedImage = Utils.findRequiredViewAsType(source, R.id.rv_selected_image, "field 'rvSelectedImage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuestionFeedbackActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerviewqtype = null;
    target.idEditorDetail = null;
    target.idEditorDetailFontCount = null;
    target.idEditorPhnoe = null;
    target.tevSubmit = null;
    target.rvSelectedImage = null;

    tevSubmitClickable.setOnClickListener(null);
    tevSubmitClickable = null;
  }
}
