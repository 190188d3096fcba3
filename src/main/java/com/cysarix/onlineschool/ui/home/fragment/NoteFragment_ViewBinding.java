/*
 * Connects NoteFragment's view fields to views found by id in the given layout and sends clicks on
 * the save button to onViewClicked. The constructor looks up each view and fails with a message
 * naming the field or method if a view is missing or has the wrong type. unbind clears those
 * fields and the click listener, and it may run only once.
 */
package com.cysarix.onlineschool.ui.home.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.onlineschool.R;

public class NoteFragment_ViewBinding implements Unbinder {
  private NoteFragment target;

  /**
   * Kept so that unbind can remove its click listener.
   */
  private View tevSave;

  public NoteFragment_ViewBinding(NoteFragment target, View source) {
    this.target = target;

    target.tevNocontent = Utils.findRequiredViewAsType(source, R.id.tev_nocontent, "field 'tevNocontent'", TextView.class);
    target.layNoorder = Utils.findRequiredViewAsType(source, R.id.lay_noorder, "field 'layNoorder'", LinearLayout.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerView, "field 'myRecyclerView'", RecyclerView.class);
    target.edtNote = Utils.findRequiredViewAsType(source, R.id.edt_note, "field 'edtNote'", EditText.class);
    target.sokl = Utils.findRequiredViewAsType(source, R.id.sokl, "field 'sokl'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tev_save, "method 'onViewClicked'");
    tevSave = view;
    // DebouncingOnClickListener passes a click to doClick only when no other click was just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NoteFragment target = this.target;
    // A second call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tevNocontent = null;
    target.layNoorder = null;
    target.myRecyclerView = null;
    target.edtNote = null;
    target.sokl = null;

    // The listener is removed so the view no longer holds a reference to the fragment.
    tevSave.setOnClickListener(null);
    tevSave = null;
  }
}
