/*
 * Binds LookQuestionActivity's views to its fields by resource id with ButterKnife and routes
 * seven clickable views to its single onViewClicked(View). The constructor must run after the
 * layout is in place, since every lookup is required and fails when an id is absent. Clickable
 * views are also kept here so unbind can detach their listeners. unbind nulls every bound field
 * and may run once; a second call throws.
 */
package com.cysarix.onlineschool.ui.newquestionbank.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kproduce.roundcorners.RoundTextView;
import com.cysarix.onlineschool.R;

/**
 * Assigns the activity's fields directly, so those fields must not be private.
 */
public class LookQuestionActivity_ViewBinding implements Unbinder {
  private LookQuestionActivity target;

  /**
   * Held apart from target.llLeftContainer because unbind nulls the activity fields before it
   * removes listeners.
   */
  private View llLeftContainerView;

  private View tevLookView;

  private View layView;

  private View imgAutonextView;

  private View layCollectionView;

  private View tevEndquestionView;

  private View layHintView;

  @UiThread
  public LookQuestionActivity_ViewBinding(LookQuestionActivity target) {
    // Searches the whole window's decor view, so ids anywhere in the content are found; if the
    // layout is not set yet, required views are missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookQuestionActivity_ViewBinding(final LookQuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type; the quoted text names the field in that message.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'title'", TextView.class);
    // Each clickable view follows one pattern: look it up, cast it into the field, keep it for
    // unbind, then attach a listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llLeftContainer' and method 'onViewClicked'");
    // castView fails unless ll_back is a RelativeLayout; a LinearLayout there would stop
    // construction.
    target.llLeftContainer = Utils.castView(view, R.id.ll_back, "field 'llLeftContainer'", RelativeLayout.class);
    llLeftContainerView = view;
    // DebouncingOnClickListener drops further clicks until it is re-enabled by a post to the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call this same method, so onViewClicked must tell them apart by p0's
        // id.
        target.onViewClicked(p0);
      }
    });
    target.tevDanxuan = Utils.findRequiredViewAsType(source, R.id.tev_danxuan, "field 'tevDanxuan'", TextView.class);
    target.reyTiliangdx = Utils.findRequiredViewAsType(source, R.id.rey_tiliangdx, "field 'reyTiliangdx'", RecyclerView.class);
    target.tevDuoxuan = Utils.findRequiredViewAsType(source, R.id.tev_duoxuan, "field 'tevDuoxuan'", TextView.class);
    target.reyTiliangduox = Utils.findRequiredViewAsType(source, R.id.rey_tiliangduox, "field 'reyTiliangduox'", RecyclerView.class);
    target.tevPanduan = Utils.findRequiredViewAsType(source, R.id.tev_panduan, "field 'tevPanduan'", TextView.class);
    target.reyTiliangpd = Utils.findRequiredViewAsType(source, R.id.rey_tiliangpd, "field 'reyTiliangpd'", RecyclerView.class);
    target.reyTiliang = Utils.findRequiredViewAsType(source, R.id.rey_tiliang, "field 'reyTiliang'", RecyclerView.class);
    target.tevCailiao = Utils.findRequiredViewAsType(source, R.id.tev_cailiao, "field 'tevCailiao'", TextView.class);
    target.reyTiliangjd = Utils.findRequiredViewAsType(source, R.id.rey_tiliangjd, "field 'reyTiliangjd'", RecyclerView.class);
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
    target.mqViewpager = Utils.findRequiredViewAsType(source, R.id.mq_viewpager, "field 'mqViewpager'", ViewPager.class);
    target.layTiliang = Utils.findRequiredViewAsType(source, R.id.lay_tiliang, "field 'layTiliang'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tev_look, "field 'tevLook' and method 'onViewClicked'");
    target.tevLook = Utils.castView(view, R.id.tev_look, "field 'tevLook'", TextView.class);
    tevLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay, "field 'lay' and method 'onViewClicked'");
    target.lay = Utils.castView(view, R.id.lay, "field 'lay'", LinearLayout.class);
    layView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_collection, "field 'layCollection' and method 'onViewClicked'");
    target.layCollection = Utils.castView(view, R.id.lay_collection, "field 'layCollection'", LinearLayout.class);
    layCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitles1 = Utils.findRequiredViewAsType(source, R.id.tv_titles1, "field 'tvTitles1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_autonext, "field 'imgAutonext' and method 'onViewClicked'");
    target.imgAutonext = Utils.castView(view, R.id.img_autonext, "field 'imgAutonext'", ImageView.class);
    imgAutonextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tev_endquestion, "field 'tevEndquestion' and method 'onViewClicked'");
    // tev_endquestion must be a RoundTextView from the round-corners library.
    target.tevEndquestion = Utils.castView(view, R.id.tev_endquestion, "field 'tevEndquestion'", RoundTextView.class);
    tevEndquestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_hint, "field 'layHint' and method 'onViewClicked'");
    target.layHint = Utils.castView(view, R.id.lay_hint, "field 'layHint'", LinearLayout.class);
    layHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last three get no listener, so taps on them are not handled here.
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", LinearLayout.class);
    target.bottomBut = Utils.findRequiredViewAsType(source, R.id.bottom_but, "field 'bottomBut'", RelativeLayout.class);
    target.layNoquestion = Utils.findRequiredViewAsType(source, R.id.lay_noquestion, "field 'layNoquestion'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookQuestionActivity target = this.target;
    // Throws on a second call, because the first one sets target to null before doing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so any call through them throws
    // NullPointerException.
    target.title = null;
    target.llLeftContainer = null;
    target.tevDanxuan = null;
    target.reyTiliangdx = null;
    target.tevDuoxuan = null;
    target.reyTiliangduox = null;
    target.tevPanduan = null;
    target.reyTiliangpd = null;
    target.reyTiliang = null;
    target.tevCailiao = null;
    target.reyTiliangjd = null;
    target.imgCollection = null;
    target.mqViewpager = null;
    target.layTiliang = null;
    target.tevLook = null;
    target.lay = null;
    target.layCollection = null;
    target.tvTitles1 = null;
    target.imgAutonext = null;
    target.tevEndquestion = null;
    target.layHint = null;
    target.layBottom = null;
    target.bottomBut = null;
    target.layNoquestion = null;

    // Each anonymous listener holds target, so removing it stops a view that outlives the binding
    // from keeping the activity reachable.
    llLeftContainerView.setOnClickListener(null);
    llLeftContainerView = null;
    tevLookView.setOnClickListener(null);
    tevLookView = null;
    layView.setOnClickListener(null);
    layView = null;
    imgAutonextView.setOnClickListener(null);
    imgAutonextView = null;
    layCollectionView.setOnClickListener(null);
    layCollectionView = null;
    tevEndquestionView.setOnClickListener(null);
    tevEndquestionView = null;
    layHintView.setOnClickListener(null);
    layHintView = null;
  }
}
