/*
 * Binds the history fragment's toolbar, title, refresh layout and list from a given root view, and
 * fails at construction if any id is missing or has another type. unbind nulls those four fields
 * and can run only once; a second call throws because the stored target is already null. There are
 * no listeners here to detach.
 */
package com.calnelia.dcpro.view.impl.me.capital;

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

public class WithdrawHistoryFragment_ViewBinding implements Unbinder {
  private WithdrawHistoryFragment target;

  @UiThread
  public WithdrawHistoryFragment_ViewBinding(WithdrawHistoryFragment target, View source) {
    // Kept only so unbind can find the fragment whose fields it clears.
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
