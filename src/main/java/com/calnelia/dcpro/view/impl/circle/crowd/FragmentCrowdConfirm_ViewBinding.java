/*
 * Connects FragmentCrowdConfirm's fourteen annotated fields to views in the given source root
 * through ButterKnife. The five clickable ones (the repay and overdue containers, the grey and
 * light buttons and the contract text) each get a debounced listener that calls the fragment's
 * click(View). Every lookup is required, so the layout must hold each id with a view of the
 * declared type. unbind then clears all fields and detaches the five listeners, and it may be
 * called only once.
 */
package com.calnelia.dcpro.view.impl.circle.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class FragmentCrowdConfirm_ViewBinding implements Unbinder {
  private FragmentCrowdConfirm target;

  /**
   * These five view references mirror the target's fields so that unbind can still reach the views
   * after it has nulled those fields.
   */
  private View repayContainerView;

  private View overdueContainerView;

  private View greyView;

  private View lightView;

  private View contractView;

  @UiThread
  public FragmentCrowdConfirm_ViewBinding(final FragmentCrowdConfirm target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // For a view that is both a field and a click target, one findRequiredView call feeds castView
    // and the listener, so the field and the listener sit on the same view object.
    view = Utils.findRequiredView(source, R.id.repay_container, "field 'mRepayContainer' and method 'click'");
    target.mRepayContainer = Utils.castView(view, R.id.repay_container, "field 'mRepayContainer'", LinearLayout.class);
    repayContainerView = view;
    // Every listener routes to the same click method, which dispatches on the view id; the
    // debouncing base class drops a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.overdue_container, "field 'mOverdueContainer' and method 'click'");
    target.mOverdueContainer = Utils.castView(view, R.id.overdue_container, "field 'mOverdueContainer'", LinearLayout.class);
    overdueContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grey, "field 'mGrey' and method 'click'");
    target.mGrey = Utils.castView(view, R.id.grey, "field 'mGrey'", TextView.class);
    greyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light, "field 'mLight' and method 'click'");
    target.mLight = Utils.castView(view, R.id.light, "field 'mLight'", TextView.class);
    lightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Display-only fields are looked up and type-checked in one step and get no listener.
    target.mReturnWay = Utils.findRequiredViewAsType(source, R.id.return_way, "field 'mReturnWay'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mDeadLine = Utils.findRequiredViewAsType(source, R.id.deadline, "field 'mDeadLine'", TextView.class);
    target.mRate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'mRate'", TextView.class);
    target.mCharge = Utils.findRequiredViewAsType(source, R.id.charge, "field 'mCharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contract, "field 'mContract' and method 'click'");
    target.mContract = Utils.castView(view, R.id.contract, "field 'mContract'", TextView.class);
    contractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mContractDesc = Utils.findRequiredViewAsType(source, R.id.contract_desc, "field 'mContractDesc'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCrowdConfirm target = this.target;
    // target is captured and cleared first, so a second unbind sees null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mRepayContainer = null;
    target.mOverdueContainer = null;
    target.mGrey = null;
    target.mLight = null;
    target.mReturnWay = null;
    target.mMoney = null;
    target.mDeadLine = null;
    target.mRate = null;
    target.mCharge = null;
    target.mContract = null;
    target.mContractDesc = null;
    target.mStatus = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, which it
    // holds through the final target parameter.
    repayContainerView.setOnClickListener(null);
    repayContainerView = null;
    overdueContainerView.setOnClickListener(null);
    overdueContainerView = null;
    greyView.setOnClickListener(null);
    greyView = null;
    lightView.setOnClickListener(null);
    lightView = null;
    contractView.setOnClickListener(null);
    contractView = null;
  }
}
