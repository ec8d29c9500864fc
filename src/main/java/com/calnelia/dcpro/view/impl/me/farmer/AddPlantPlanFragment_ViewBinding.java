/*
 * Binds AddPlantPlanFragment's toolbar, title and RecyclerView fields from the given root view,
 * and clears them on unbind. Each lookup throws if its id is missing or has the wrong type. unbind
 * may run only once; a second call throws IllegalStateException because the target has already
 * been cleared.
 */
package com.calnelia.dcpro.view.impl.me.farmer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class AddPlantPlanFragment_ViewBinding implements Unbinder {
  private AddPlantPlanFragment target;

  @UiThread
  public AddPlantPlanFragment_ViewBinding(AddPlantPlanFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPlantPlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind fails the null check.
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mRecyclerView = null;
  }
}
