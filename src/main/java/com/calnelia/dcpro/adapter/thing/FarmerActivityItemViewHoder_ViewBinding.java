/*
 * Looks up the three views of FarmerActivityItemViewHoder by id in the source view and stores them
 * in the holder's fields. unbind later clears the fields and the holder reference in one pass that
 * may run only once.
 */
package com.calnelia.dcpro.adapter.thing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class FarmerActivityItemViewHoder_ViewBinding implements Unbinder {
  private FarmerActivityItemViewHoder target;

  @UiThread
  public FarmerActivityItemViewHoder_ViewBinding(FarmerActivityItemViewHoder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail, and the quoted field name
    // appears in that error.
    target.mTxtFarmLandName = Utils.findRequiredViewAsType(source, R.id.farmer_land_name, "field 'mTxtFarmLandName'", TextView.class);
    target.mTxtFarmGoods = Utils.findRequiredViewAsType(source, R.id.farm_goods, "field 'mTxtFarmGoods'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.farmer_activity_recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FarmerActivityItemViewHoder target = this.target;
    // The null target marks a binding that was already cleared, so repeating unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtFarmLandName = null;
    target.mTxtFarmGoods = null;
    target.mRecyclerView = null;
  }
}
