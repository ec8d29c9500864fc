/*
 * Does the lookups behind ButterKnife.bind for ActivityItemViewHolder. The constructor finds each
 * required view by id inside the source view and stores it in the matching holder field. unbind
 * later drops the holder reference and clears every field, and it can succeed only once per
 * binding.
 */
package com.calnelia.dcpro.adapter.thing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class ActivityItemViewHolder_ViewBinding implements Unbinder {
  private ActivityItemViewHolder target;

  @UiThread
  public ActivityItemViewHolder_ViewBinding(ActivityItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name identifies the field in that error.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.activity_type_img, "field 'mImageView'", ImageView.class);
    target.mTxtType = Utils.findRequiredViewAsType(source, R.id.activity_type_tv, "field 'mTxtType'", TextView.class);
    target.mTxtFarmLand = Utils.findRequiredViewAsType(source, R.id.farm_land, "field 'mTxtFarmLand'", TextView.class);
    target.mTxtGoods = Utils.findRequiredViewAsType(source, R.id.area_goods, "field 'mTxtGoods'", TextView.class);
    target.mTxtFarmerName = Utils.findRequiredViewAsType(source, R.id.farmer_name, "field 'mTxtFarmerName'", TextView.class);
    target.mTxtStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mTxtStatus'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTxtTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityItemViewHolder target = this.target;
    // A second call finds target already null and throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so afterwards the binding no longer
    // points at the holder.
    this.target = null;

    target.mImageView = null;
    target.mTxtType = null;
    target.mTxtFarmLand = null;
    target.mTxtGoods = null;
    target.mTxtFarmerName = null;
    target.mTxtStatus = null;
    target.mTxtTime = null;
  }
}
