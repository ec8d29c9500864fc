/*
 * Assigns FarmerItemViewHolder's name view and container by id from the source view. unbind clears
 * both fields and the holder reference, and it is allowed once per binding.
 */
package com.calnelia.dcpro.adapter.thing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class FarmerItemViewHolder_ViewBinding implements Unbinder {
  private FarmerItemViewHolder target;

  @UiThread
  public FarmerItemViewHolder_ViewBinding(FarmerItemViewHolder target, View source) {
    this.target = target;

    target.mTxtFarmerName = Utils.findRequiredViewAsType(source, R.id.farmer_name, "field 'mTxtFarmerName'", TextView.class);
    target.mLayoutView = Utils.findRequiredViewAsType(source, R.id.layout_farmer_activity, "field 'mLayoutView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FarmerItemViewHolder target = this.target;
    // Once target is null the binding is spent, and another unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtFarmerName = null;
    target.mLayoutView = null;
  }
}
