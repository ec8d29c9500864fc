/*
 * Fills FragmentChooseAddress's five view fields from an inflated layout and clears them again in
 * unbind.
 */
package com.calnelia.dcpro.view.impl.me.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class FragmentChooseAddress_ViewBinding implements Unbinder {
  private FragmentChooseAddress target;

  @UiThread
  public FragmentChooseAddress_ViewBinding(FragmentChooseAddress target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or has the wrong type, and names the
    // field in its message. A layout without any of these ids therefore breaks at bind time, not
    // on first use.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mProvince = Utils.findRequiredViewAsType(source, R.id.province, "field 'mProvince'", RecyclerView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", RecyclerView.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.area, "field 'mArea'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentChooseAddress target = this.target;
    // unbind may run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mProvince = null;
    target.mCity = null;
    target.mArea = null;
  }
}
