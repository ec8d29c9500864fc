/*
 * Looks up a SmallOrderFragment's list and refresh layout by id, stores them in its fields, and
 * clears both on unbind. The constructor needs the fragment's inflated view, and a second unbind
 * throws instead of clearing twice.
 */
package com.calnelia.dcpro.view.impl.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmallOrderFragment_ViewBinding implements Unbinder {
  private SmallOrderFragment target;

  @UiThread
  public SmallOrderFragment_ViewBinding(SmallOrderFragment target, View source) {
    this.target = target;

    // Both views must exist with the given types, or the lookup fails with a message naming the
    // field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
