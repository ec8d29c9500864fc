/*
 * Connects an ACInputPay to its layout and routes its key taps. The ten digit keys and the delete
 * key are stored in the activity's fields and also given click listeners. The six dot images and
 * the container are only stored, and the close key is only given a listener. Every listener
 * forwards to the activity's click(View), which switches on the view's id. unbind reverses all of
 * this once, clearing the activity's fields and detaching each listener.
 */
package com.calnelia.dcpro.view.impl.pay;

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

public class ACInputPay_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private ACInputPay target;

  /**
   * The twelve key views are held only so unbind can remove their listeners later.
   */
  private View numOneView;

  private View numTwoView;

  private View numThreeView;

  private View numFourView;

  private View numFiveView;

  private View numSixView;

  private View numSevenView;

  private View numEightView;

  private View numNineView;

  private View numZeroView;

  private View numDeleteView;

  private View pwdCloseView;

  @UiThread
  public ACInputPay_ViewBinding(ACInputPay target) {
    // Searches from the window's decor view, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ACInputPay_ViewBinding(final ACInputPay target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a LinearLayout; the quoted field name goes
    // into the error message.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.password, "field 'mContainer'", LinearLayout.class);
    // For keys that are both a field and a click target, one lookup serves both: findRequiredView
    // fetches the view, castView checks its type for the field, and that same view then gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.num_one, "field 'mNumOne' and method 'click'");
    target.mNumOne = Utils.castView(view, R.id.num_one, "field 'mNumOne'", TextView.class);
    numOneView = view;
    // Debounced so rapid repeat taps are filtered out; each accepted tap hands the key view to
    // click, which reads its id to choose the digit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_two, "field 'mNumTwo' and method 'click'");
    target.mNumTwo = Utils.castView(view, R.id.num_two, "field 'mNumTwo'", TextView.class);
    numTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_three, "field 'mNumThree' and method 'click'");
    target.mNumThree = Utils.castView(view, R.id.num_three, "field 'mNumThree'", TextView.class);
    numThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_four, "field 'mNumFour' and method 'click'");
    target.mNumFour = Utils.castView(view, R.id.num_four, "field 'mNumFour'", TextView.class);
    numFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_five, "field 'mNumFive' and method 'click'");
    target.mNumFive = Utils.castView(view, R.id.num_five, "field 'mNumFive'", TextView.class);
    numFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_six, "field 'mNumSix' and method 'click'");
    target.mNumSix = Utils.castView(view, R.id.num_six, "field 'mNumSix'", TextView.class);
    numSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_seven, "field 'mNumSeven' and method 'click'");
    target.mNumSeven = Utils.castView(view, R.id.num_seven, "field 'mNumSeven'", TextView.class);
    numSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_eight, "field 'mNumEight' and method 'click'");
    target.mNumEight = Utils.castView(view, R.id.num_eight, "field 'mNumEight'", TextView.class);
    numEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_nine, "field 'mNumNine' and method 'click'");
    target.mNumNine = Utils.castView(view, R.id.num_nine, "field 'mNumNine'", TextView.class);
    numNineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_zero, "field 'mNumZero' and method 'click'");
    target.mNumZero = Utils.castView(view, R.id.num_zero, "field 'mNumZero'", TextView.class);
    numZeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_delete, "field 'mNumDelete' and method 'click'");
    // Delete is cast to ImageView, unlike the digit keys, which must be TextViews because click
    // reads their text.
    target.mNumDelete = Utils.castView(view, R.id.num_delete, "field 'mNumDelete'", ImageView.class);
    numDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The six dots need no listener; ACInputPay adds them to its dot list in this same order.
    target.mOne = Utils.findRequiredViewAsType(source, R.id.one, "field 'mOne'", ImageView.class);
    target.mTwo = Utils.findRequiredViewAsType(source, R.id.two, "field 'mTwo'", ImageView.class);
    target.mThree = Utils.findRequiredViewAsType(source, R.id.three, "field 'mThree'", ImageView.class);
    target.mFour = Utils.findRequiredViewAsType(source, R.id.four, "field 'mFour'", ImageView.class);
    target.mFive = Utils.findRequiredViewAsType(source, R.id.five, "field 'mFive'", ImageView.class);
    target.mSix = Utils.findRequiredViewAsType(source, R.id.six, "field 'mSix'", ImageView.class);
    // The close key has no field in the activity, so it is looked up but not cast.
    view = Utils.findRequiredView(source, R.id.pwd_close, "method 'click'");
    pwdCloseView = view;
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
    ACInputPay target = this.target;
    // A second unbind throws here instead of failing on the already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity must not touch these fields, since each one is null until a
    // new binding is made.
    target.mContainer = null;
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

    // Removing each listener stops a late tap from calling click on an activity whose fields are
    // already null.
    numOneView.setOnClickListener(null);
    numOneView = null;
    numTwoView.setOnClickListener(null);
    numTwoView = null;
    numThreeView.setOnClickListener(null);
    numThreeView = null;
    numFourView.setOnClickListener(null);
    numFourView = null;
    numFiveView.setOnClickListener(null);
    numFiveView = null;
    numSixView.setOnClickListener(null);
    numSixView = null;
    numSevenView.setOnClickListener(null);
    numSevenView = null;
    numEightView.setOnClickListener(null);
    numEightView = null;
    numNineView.setOnClickListener(null);
    numNineView = null;
    numZeroView.setOnClickListener(null);
    numZeroView = null;
    numDeleteView.setOnClickListener(null);
    numDeleteView = null;
    pwdCloseView.setOnClickListener(null);
    pwdCloseView = null;
  }
}
