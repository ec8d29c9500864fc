/*
 * Connects EditPlantPlanFragment's view fields to the views in a given layout and sends taps on
 * the land, crop, time and harvest text views to the fragment's onViewClicked(View). unbind undoes
 * all of it. The constructor looks up each view by resource id and fails if one is absent or has
 * the wrong type. unbind may run only once, and afterwards the fragment's view fields are null.
 */
package com.calnelia.dcpro.view.impl.me.farmer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class EditPlantPlanFragment_ViewBinding implements Unbinder {
  private EditPlantPlanFragment target;

  /**
   * The four stored views are the same objects assigned to tvLand and its peers. They are kept so
   * unbind can remove the click listeners without a second lookup.
   */
  private View viewTvLand;

  private View viewTvCrop;

  private View viewTvTime;

  private View viewTvHarvest;

  @UiThread
  public EditPlantPlanFragment_ViewBinding(final EditPlantPlanFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", TextView.class);
    // The view is fetched once as a plain View so it can be cast into the typed field and also
    // kept for listener removal. The description string goes into the error raised if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_land, "field 'tvLand' and method 'onViewClicked'");
    target.tvLand = Utils.castView(view, R.id.tv_land, "field 'tvLand'", TextView.class);
    viewTvLand = view;
    // The debouncing listener drops a tap that follows another too closely. All four listeners
    // pass the tapped view, so the fragment can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_crop, "field 'tvCrop' and method 'onViewClicked'");
    target.tvCrop = Utils.castView(view, R.id.tv_crop, "field 'tvCrop'", TextView.class);
    viewTvCrop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_harvest, "field 'tvHarvest' and method 'onViewClicked'");
    target.tvHarvest = Utils.castView(view, R.id.tv_harvest, "field 'tvHarvest'", TextView.class);
    viewTvHarvest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPlantPlanFragment target = this.target;
    // Clearing target first makes a second unbind call throw IllegalStateException instead of
    // repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mMenu = null;
    target.tvLand = null;
    target.tvCrop = null;
    target.tvTime = null;
    target.tvHarvest = null;
    target.etInput = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so taps on these
    // views no longer reach it.
    viewTvLand.setOnClickListener(null);
    viewTvLand = null;
    viewTvCrop.setOnClickListener(null);
    viewTvCrop = null;
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewTvHarvest.setOnClickListener(null);
    viewTvHarvest = null;
  }
}
