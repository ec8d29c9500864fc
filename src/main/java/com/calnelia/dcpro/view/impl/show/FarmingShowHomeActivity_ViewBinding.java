/*
 * Binds the activity's six annotated view fields by looking up each required id in a source view
 * and storing it in the matching field. The one-argument constructor uses the window's decor view
 * as the source. unbind sets the fields back to null and clears the stored target, so a second
 * call throws IllegalStateException.
 */
package com.calnelia.dcpro.view.impl.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FarmingShowHomeActivity_ViewBinding implements Unbinder {
  private FarmingShowHomeActivity target;

  @UiThread
  public FarmingShowHomeActivity_ViewBinding(FarmingShowHomeActivity target) {
    // The decor view holds the whole window, so every layout id can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FarmingShowHomeActivity_ViewBinding(FarmingShowHomeActivity target, View source) {
    this.target = target;

    // findRequiredView fails if the id is absent; the quoted field name is used in that error.
    target.mStatusBar = Utils.findRequiredView(source, R.id.top_view, "field 'mStatusBar'");
    // The AsType lookups also cast each view to the field's class.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FarmingShowHomeActivity target = this.target;
    // The target is cleared first, so a second unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mImage = null;
    target.recyclerView = null;
    target.mSmartRefresh = null;
  }
}
