/*
 * Butter Knife view binding for RechargeActivity. The constructor finds each bound view by id in
 * the source view, which defaults to the window's decor view, and assigns it to the activity
 * field. It routes taps on the confirm button to click through a debouncing listener. unbind nulls
 * every field and removes that listener. findRequiredView throws when an id is missing, so binding
 * has to happen after the layout is inflated.
 */
package com.calnelia.dcpro.view.impl.me.capital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Kept so unbind can detach the click listener from the exact view it was set on.
   */
  private View confirmView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.mStatusBar = Utils.findRequiredView(source, R.id.top_view, "field 'mStatusBar'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mToolbarMenu'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", EditText.class);
    // The confirm view is looked up once, and the same instance serves as the mConfirm field and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'click'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    confirmView = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset runs, so a rapid
    // double tap triggers submit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mBank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'mBank'", TextView.class);
    target.mChange = Utils.findRequiredViewAsType(source, R.id.change, "field 'mChange'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // target is cleared before the fields, so a second call to unbind fails here instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mToolbarMenu = null;
    target.mMoney = null;
    target.mConfirm = null;
    target.mBank = null;
    target.mChange = null;
    target.mRecyclerView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
