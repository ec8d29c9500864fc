/*
 * Binds the fragment's annotated views under the given root view and connects the menu view's
 * click to onViewClicked; unbind clears the fields and removes that listener.
 */
package com.calnelia.dcpro.view.impl.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class EditFarmingShowTxtFragment_ViewBinding implements Unbinder {
  private EditFarmingShowTxtFragment target;

  private View menuClickListenerView;

  @UiThread
  public EditFarmingShowTxtFragment_ViewBinding(final EditFarmingShowTxtFragment target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // One lookup serves both the mMenu field and the click binding, and the view is kept so unbind
    // can detach its listener.
    View view = Utils.findRequiredView(source, R.id.menu, "field 'mMenu' and method 'onViewClicked'");
    target.mMenu = Utils.castView(view, R.id.menu, "field 'mMenu'", TextView.class);
    menuClickListenerView = view;
    // The debouncing listener ignores a click that comes right after one it has just handled, so a
    // quick double tap on Save calls onViewClicked once.
    menuClickListenerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EditFarmingShowTxtFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mMenu = null;
    target.etInput = null;
    target.mTopView = null;

    // Removing the listener stops the menu view from keeping the fragment reachable through the
    // anonymous listener after unbind.
    menuClickListenerView.setOnClickListener(null);
    menuClickListenerView = null;
  }
}
