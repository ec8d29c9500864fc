/*
 * Looks up FragmentRepay's six views in the inflated layout, stores them in its fields, and sends
 * clicks on revise and confirm to its click method. unbind undoes all of this and may be called
 * only once.
 */
package com.calnelia.dcpro.view.impl.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class FragmentRepay_ViewBinding implements Unbinder {
  private FragmentRepay target;

  /**
   * Both clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View reviseView;

  private View confirmView;

  @UiThread
  public FragmentRepay_ViewBinding(FragmentRepay target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.input, "field 'mInput'", EditText.class);
    View view;
    // One lookup serves both the field and the click binding, so the two always refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.revise, "field 'mRevise' and method 'click'");
    target.mRevise = Utils.castView(view, R.id.revise, "field 'mRevise'", TextView.class);
    reviseView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'click'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRepay target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mInput = null;
    target.mRevise = null;
    target.mMoney = null;
    target.mConfirm = null;

    // Removing the listeners stops the views from holding the fragment through their anonymous
    // click handlers.
    reviseView.setOnClickListener(null);
    reviseView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
