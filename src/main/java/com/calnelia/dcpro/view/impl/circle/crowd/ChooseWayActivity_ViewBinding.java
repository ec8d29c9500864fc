/*
 * Points ChooseWayActivity's bound fields at views found in its layout and sends clicks on confirm
 * and cancel to its click method. unbind undoes all of this. The constructor keeps both clickable
 * views so unbind can remove their listeners later. unbind may run only once.
 */
package com.calnelia.dcpro.view.impl.circle.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.calnelia.dcpro.R;

public class ChooseWayActivity_ViewBinding implements Unbinder {
  private ChooseWayActivity target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public ChooseWayActivity_ViewBinding(ChooseWayActivity target) {
    // For an activity, the window's decor view is the root that all lookups search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseWayActivity_ViewBinding(final ChooseWayActivity target, View source) {
    this.target = target;

    View view;
    target.mDataPicker = Utils.findRequiredViewAsType(source, R.id.wheel_picker, "field 'mDataPicker'", WheelPicker.class);
    // The confirm view is found once as a plain View, because it is both stored in mConfirm and
    // given a click listener. It is then cast for the field.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'click'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    confirmView = view;
    // The debouncing listener drops rapid repeat taps. It forwards the tapped view so click can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'click'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    cancelView = view;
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
    ChooseWayActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataPicker = null;
    target.mConfirm = null;
    target.mCancel = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener objects.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
