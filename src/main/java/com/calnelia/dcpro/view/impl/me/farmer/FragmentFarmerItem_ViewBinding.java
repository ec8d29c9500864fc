/*
 * Binds FragmentFarmerItem's card views from its layout by resource id and sends taps on the edit
 * icon to the fragment's no-argument onViewClicked, which opens the popup. unbind reverses this
 * and may run only once.
 */
package com.calnelia.dcpro.view.impl.me.farmer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class FragmentFarmerItem_ViewBinding implements Unbinder {
  private FragmentFarmerItem target;

  /**
   * Kept so unbind can remove the click listener from the same edit icon view.
   */
  private View viewIvEdit;

  @UiThread
  public FragmentFarmerItem_ViewBinding(final FragmentFarmerItem target, View source) {
    this.target = target;

    View view;
    target.ivLand = Utils.findRequiredViewAsType(source, R.id.iv_land, "field 'ivLand'", ImageView.class);
    target.tvLandName = Utils.findRequiredViewAsType(source, R.id.tv_land_name, "field 'tvLandName'", TextView.class);
    target.ivCrop = Utils.findRequiredViewAsType(source, R.id.iv_crop, "field 'ivCrop'", ImageView.class);
    target.tvCropName = Utils.findRequiredViewAsType(source, R.id.tv_crop_name, "field 'tvCropName'", TextView.class);
    target.tvCropArea = Utils.findRequiredViewAsType(source, R.id.tv_crop_area, "field 'tvCropArea'", TextView.class);
    // A missing id or a view of the wrong type raises an error that names the field, so the layout
    // must contain every id listed here.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    viewIvEdit = view;
    // The debounced listener ignores a tap that comes too soon after the previous one, then calls
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvPredictYield = Utils.findRequiredViewAsType(source, R.id.tv_predict_yield, "field 'tvPredictYield'", TextView.class);
    target.tvPlantPeriod = Utils.findRequiredViewAsType(source, R.id.tv_plant_period, "field 'tvPlantPeriod'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFarmerItem target = this.target;
    // Clearing target first makes a second unbind call throw IllegalStateException instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLand = null;
    target.tvLandName = null;
    target.ivCrop = null;
    target.tvCropName = null;
    target.tvCropArea = null;
    target.ivEdit = null;
    target.tvPredictYield = null;
    target.tvPlantPeriod = null;

    // Detaching the listener stops the icon from calling back into the fragment after unbind.
    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
  }
}
