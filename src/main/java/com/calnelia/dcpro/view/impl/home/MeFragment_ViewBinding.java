/*
 * Connects MeFragment to its layout. The constructor looks up in the given root view each view
 * MeFragment declares with @BindView and stores it in the fragment's field. For each id in the
 * @OnClick list it attaches a debounced listener that forwards to MeFragment.click. Views that
 * carry listeners are also kept in this object's own fields, because unbind needs them to detach
 * the listeners after the fragment's fields are nulled. The constructor must run before fragment
 * code reads those fields, and unbind may run only once, since a second call throws.
 */
package com.calnelia.dcpro.view.impl.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

/**
 * One instance serves one fragment view, from construction until unbind.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private MeFragment target;

  private View viewMessage;
  private View viewUpdateMoney;
  private View viewSmallOrderContainer;
  private View viewRecharge;
  private View viewSmallStayContainer;
  private View viewWithdraw2;
  private View viewSmallCompleteContainer;
  private View viewSmallOrder;
  private View viewBigStayContainer;
  private View viewBigCompleteContainer;
  private View viewBigProject;
  private View viewSettleContainer;
  private View viewCrowdContainer;
  private View viewAutoOrderContainer;
  private View viewMaterCenContainer;
  private View viewFarmerEditContainer;
  private View viewSystemSettingContainer;
  private View viewHeaderContainer;
  private View viewBigOrderContainer;
  private View viewWithdraw;

  /**
   * Must be called on the main thread, and source must contain every id looked up here. A missing
   * view or a view of the wrong type throws, with the quoted description naming the field or
   * method involved.
   */
  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // Reused scratch variable for views that need both a field and a listener, so each of them is
    // looked up only once.
    View view;
    // top_view needs only the base View type, so no cast check is made.
    target.mStatusBar = Utils.findRequiredView(source, R.id.top_view, "field 'mStatusBar'");
    target.mHeaderIcon = Utils.findRequiredViewAsType(source, R.id.header_icon, "field 'mHeaderIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    // message is both the mMessage field and a click target. It is found once, type-checked by
    // castView, kept for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.message, "field 'mMessage' and method 'click'");
    target.mMessage = Utils.castView(view, R.id.message, "field 'mMessage'", ImageView.class);
    viewMessage = view;
    // The debounced listener ignores a tap that arrives before the previous tap's re-enable has
    // run on the main thread, so quick double taps do not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Plain fields with no click handler are found and type-checked in a single call.
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_money, "field 'mUpdateMoney' and method 'click'");
    target.mUpdateMoney = Utils.castView(view, R.id.update_money, "field 'mUpdateMoney'", TextView.class);
    viewUpdateMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // credit_money has a field but no listener; MeFragment never writes to it in bindData.
    target.mCreditMoney = Utils.findRequiredViewAsType(source, R.id.credit_money, "field 'mCreditMoney'", TextView.class);
    // recharge and withdraw are LinearLayouts, so castView checks against LinearLayout rather than
    // TextView.
    view = Utils.findRequiredView(source, R.id.recharge, "field 'mRecharge' and method 'click'");
    target.mRecharge = Utils.castView(view, R.id.recharge, "field 'mRecharge'", LinearLayout.class);
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw, "field 'mWithdraw' and method 'click'");
    target.mWithdraw = Utils.castView(view, R.id.withdraw, "field 'mWithdraw'", LinearLayout.class);
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The six count TextViews that bindData fills from the order and project totals.
    target.mSmallOrderCount = Utils.findRequiredViewAsType(source, R.id.small_order_count, "field 'mSmallOrderCount'", TextView.class);
    target.mSmallStayCount = Utils.findRequiredViewAsType(source, R.id.small_stay_count, "field 'mSmallStayCount'", TextView.class);
    target.mSmallCompleteCount = Utils.findRequiredViewAsType(source, R.id.small_complete_count, "field 'mSmallCompleteCount'", TextView.class);
    target.mBigOrderCount = Utils.findRequiredViewAsType(source, R.id.big_order_count, "field 'mBigOrderCount'", TextView.class);
    target.mBigStayCount = Utils.findRequiredViewAsType(source, R.id.big_stay_count, "field 'mBigStayCount'", TextView.class);
    target.mBigCompleteCount = Utils.findRequiredViewAsType(source, R.id.big_complete_count, "field 'mBigCompleteCount'", TextView.class);
    // Status labels. auto_order_status, mater_cen_status and farmer_edit_status are rewritten on
    // every bindData call.
    target.mSettleStatus = Utils.findRequiredViewAsType(source, R.id.settle_status, "field 'mSettleStatus'", TextView.class);
    target.mAutoStatus = Utils.findRequiredViewAsType(source, R.id.auto_order_status, "field 'mAutoStatus'", TextView.class);
    target.mMaterStatus = Utils.findRequiredViewAsType(source, R.id.mater_cen_status, "field 'mMaterStatus'", TextView.class);
    target.mFarmerStatus = Utils.findRequiredViewAsType(source, R.id.farmer_edit_status, "field 'mFarmerStatus'", TextView.class);
    target.mSystemStatus = Utils.findRequiredViewAsType(source, R.id.system_setting_status, "field 'mSystemStatus'", TextView.class);
    target.mMeContainer = Utils.findRequiredViewAsType(source, R.id.me_container, "field 'mMeContainer'", LinearLayout.class);
    // iv_pot is bound only as the ivPoint field that loadUnreadMessages shows or hides; this
    // constructor gives it no listener.
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_pot, "field 'ivPoint'", ImageView.class);
    // withdraw2 is a second withdraw entry, and click sends it to the same screen as withdraw.
    view = Utils.findRequiredView(source, R.id.withdraw2, "field 'withdraw2' and method 'click'");
    target.withdraw2 = Utils.castView(view, R.id.withdraw2, "field 'withdraw2'", TextView.class);
    viewWithdraw2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Container rows have no fragment field. They are found only to attach a listener, and the
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.small_order_container, "method 'click'");
    viewSmallOrderContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_stay_container, "method 'click'");
    viewSmallStayContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_complete_container, "method 'click'");
    viewSmallCompleteContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_order, "method 'click'");
    viewSmallOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.big_order_container, "method 'click'");
    viewBigOrderContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.big_stay_container, "method 'click'");
    viewBigStayContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.big_complete_container, "method 'click'");
    viewBigCompleteContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // big_project forwards to click, which opens the project list with the "ALL" filter.
    view = Utils.findRequiredView(source, R.id.big_project, "method 'click'");
    viewBigProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settle_container, "method 'click'");
    viewSettleContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // crowd_container forwards to click, which hands the activity to CrowdEntranceManager.
    view = Utils.findRequiredView(source, R.id.crowd_container, "method 'click'");
    viewCrowdContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // auto_order_container forwards to click, which opens the auto-order screen only once a
    // profile load has succeeded.
    view = Utils.findRequiredView(source, R.id.auto_order_container, "method 'click'");
    viewAutoOrderContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mater_cen_container, "method 'click'");
    viewMaterCenContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.farmer_edit_container, "method 'click'");
    viewFarmerEditContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_setting_container, "method 'click'");
    viewSystemSettingContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The header row is the last listener attached; click uses it to open the information screen.
    view = Utils.findRequiredView(source, R.id.header_container, "method 'click'");
    viewHeaderContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this. It clears the fragment's fields first and then
   * detaches every listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local, because the field is nulled before the clearing steps below.
    MeFragment target = this.target;
    // A second unbind, or an unbind after a failed construction left target null, fails here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first means any later call throws at the check above.
    this.target = null;

    // Nulling the fragment's fields releases the views, and fragment code that reads one
    // afterwards gets null.
    target.mStatusBar = null;
    target.mHeaderIcon = null;
    target.mName = null;
    target.mMessage = null;
    target.mMoney = null;
    target.mUpdateMoney = null;
    target.mCreditMoney = null;
    target.mRecharge = null;
    target.mWithdraw = null;
    target.mSmallOrderCount = null;
    target.mSmallStayCount = null;
    target.mSmallCompleteCount = null;
    target.mBigOrderCount = null;
    target.mBigStayCount = null;
    target.mBigCompleteCount = null;
    target.mSettleStatus = null;
    target.mAutoStatus = null;
    target.mMaterStatus = null;
    target.mFarmerStatus = null;
    target.mSystemStatus = null;
    target.mMeContainer = null;
    target.ivPoint = null;
    target.withdraw2 = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the fragment after unbind.
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewUpdateMoney.setOnClickListener(null);
    viewUpdateMoney = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewWithdraw2.setOnClickListener(null);
    viewWithdraw2 = null;
    viewSmallOrderContainer.setOnClickListener(null);
    viewSmallOrderContainer = null;
    viewSmallStayContainer.setOnClickListener(null);
    viewSmallStayContainer = null;
    viewSmallCompleteContainer.setOnClickListener(null);
    viewSmallCompleteContainer = null;
    viewSmallOrder.setOnClickListener(null);
    viewSmallOrder = null;
    viewBigOrderContainer.setOnClickListener(null);
    viewBigOrderContainer = null;
    viewBigStayContainer.setOnClickListener(null);
    viewBigStayContainer = null;
    viewBigCompleteContainer.setOnClickListener(null);
    viewBigCompleteContainer = null;
    viewBigProject.setOnClickListener(null);
    viewBigProject = null;
    viewSettleContainer.setOnClickListener(null);
    viewSettleContainer = null;
    viewCrowdContainer.setOnClickListener(null);
    viewCrowdContainer = null;
    viewAutoOrderContainer.setOnClickListener(null);
    viewAutoOrderContainer = null;
    viewMaterCenContainer.setOnClickListener(null);
    viewMaterCenContainer = null;
    viewFarmerEditContainer.setOnClickListener(null);
    viewFarmerEditContainer = null;
    viewSystemSettingContainer.setOnClickListener(null);
    viewSystemSettingContainer = null;
    viewHeaderContainer.setOnClickListener(null);
    viewHeaderContainer = null;
  }
}
