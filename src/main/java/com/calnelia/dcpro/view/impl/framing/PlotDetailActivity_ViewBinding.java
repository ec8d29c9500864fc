/*
 * Connects PlotDetailActivity's annotated fields to views in its layout and routes clicks on the
 * add-record text, the add-record row and the plant-plan button to onViewClicked. The constructor
 * looks up every view by id from the source view and fails when one is missing or of the wrong
 * type. It keeps the three clickable views so unbind can detach their listeners. unbind then nulls
 * every bound field in the activity and may be called only once.
 */
package com.calnelia.dcpro.view.impl.framing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.widget.loading.Loading;
import com.youth.banner.Banner;

public class PlotDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private PlotDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the two fields below serve the same
   * purpose.
   */
  private View viewTvAddEdit;

  private View viewLlAddEdit;

  private View viewBtnPlantPlan;

  @UiThread
  public PlotDetailActivity_ViewBinding(PlotDetailActivity target) {
    // Given only the activity, lookups search its whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlotDetailActivity_ViewBinding(final PlotDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is absent or the view has
    // another type. The quoted field text is used only in that error message.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", TextView.class);
    target.mScene = Utils.findRequiredViewAsType(source, R.id.image, "field 'mScene'", ImageView.class);
    target.mRecord = Utils.findRequiredViewAsType(source, R.id.image2, "field 'mRecord'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvLandName = Utils.findRequiredViewAsType(source, R.id.tv_landName, "field 'tvLandName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvLandType = Utils.findRequiredViewAsType(source, R.id.tv_land_type, "field 'tvLandType'", TextView.class);
    target.tvFarmerName = Utils.findRequiredViewAsType(source, R.id.tv_farmer_name, "field 'tvFarmerName'", TextView.class);
    target.llLand = Utils.findRequiredViewAsType(source, R.id.ll_land, "field 'llLand'", LinearLayout.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'tvHumidity'", TextView.class);
    target.tvTotalTemp = Utils.findRequiredViewAsType(source, R.id.tv_total_temp, "field 'tvTotalTemp'", TextView.class);
    target.tvRainfall = Utils.findRequiredViewAsType(source, R.id.tv_rainfall, "field 'tvRainfall'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvCropPeriod = Utils.findRequiredViewAsType(source, R.id.tv_crop_period, "field 'tvCropPeriod'", TextView.class);
    target.pbPeriod = Utils.findRequiredViewAsType(source, R.id.pb_period, "field 'pbPeriod'", ProgressBar.class);
    target.tvYield = Utils.findRequiredViewAsType(source, R.id.tv_yield, "field 'tvYield'", TextView.class);
    target.tvPredictTime = Utils.findRequiredViewAsType(source, R.id.tv_predict_time, "field 'tvPredictTime'", TextView.class);
    target.flCropInterval = Utils.findRequiredViewAsType(source, R.id.fl_crop_interval, "field 'flCropInterval'", FrameLayout.class);
    // Views that also carry a click handler are found untyped first, so one reference can be cast
    // into the field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_addEdit, "field 'tvAddEdit' and method 'onViewClicked'");
    target.tvAddEdit = Utils.castView(view, R.id.tv_addEdit, "field 'tvAddEdit'", TextView.class);
    viewTvAddEdit = view;
    // DebouncingOnClickListener drops further clicks until its re-enable runs on the main thread,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_addEdit, "field 'llAddEdit' and method 'onViewClicked'");
    target.llAddEdit = Utils.castView(view, R.id.ll_addEdit, "field 'llAddEdit'", LinearLayout.class);
    viewLlAddEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flCropAction = Utils.findRequiredViewAsType(source, R.id.fl_crop_action, "field 'flCropAction'", FrameLayout.class);
    target.llCrop = Utils.findRequiredViewAsType(source, R.id.ll_crop, "field 'llCrop'", LinearLayout.class);
    target.tvPlantNumDays = Utils.findRequiredViewAsType(source, R.id.tv_plant_numOfDays, "field 'tvPlantNumDays'", TextView.class);
    target.llPantplan = Utils.findRequiredViewAsType(source, R.id.ll_plant_plan, "field 'llPantplan'", LinearLayout.class);
    target.llNoPlantplan = Utils.findRequiredViewAsType(source, R.id.ll_no_plant_plan, "field 'llNoPlantplan'", LinearLayout.class);
    // The plant-plan button is bound the same way and shares onViewClicked, which tells the three
    // views apart by id.
    view = Utils.findRequiredView(source, R.id.btn_plant_plan, "field 'btnPlanplan' and method 'onViewClicked'");
    target.btnPlanplan = Utils.castView(view, R.id.btn_plant_plan, "field 'btnPlanplan'", Button.class);
    viewBtnPlantPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", Loading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlotDetailActivity target = this.target;
    // A second unbind call throws because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mMenu = null;
    target.mScene = null;
    target.mRecord = null;
    target.banner = null;
    target.ivAvatar = null;
    target.tvLandName = null;
    target.tvArea = null;
    target.tvLandType = null;
    target.tvFarmerName = null;
    target.llLand = null;
    target.tvTemp = null;
    target.tvHumidity = null;
    target.tvTotalTemp = null;
    target.tvRainfall = null;
    target.ivRight = null;
    target.ivGoods = null;
    target.tvGoodsName = null;
    target.tvCropPeriod = null;
    target.pbPeriod = null;
    target.tvYield = null;
    target.tvPredictTime = null;
    target.flCropInterval = null;
    target.tvAddEdit = null;
    target.llAddEdit = null;
    target.flCropAction = null;
    target.llCrop = null;
    target.tvPlantNumDays = null;
    target.llPantplan = null;
    target.llNoPlantplan = null;
    target.btnPlanplan = null;
    target.svContainer = null;
    target.mLoadingView = null;

    // The listeners capture the activity, so removing them keeps the views from holding it after
    // unbind.
    viewTvAddEdit.setOnClickListener(null);
    viewTvAddEdit = null;
    viewLlAddEdit.setOnClickListener(null);
    viewLlAddEdit = null;
    viewBtnPlantPlan.setOnClickListener(null);
    viewBtnPlantPlan = null;
  }
}
