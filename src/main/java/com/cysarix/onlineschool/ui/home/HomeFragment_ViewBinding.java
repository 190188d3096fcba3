/*
 * Wires HomeFragment to its layout: the constructor looks up each required view under source,
 * stores fifteen of them in the fragment's fields and attaches debounced click listeners. Every
 * listener forwards to the same onViewClicked, which can only tell the views apart by the view it
 * is passed. The clicked views are also kept in this object's own fields, which is what lets
 * unbind detach their listeners later. Every lookup is required, so binding needs a fully inflated
 * layout, and unbind clears target and throws on any second call.
 */
package com.cysarix.onlineschool.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kproduce.roundcorners.RoundTextView;
import com.cysarix.onlineschool.R;

/**
 * Binds HomeFragment's fields to views under source and routes the eight clickable views to
 * onViewClicked; unbind undoes this once.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which also serves as the marker that bindings are
   * gone.
   */
  private HomeFragment target;

  /**
   * References to each view that got a listener, two of which have no fragment field; they are
   * kept only so unbind can remove the listeners.
   */
  private View tevHomeZxzxView;
  private View tevHomeXkzxView;
  private View tevHomeKczbView;
  private View tevHomeKssjView;
  private View tevRefreshView;
  private View imgCouponView;
  private View tevAllliveView;
  private View tevMoreView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // class, so a layout change that drops or retypes one of these ids fails here at bind time,
    // with the field named in the message.
    target.tevAdress = Utils.findRequiredViewAsType(source, R.id.tev_adress, "field 'tevAdress'", TextView.class);
    target.tevMsfc = Utils.findRequiredViewAsType(source, R.id.tev_msfc, "field 'tevMsfc'", TextView.class);
    target.collapsingTopbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_topbar_layout, "field 'collapsingTopbarLayout'", CollapsingToolbarLayout.class);
    // For a view that is both a field and a click target, the untyped lookup comes first so the
    // same View can be kept for unbind and cast separately for the field; the description names
    // both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tev_home_zxzx, "field 'tevHomeZxzx' and method 'onViewClicked'");
    target.tevHomeZxzx = Utils.castView(view, R.id.tev_home_zxzx, "field 'tevHomeZxzx'", TextView.class);
    tevHomeZxzxView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
    // click's re-enable has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_home_xkzx, "field 'tevHomeXkzx' and method 'onViewClicked'");
    target.tevHomeXkzx = Utils.castView(view, R.id.tev_home_xkzx, "field 'tevHomeXkzx'", TextView.class);
    tevHomeXkzxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_home_kczb, "field 'tevHomeKczb' and method 'onViewClicked'");
    target.tevHomeKczb = Utils.castView(view, R.id.tev_home_kczb, "field 'tevHomeKczb'", TextView.class);
    tevHomeKczbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_home_kssj, "field 'tevHomeKssj' and method 'onViewClicked'");
    target.tevHomeKssj = Utils.castView(view, R.id.tev_home_kssj, "field 'tevHomeKssj'", TextView.class);
    tevHomeKssjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recommendRecy = Utils.findRequiredViewAsType(source, R.id.recommend_recy, "field 'recommendRecy'", RecyclerView.class);
    target.recyTer = Utils.findRequiredViewAsType(source, R.id.recy_ter, "field 'recyTer'", RecyclerView.class);
    target.recyLive = Utils.findRequiredViewAsType(source, R.id.recy_live, "field 'recyLive'", RecyclerView.class);
    target.layLive = Utils.findRequiredViewAsType(source, R.id.lay_live, "field 'layLive'", LinearLayout.class);
    target.icNonetwork = Utils.findRequiredViewAsType(source, R.id.ic_nonetwork, "field 'icNonetwork'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tev_refresh, "field 'tevRefresh' and method 'onViewClicked'");
    target.tevRefresh = Utils.castView(view, R.id.tev_refresh, "field 'tevRefresh'", RoundTextView.class);
    tevRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layTuijian = Utils.findRequiredViewAsType(source, R.id.lay_tuijian, "field 'layTuijian'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_coupon, "field 'imgCoupon' and method 'onViewClicked'");
    target.imgCoupon = Utils.castView(view, R.id.img_coupon, "field 'imgCoupon'", SimpleDraweeView.class);
    imgCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tev_alllive and tev_more have no fragment field: only their listener is bound, so the
    // fragment reacts to their taps but never holds the views.
    view = Utils.findRequiredView(source, R.id.tev_alllive, "method 'onViewClicked'");
    tevAllliveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_more, "method 'onViewClicked'");
    tevMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws, so unbind must be called exactly once,
    // after binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call trips the check above.
    this.target = null;

    // Nulling these fields drops the fragment's hold on the old view tree, so fragment code that
    // runs after unbind must not touch them.
    target.tevAdress = null;
    target.tevMsfc = null;
    target.collapsingTopbarLayout = null;
    target.tevHomeZxzx = null;
    target.tevHomeXkzx = null;
    target.tevHomeKczb = null;
    target.tevHomeKssj = null;
    target.recommendRecy = null;
    target.recyTer = null;
    target.recyLive = null;
    target.layLive = null;
    target.icNonetwork = null;
    target.tevRefresh = null;
    target.layTuijian = null;
    target.imgCoupon = null;

    // Each anonymous listener captures target, so it is removed before its view reference is
    // dropped; left attached, it would keep the fragment reachable from the views.
    tevHomeZxzxView.setOnClickListener(null);
    tevHomeZxzxView = null;
    tevHomeXkzxView.setOnClickListener(null);
    tevHomeXkzxView = null;
    tevHomeKczbView.setOnClickListener(null);
    tevHomeKczbView = null;
    tevHomeKssjView.setOnClickListener(null);
    tevHomeKssjView = null;
    tevRefreshView.setOnClickListener(null);
    tevRefreshView = null;
    imgCouponView.setOnClickListener(null);
    imgCouponView = null;
    tevAllliveView.setOnClickListener(null);
    tevAllliveView = null;
    tevMoreView.setOnClickListener(null);
    tevMoreView = null;
  }
}
