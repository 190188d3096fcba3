/*
 * Connects the agreement activity's fields to their views by looking up each id in a root view and
 * casting it to the field's type. The same lookup also routes clicks on the save view to
 * `onViewClicked` through a debouncing listener. `unbind` undoes all of this, nulling every field
 * and the listener, and it refuses to run a second time.
 */
package com.cysarix.onlineschool.ui.my.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kproduce.roundcorners.RoundTextView;
import com.cysarix.onlineschool.R;

public class MyAgreementDetailsActivity_ViewBinding implements Unbinder {
  private MyAgreementDetailsActivity target;

  private View tevSaveView;

  public MyAgreementDetailsActivity_ViewBinding(MyAgreementDetailsActivity target) {
    // Uses the window's decor view as the root, so each lookup searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyAgreementDetailsActivity_ViewBinding(final MyAgreementDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is absent or the
    // view has the wrong type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", EditText.class);
    target.edit2 = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'edit2'", EditText.class);
    target.imgOfficialsealurl = Utils.findRequiredViewAsType(source, R.id.img_officialsealurl, "field 'imgOfficialsealurl'", ImageView.class);
    // The save view is fetched as a plain View first so the same reference can be cast into the
    // field and also kept in `tevSaveView` for removing the listener later.
    view = Utils.findRequiredView(source, R.id.tev_save, "field 'tevSave' and method 'onViewClicked'");
    target.tevSave = Utils.castView(view, R.id.tev_save, "field 'tevSave'", RoundTextView.class);
    tevSaveView = view;
    // The debouncing listener drops rapid repeat taps, which keeps one tap from posting the
    // signature twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.text5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'text5'", TextView.class);
    target.texta5 = Utils.findRequiredViewAsType(source, R.id.texta5, "field 'texta5'", TextView.class);
    target.imgOfficialsealurala = Utils.findRequiredViewAsType(source, R.id.img_officialsealurala, "field 'imgOfficialsealurala'", ImageView.class);
    target.edita1 = Utils.findRequiredViewAsType(source, R.id.edita1, "field 'edita1'", EditText.class);
    target.edita2 = Utils.findRequiredViewAsType(source, R.id.edita2, "field 'edita2'", EditText.class);
    target.rayA = Utils.findRequiredViewAsType(source, R.id.ray_a, "field 'rayA'", RelativeLayout.class);
    target.rayB = Utils.findRequiredViewAsType(source, R.id.ray_b, "field 'rayB'", RelativeLayout.class);
    target.soc = Utils.findRequiredViewAsType(source, R.id.soc, "field 'soc'", ScrollView.class);
    target.layouts = Utils.findRequiredViewAsType(source, R.id.layouts, "field 'layouts'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyAgreementDetailsActivity target = this.target;
    // A second `unbind` throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.edit1 = null;
    target.edit2 = null;
    target.imgOfficialsealurl = null;
    target.tevSave = null;
    target.text5 = null;
    target.texta5 = null;
    target.imgOfficialsealurala = null;
    target.edita1 = null;
    target.edita2 = null;
    target.rayA = null;
    target.rayB = null;
    target.soc = null;
    target.layouts = null;

    // Clearing the listener drops the view's reference to the activity through `target`.
    tevSaveView.setOnClickListener(null);
    tevSaveView = null;
  }
}
