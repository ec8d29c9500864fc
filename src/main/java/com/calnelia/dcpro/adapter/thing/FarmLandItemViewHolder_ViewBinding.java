/*
 * Binds FarmLandItemViewHolder's three fields to views looked up by id in the row view, and unbind
 * releases them again. unbind may be called only once per binding.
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

public class FarmLandItemViewHolder_ViewBinding implements Unbinder {
  private FarmLandItemViewHolder target;

  @UiThread
  public FarmLandItemViewHolder_ViewBinding(FarmLandItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent from the source view or the
    // view has the wrong type.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mTxtFarmLand = Utils.findRequiredViewAsType(source, R.id.farm_land, "field 'mTxtFarmLand'", TextView.class);
    target.mTxtAreaAndGoods = Utils.findRequiredViewAsType(source, R.id.area_goods, "field 'mTxtAreaAndGoods'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FarmLandItemViewHolder target = this.target;
    // Calling unbind after the target was cleared throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTxtFarmLand = null;
    target.mTxtAreaAndGoods = null;
  }
}
