/*
 * Binds FarmingIndustryCircleActivity's views by resource id into its fields and routes clicks on
 * the title, camera and help views to onViewClicked. It keeps its own references to those three
 * clickable views, so that unbind can remove their listeners after nulling the target's fields.
 */
package com.calnelia.dcpro.view.impl.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class FarmingIndustryCircleActivity_ViewBinding implements Unbinder {
  private FarmingIndustryCircleActivity target;

  private View viewTvTitle;

  private View viewIvCamera;

  private View viewIvHelp;

  @UiThread
  public FarmingIndustryCircleActivity_ViewBinding(FarmingIndustryCircleActivity target) {
    // Uses the window's decor view as the root to search, so any view in the activity can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FarmingIndustryCircleActivity_ViewBinding(final FarmingIndustryCircleActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with a message naming the field it was meant
    // for.
    target.mStatusBar = Utils.findRequiredView(source, R.id.top_view, "field 'mStatusBar'");
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvSetTitle' and method 'onViewClicked'");
    target.tvSetTitle = Utils.castView(view, R.id.tv_title, "field 'tvSetTitle'", TextView.class);
    // Kept so that unbind can detach the listener later.
    viewTvTitle = view;
    // DebouncingOnClickListener drops taps that arrive while a previous click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRealTitle = Utils.findRequiredViewAsType(source, R.id.tv_real_title, "field 'tvRealTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onViewClicked'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    viewIvCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img2, "field 'ivHeadImg'", ImageView.class);
    // The help icon only gets a click handler; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.iv_help, "method 'onViewClicked'");
    viewIvHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FarmingIndustryCircleActivity target = this.target;
    // A second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mMenu = null;
    target.mRecyclerView = null;
    target.tvSetTitle = null;
    target.tvRealTitle = null;
    target.ivCamera = null;
    target.ivHeadImg = null;

    // Listeners are removed after the fields are cleared, so the views no longer call into the
    // activity.
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewIvCamera.setOnClickListener(null);
    viewIvCamera = null;
    viewIvHelp.setOnClickListener(null);
    viewIvHelp = null;
  }
}
