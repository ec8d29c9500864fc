/*
 * A ButterKnife Unbinder for FragmentSummarize. The constructor assigns the toolbar, refresh,
 * list, date header, month label and overlay views to the fragment. It also sends debounced taps
 * on the calender view to click(), which opens the date popup. unbind nulls those fields and
 * detaches the listener, and a second unbind throws.
 */
package com.calnelia.dcpro.view.impl.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentSummarize_ViewBinding implements Unbinder {
  private FragmentSummarize target;

  private View calenderView;

  @UiThread
  public FragmentSummarize_ViewBinding(final FragmentSummarize target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mDataContainer = Utils.findRequiredViewAsType(source, R.id.data_container, "field 'mDataContainer'", LinearLayout.class);
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonth'", TextView.class);
    // mPop is bound as a plain View because the fragment only toggles its visibility.
    target.mPop = Utils.findRequiredView(source, R.id.pop, "field 'mPop'");
    view = Utils.findRequiredView(source, R.id.calender, "method 'click'");
    calenderView = view;
    // Repeat taps are filtered so the popup open is not triggered twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSummarize target = this.target;
    // The target is cleared before the fields so that repeated unbinding is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mDataContainer = null;
    target.mMonth = null;
    target.mPop = null;

    // Detaching the listener releases its captured reference to the fragment.
    calenderView.setOnClickListener(null);
    calenderView = null;
  }
}
