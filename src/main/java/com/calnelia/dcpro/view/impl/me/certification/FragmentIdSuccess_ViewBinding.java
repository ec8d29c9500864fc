/*
 * Binds the five views of FragmentIdSuccess by id and routes taps on the complete button to its
 * click method; unbind, allowed once, clears the fields and removes that listener.
 */
package com.calnelia.dcpro.view.impl.me.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class FragmentIdSuccess_ViewBinding implements Unbinder {
  private FragmentIdSuccess target;

  /**
   * Kept only so unbind can detach the complete button's listener.
   */
  private View viewComplete;

  @UiThread
  public FragmentIdSuccess_ViewBinding(final FragmentIdSuccess target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.confirm_name, "field 'mName'", TextView.class);
    target.midNo = Utils.findRequiredViewAsType(source, R.id.confirm_card, "field 'midNo'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    // The complete button has no field of its own; only its click is bound.
    view = Utils.findRequiredView(source, R.id.complete, "method 'click'");
    viewComplete = view;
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
    // A second unbind throws because target is already null.
    FragmentIdSuccess target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mName = null;
    target.midNo = null;
    target.mStatus = null;

    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
