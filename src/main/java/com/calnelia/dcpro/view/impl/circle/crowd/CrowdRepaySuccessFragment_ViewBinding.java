/*
 * Points CrowdRepaySuccessFragment's toolbar, title and amount fields at their views and sends
 * taps on the confirm view to its click method. unbind clears the fields, removes the listener and
 * may run only once.
 */
package com.calnelia.dcpro.view.impl.circle.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class CrowdRepaySuccessFragment_ViewBinding implements Unbinder {
  private CrowdRepaySuccessFragment target;

  private View confirmView;

  @UiThread
  public CrowdRepaySuccessFragment_ViewBinding(final CrowdRepaySuccessFragment target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    // The confirm view is not stored in any fragment field. It is kept only in confirmView so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'click'");
    confirmView = view;
    // Debouncing drops rapid repeat taps, so a quick double tap does not run back twice.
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
    CrowdRepaySuccessFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mMoney = null;

    // Removing the listener stops the confirm view from keeping the fragment reachable through the
    // anonymous listener.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
