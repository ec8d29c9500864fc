/*
 * A ButterKnife Unbinder for FragmentSummarizeDetail. The constructor looks up each annotated view
 * in the source layout, assigns it to the fragment's field, and routes taps on the logistics
 * container to click(). unbind clears the same fields and removes that listener, and it may run
 * only once per binding.
 */
package com.calnelia.dcpro.view.impl.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class FragmentSummarizeDetail_ViewBinding implements Unbinder {
  private FragmentSummarizeDetail target;

  private View logisticsContainer;

  @UiThread
  public FragmentSummarizeDetail_ViewBinding(final FragmentSummarizeDetail target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // a different type, so layout and field types must stay in step.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.good_image, "field 'mImage'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    target.mPeople = Utils.findRequiredViewAsType(source, R.id.people, "field 'mPeople'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mLogistics = Utils.findRequiredViewAsType(source, R.id.logistics, "field 'mLogistics'", TextView.class);
    target.mDownTime = Utils.findRequiredViewAsType(source, R.id.down_time, "field 'mDownTime'", TextView.class);
    target.mConnectTime = Utils.findRequiredViewAsType(source, R.id.connect_time, "field 'mConnectTime'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'mOrderNo'", TextView.class);
    target.mDownMoney = Utils.findRequiredViewAsType(source, R.id.down_money, "field 'mDownMoney'", TextView.class);
    target.mMakeMoney = Utils.findRequiredViewAsType(source, R.id.make_money, "field 'mMakeMoney'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logistics_container, "method 'click'");
    // The view is kept so that unbind can detach its listener.
    logisticsContainer = view;
    // The debouncing listener filters rapid repeat taps before calling the fragment's click().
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
    FragmentSummarizeDetail target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mImage = null;
    target.mName = null;
    target.mPrice = null;
    target.mDesc = null;
    target.mPeople = null;
    target.mAddress = null;
    target.mLogistics = null;
    target.mDownTime = null;
    target.mConnectTime = null;
    target.mOrderNo = null;
    target.mDownMoney = null;
    target.mMakeMoney = null;
    target.mStatus = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    logisticsContainer.setOnClickListener(null);
    logisticsContainer = null;
  }
}
