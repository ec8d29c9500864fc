/*
 * Connects a FragmentAfterReality instance to the views of its inflated layout. The constructor
 * looks up each required view by id, casts it and stores it in the matching field of the target,
 * and wires the view with id light so its clicks call the target's click method. unbind reverses
 * this by nulling every bound field and removing that click listener, and it may run only once per
 * binding.
 */
package com.calnelia.dcpro.view.impl.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class FragmentAfterReality_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private FragmentAfterReality target;

  /**
   * Kept apart from target.mLight so unbind can still detach the click listener after the target's
   * fields have been cleared.
   */
  private View lightView;

  @UiThread
  public FragmentAfterReality_ViewBinding(final FragmentAfterReality target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has the wrong type, so the
    // layout must contain every one of these views.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'mOrderNo'", TextView.class);
    target.mGoodStatus = Utils.findRequiredViewAsType(source, R.id.good_status, "field 'mGoodStatus'", ImageView.class);
    target.mGoodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'mGoodName'", TextView.class);
    target.mSpec = Utils.findRequiredViewAsType(source, R.id.spec, "field 'mSpec'", TextView.class);
    target.mGoodPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mGoodPrice'", TextView.class);
    target.mGoodCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mGoodCount'", TextView.class);
    target.mGoodImage = Utils.findRequiredViewAsType(source, R.id.good_image, "field 'mGoodImage'", ImageView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mChargeNo = Utils.findRequiredViewAsType(source, R.id.charge_no, "field 'mChargeNo'", TextView.class);
    target.mReason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'mReason'", TextView.class);
    target.mApplyTime = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'mApplyTime'", TextView.class);
    target.mApplyPrice = Utils.findRequiredViewAsType(source, R.id.apply_price, "field 'mApplyPrice'", TextView.class);
    target.mGrey = Utils.findRequiredViewAsType(source, R.id.grey, "field 'mGrey'", TextView.class);
    // The light view is looked up untyped first because it has two roles: it is cast for the
    // mLight field and it also receives the click listener. The description names both, so a
    // missing view reports where it was needed.
    view = Utils.findRequiredView(source, R.id.light, "field 'mLight' and method 'click'");
    target.mLight = Utils.castView(view, R.id.light, "field 'mLight'", TextView.class);
    lightView = view;
    // The debouncing listener drops a click that follows another one too closely, so a fast double
    // tap normally reaches target.click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click();
      }
    });
    target.mReasonInput = Utils.findRequiredViewAsType(source, R.id.reason_input, "field 'mReasonInput'", EditText.class);
    target.mPriceInput = Utils.findRequiredViewAsType(source, R.id.input_price, "field 'mPriceInput'", EditText.class);
    target.mGoodContainer = Utils.findRequiredViewAsType(source, R.id.good_container, "field 'mGoodContainer'", FrameLayout.class);
    target.mMoneyContainer = Utils.findRequiredViewAsType(source, R.id.input_money_container, "field 'mMoneyContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local lets it be cleared before the target's views are nulled. A
    // second call then finds null and throws.
    FragmentAfterReality target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mOrderNo = null;
    target.mGoodStatus = null;
    target.mGoodName = null;
    target.mSpec = null;
    target.mGoodPrice = null;
    target.mGoodCount = null;
    target.mGoodImage = null;
    target.mMoney = null;
    target.mChargeNo = null;
    target.mReason = null;
    target.mApplyTime = null;
    target.mApplyPrice = null;
    target.mGrey = null;
    target.mLight = null;
    target.mReasonInput = null;
    target.mPriceInput = null;
    target.mGoodContainer = null;
    target.mMoneyContainer = null;

    // Removing the listener drops the anonymous class's reference to the target that the view was
    // still holding.
    lightView.setOnClickListener(null);
    lightView = null;
  }
}
