/*
 * Connects ACRepayPay's annotated fields and its click method to the views in the inflated layout.
 * The one-argument constructor uses the activity's decor view as the lookup root and delegates to
 * the two-argument one. That constructor finds each view by id, casts it to the field's type and
 * stores it on the target. For each clickable view it also keeps the view in a field of its own
 * and sets a listener that forwards to target.click. unbind reverses this once: it clears the
 * target's fields, detaches the stored listeners, and throws if called again.
 */
package com.calnelia.dcpro.view.impl.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class ACRepayPay_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private ACRepayPay target;

  /**
   * One field per view given a click listener, kept only so unbind can detach it; views without
   * listeners are not stored here.
   */
  private View view2131296561;
  private View view2131296808;
  private View view2131296809;
  private View view2131296810;
  private View view2131296811;
  private View view2131296812;
  private View view2131296814;
  private View view2131296816;
  private View view2131296817;
  private View view2131296818;
  private View view2131296819;
  private View view2131296840;
  private View view2131296842;
  private View view2131296843;
  private View view2131296888;
  private View view2131296917;
  /**
   * Same role as the fields above, for the seven key.
   */
  private View viewNumSeven;

  /**
   * The decor view is the window's root, so every id in the activity's content layout can be found
   * under it.
   */
  @UiThread
  public ACRepayPay_ViewBinding(ACRepayPay target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run after the layout is inflated, since each lookup below needs its id present under
   * source.
   */
  @UiThread
  public ACRepayPay_ViewBinding(final ACRepayPay target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so the same instance can be cast into a
    // field and given a listener.
    View view;
    // findRequiredViewAsType fails with an error carrying the quoted description when the id is
    // missing or the view has another type.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mPwdContainer = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPwdContainer'", RelativeLayout.class);
    target.mRepayContainer = Utils.findRequiredViewAsType(source, R.id.repay, "field 'mRepayContainer'", RelativeLayout.class);
    target.mPayWayContainer = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'mPayWayContainer'", LinearLayout.class);
    // Looked up and cast in two steps because the untyped view is also stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.repay_close, "field 'mRepayClose' and method 'click'");
    target.mRepayClose = Utils.castView(view, R.id.repay_close, "field 'mRepayClose'", ImageView.class);
    view2131296888 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
    // accepted click is reset on the main thread, shared across all such listeners, so a quick
    // double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view itself; click uses its id to choose the case.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_close, "field 'mPwdClose' and method 'click'");
    target.mPwdClose = Utils.castView(view, R.id.pwd_close, "field 'mPwdClose'", ImageView.class);
    view2131296917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_way_back, "field 'mBack' and method 'click'");
    target.mBack = Utils.castView(view, R.id.pay_way_back, "field 'mBack'", ImageView.class);
    view2131296843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "field 'mPay' and method 'click'");
    target.mPay = Utils.castView(view, R.id.pay, "field 'mPay'", Button.class);
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Bound without a listener; rows are handled through the adapter set in initView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The pay-type label is both displayed text and the tap target that opens the pay-way list.
    view = Utils.findRequiredView(source, R.id.pay_way_choose, "field 'mTvPayType' and method 'click'");
    target.mTvPayType = Utils.castView(view, R.id.pay_way_choose, "field 'mTvPayType'", TextView.class);
    view2131296840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Each number key is a TextView whose label later becomes the appended digit.
    view = Utils.findRequiredView(source, R.id.num_one, "field 'mNumOne' and method 'click'");
    target.mNumOne = Utils.castView(view, R.id.num_one, "field 'mNumOne'", TextView.class);
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_two, "field 'mNumTwo' and method 'click'");
    target.mNumTwo = Utils.castView(view, R.id.num_two, "field 'mNumTwo'", TextView.class);
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_three, "field 'mNumThree' and method 'click'");
    target.mNumThree = Utils.castView(view, R.id.num_three, "field 'mNumThree'", TextView.class);
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_four, "field 'mNumFour' and method 'click'");
    target.mNumFour = Utils.castView(view, R.id.num_four, "field 'mNumFour'", TextView.class);
    view2131296814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_five, "field 'mNumFive' and method 'click'");
    target.mNumFive = Utils.castView(view, R.id.num_five, "field 'mNumFive'", TextView.class);
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_six, "field 'mNumSix' and method 'click'");
    target.mNumSix = Utils.castView(view, R.id.num_six, "field 'mNumSix'", TextView.class);
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Stored in viewNumSeven rather than a numbered field; unbind detaches it the same way.
    view = Utils.findRequiredView(source, R.id.num_seven, "field 'mNumSeven' and method 'click'");
    target.mNumSeven = Utils.castView(view, R.id.num_seven, "field 'mNumSeven'", TextView.class);
    viewNumSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_eight, "field 'mNumEight' and method 'click'");
    target.mNumEight = Utils.castView(view, R.id.num_eight, "field 'mNumEight'", TextView.class);
    view2131296809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_nine, "field 'mNumNine' and method 'click'");
    target.mNumNine = Utils.castView(view, R.id.num_nine, "field 'mNumNine'", TextView.class);
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_zero, "field 'mNumZero' and method 'click'");
    target.mNumZero = Utils.castView(view, R.id.num_zero, "field 'mNumZero'", TextView.class);
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The delete key is an ImageView, unlike the TextView digit keys.
    view = Utils.findRequiredView(source, R.id.num_delete, "field 'mNumDelete' and method 'click'");
    target.mNumDelete = Utils.castView(view, R.id.num_delete, "field 'mNumDelete'", ImageView.class);
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The six dots are display-only and get no listeners.
    target.mOne = Utils.findRequiredViewAsType(source, R.id.one, "field 'mOne'", ImageView.class);
    target.mTwo = Utils.findRequiredViewAsType(source, R.id.two, "field 'mTwo'", ImageView.class);
    target.mThree = Utils.findRequiredViewAsType(source, R.id.three, "field 'mThree'", ImageView.class);
    target.mFour = Utils.findRequiredViewAsType(source, R.id.four, "field 'mFour'", ImageView.class);
    target.mFive = Utils.findRequiredViewAsType(source, R.id.five, "field 'mFive'", ImageView.class);
    target.mSix = Utils.findRequiredViewAsType(source, R.id.six, "field 'mSix'", ImageView.class);
    // Remark is read in submitPayment and money shows the amount set in initData.
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", EditText.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mTvMoney'", TextView.class);
    // This link has no field on the target; only its click is bound, and the view is kept solely
    // for unbind.
    view = Utils.findRequiredView(source, R.id.forget_deal_pwd, "method 'click'");
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Subclasses overriding this must call the super method so these bindings are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    ACRepayPay target = this.target;
    // A second call reaches here with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so any later call fails at the check above.
    this.target = null;

    // Drops every view reference held on the activity, matching each assignment in the
    // constructor.
    target.mContainer = null;
    target.mPwdContainer = null;
    target.mRepayContainer = null;
    target.mPayWayContainer = null;
    target.mRepayClose = null;
    target.mPwdClose = null;
    target.mBack = null;
    target.mPay = null;
    target.mRecyclerView = null;
    target.mTvPayType = null;
    target.mNumOne = null;
    target.mNumTwo = null;
    target.mNumThree = null;
    target.mNumFour = null;
    target.mNumFive = null;
    target.mNumSix = null;
    target.mNumSeven = null;
    target.mNumEight = null;
    target.mNumNine = null;
    target.mNumZero = null;
    target.mNumDelete = null;
    target.mOne = null;
    target.mTwo = null;
    target.mThree = null;
    target.mFour = null;
    target.mFive = null;
    target.mSix = null;
    target.mRemark = null;
    target.mTvMoney = null;

    // Each listener captures target, so it is removed from its view before the stored reference is
    // dropped.
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
    view2131296843.setOnClickListener(null);
    view2131296843 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
    viewNumSeven.setOnClickListener(null);
    viewNumSeven = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
    // The forget-password link is detached last, matching its binding at the end of the
    // constructor.
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
  }
}
