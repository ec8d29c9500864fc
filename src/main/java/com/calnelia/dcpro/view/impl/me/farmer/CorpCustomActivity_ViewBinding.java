/*
 * Binds CorpCustomActivity's five view fields and wires the confirm button to onViewClicked;
 * unbind undoes both. Each lookup throws if its id is missing or has the wrong type. The button
 * view is kept in confirmView so unbind can remove its click listener as well as null the fields.
 */
package com.calnelia.dcpro.view.impl.me.farmer;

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

public class CorpCustomActivity_ViewBinding implements Unbinder {
  private CorpCustomActivity target;

  private View confirmView;

  @UiThread
  public CorpCustomActivity_ViewBinding(CorpCustomActivity target) {
    // Binds against the window decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorpCustomActivity_ViewBinding(final CorpCustomActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // A single lookup serves both as the field and as the click target, so the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    // DebouncingOnClickListener filters out rapid repeated taps, so a double tap is less likely to
    // start two addCrop requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CorpCustomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws instead of repeating the work.
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.menu = null;
    target.etInput = null;
    target.btnConfirm = null;

    // Removing the listener stops the button from calling back into the activity after unbind.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
