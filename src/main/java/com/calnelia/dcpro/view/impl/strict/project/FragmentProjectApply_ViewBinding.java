/*
 * Binds the project apply fragment's views to its fields and routes taps on the apply button to
 * its click method, then undoes both on unbind. The constructor finds each view by id under the
 * given root and checks its type before assigning it. It also keeps the apply view in a field so
 * unbind can remove its listener after the fragment's field is cleared. A second unbind call
 * throws, because target is already null.
 */
package com.calnelia.dcpro.view.impl.strict.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class FragmentProjectApply_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private FragmentProjectApply target;

  /**
   * Kept separately because target.mApply is nulled before the listener is removed.
   */
  private View applyView;

  /**
   * Must run on the UI thread. A missing id or a wrong view type throws, with the quoted field
   * name in the message.
   */
  @UiThread
  public FragmentProjectApply_ViewBinding(final FragmentProjectApply target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.good_image, "field 'mImage'", ImageView.class);
    target.mGoodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'mGoodName'", TextView.class);
    target.mGoodReturn = Utils.findRequiredViewAsType(source, R.id.good_return, "field 'mGoodReturn'", TextView.class);
    target.mMoneyReturn = Utils.findRequiredViewAsType(source, R.id.money_return, "field 'mMoneyReturn'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonth'", TextView.class);
    target.mTrade = Utils.findRequiredViewAsType(source, R.id.trade, "field 'mTrade'", TextView.class);
    target.mProjectPrice = Utils.findRequiredViewAsType(source, R.id.project_price, "field 'mProjectPrice'", TextView.class);
    // One lookup serves both the mApply field and the click binding.
    view = Utils.findRequiredView(source, R.id.apply, "field 'mApply' and method 'click'");
    target.mApply = Utils.castView(view, R.id.apply, "field 'mApply'", Button.class);
    applyView = view;
    // Debounced, so a rapid double tap submits through click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mInputPrice = Utils.findRequiredViewAsType(source, R.id.input_price, "field 'mInputPrice'", EditText.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentProjectApply target = this.target;
    // The null check must come before this.target is cleared to catch a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mImage = null;
    target.mGoodName = null;
    target.mGoodReturn = null;
    target.mMoneyReturn = null;
    target.mPrice = null;
    target.mMonth = null;
    target.mTrade = null;
    target.mProjectPrice = null;
    target.mApply = null;
    target.mInputPrice = null;
    target.mRootView = null;

    // The listener holds the fragment, so removing it stops taps from reaching click after unbind.
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
