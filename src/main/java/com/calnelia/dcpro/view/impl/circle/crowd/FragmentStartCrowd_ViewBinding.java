/*
 * Butter Knife binding for FragmentStartCrowd. The constructor looks up the toolbar, title, the
 * eight form inputs, the fund-use text, the next button and the root view in the inflated source.
 * It assigns each to the fragment's matching field, so those fields are usable only between
 * construction and unbind. Clicks on next and on the fund-use container go to the fragment's
 * single click method through debouncing listeners. unbind clears the target, nulls every field
 * and removes both listeners.
 */
package com.calnelia.dcpro.view.impl.circle.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class FragmentStartCrowd_ViewBinding implements Unbinder {
  private FragmentStartCrowd target;

  private View nextView;

  private View useWayContainerView;

  @UiThread
  public FragmentStartCrowd_ViewBinding(final FragmentStartCrowd target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when a view is missing or has the wrong type, so each of these
    // ids must exist in the layout.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mMoneyInput = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoneyInput'", EditText.class);
    target.mDeadlineInput = Utils.findRequiredViewAsType(source, R.id.deadline, "field 'mDeadlineInput'", EditText.class);
    target.mUseWay = Utils.findRequiredViewAsType(source, R.id.use_way, "field 'mUseWay'", TextView.class);
    target.mCropInput = Utils.findRequiredViewAsType(source, R.id.crop, "field 'mCropInput'", EditText.class);
    target.mScaleInput = Utils.findRequiredViewAsType(source, R.id.scale, "field 'mScaleInput'", EditText.class);
    target.mNameInput = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameInput'", EditText.class);
    target.mSpecInput = Utils.findRequiredViewAsType(source, R.id.spec, "field 'mSpecInput'", EditText.class);
    target.mCrowdPriceInput = Utils.findRequiredViewAsType(source, R.id.crowd_price, "field 'mCrowdPriceInput'", EditText.class);
    target.mMarketPriceInput = Utils.findRequiredViewAsType(source, R.id.market_price, "field 'mMarketPriceInput'", EditText.class);
    // Next is both a field and a click target, so its view is kept in nextView for unbind.
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'click'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The root view is the one FragmentStartCrowd registers its layout-change listener on to
    // detect the soft keyboard.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    // The fund-use container has no field, only a click handler; the fragment tells it apart by
    // its view id.
    view = Utils.findRequiredView(source, R.id.use_way_container, "method 'click'");
    useWayContainerView = view;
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
    FragmentStartCrowd target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mMoneyInput = null;
    target.mDeadlineInput = null;
    target.mUseWay = null;
    target.mCropInput = null;
    target.mScaleInput = null;
    target.mNameInput = null;
    target.mSpecInput = null;
    target.mCrowdPriceInput = null;
    target.mMarketPriceInput = null;
    target.mNext = null;
    target.mRootView = null;

    // Clearing the listeners stops clicks from reaching a fragment whose fields are now null.
    nextView.setOnClickListener(null);
    nextView = null;
    useWayContainerView.setOnClickListener(null);
    useWayContainerView = null;
  }
}
