/*
 * Finds PlotManageActivity's toolbar, title, menu, list and refresh layout by resource id, assigns
 * them to its fields, and nulls those fields in unbind. The one-argument constructor searches the
 * activity window's decor view, so the content view must already be set.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlotManageActivity_ViewBinding implements Unbinder {
  private PlotManageActivity target;

  @UiThread
  public PlotManageActivity_ViewBinding(PlotManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlotManageActivity_ViewBinding(PlotManageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlotManageActivity target = this.target;
    // A second unbind call throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mMenu = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
