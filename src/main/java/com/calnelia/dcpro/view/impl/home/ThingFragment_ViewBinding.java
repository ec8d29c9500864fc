/*
 * Connects ThingFragment's view fields to the views in an inflated layout, and disconnects them
 * again. The constructor looks up each of eight ids in source and assigns the matching field, cast
 * to RecyclerView or TextView where the field has that type. unbind sets the same eight fields to
 * null and clears its own target, so each binding can be released only once.
 */
package com.calnelia.dcpro.view.impl.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class ThingFragment_ViewBinding implements Unbinder {
  private ThingFragment target;

  @UiThread
  public ThingFragment_ViewBinding(ThingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // or has the wrong type, so the layout must contain all eight ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.thing_recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTxtDateAndWeek = Utils.findRequiredViewAsType(source, R.id.date_and_week, "field 'mTxtDateAndWeek'", TextView.class);
    target.mTxtCityAndRain = Utils.findRequiredViewAsType(source, R.id.city_and_rain, "field 'mTxtCityAndRain'", TextView.class);
    target.mTxtLunarCalendar = Utils.findRequiredViewAsType(source, R.id.lunar_calendar, "field 'mTxtLunarCalendar'", TextView.class);
    target.mTxtWind = Utils.findRequiredViewAsType(source, R.id.wind, "field 'mTxtWind'", TextView.class);
    target.mLayoutFarmLand = Utils.findRequiredView(source, R.id.farm_land, "field 'mLayoutFarmLand'");
    target.mLayoutActivity = Utils.findRequiredView(source, R.id.activity, "field 'mLayoutActivity'");
    target.mLayoutFarmerActivity = Utils.findRequiredView(source, R.id.farmer_activity, "field 'mLayoutFarmerActivity'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ThingFragment target = this.target;
    // A second unbind call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTxtDateAndWeek = null;
    target.mTxtCityAndRain = null;
    target.mTxtLunarCalendar = null;
    target.mTxtWind = null;
    target.mLayoutFarmLand = null;
    target.mLayoutActivity = null;
    target.mLayoutFarmerActivity = null;
  }
}
