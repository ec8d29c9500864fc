/*
 * Binds the withdrawal screen's views to fields of WithdrawActivity and wires up two click
 * targets. The constructor looks up each view by id in the given root, casts it to the field's
 * type and assigns it. It also attaches debouncing click listeners to the confirm button and the
 * container scroll view, and both forward to target.click. unbind nulls the activity's view fields
 * and detaches both listeners; a second call throws.
 */
package com.calnelia.dcpro.view.impl.me.capital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is null after unbind, which is how a
   * repeated unbind is detected.
   */
  private WithdrawActivity target;

  /**
   * Kept apart from the activity's own field because unbind clears that field first and still
   * needs this view to remove its listener.
   */
  private View confirmView;

  private View containerView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view has another type; the quoted
    // text names the field in that message.
    target.mStatusBar = Utils.findRequiredView(source, R.id.top_view, "field 'mStatusBar'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mToolbarMenu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'click'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    confirmView = view;
    // Taps arriving in quick succession are filtered; this listener and the container's both pass
    // the tapped view to target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", EditText.class);
    target.mCharge = Utils.findRequiredViewAsType(source, R.id.charge, "field 'mCharge'", TextView.class);
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'mTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container, "field 'mContainer' and method 'click'");
    target.mContainer = Utils.castView(view, R.id.container, "field 'mContainer'", ScrollView.class);
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mToolbarMenu = null;
    target.mConfirm = null;
    target.mMoney = null;
    target.mCharge = null;
    target.mTotalMoney = null;
    target.mContainer = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
