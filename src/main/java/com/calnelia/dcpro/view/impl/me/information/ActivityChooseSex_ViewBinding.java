/*
 * Wires ActivityChooseSex to its layout. The wheel picker, confirm and cancel views are found and
 * assigned to the target, and both buttons call target.click through debouncing listeners. unbind
 * clears the fields and listeners and may be called only once.
 */
package com.calnelia.dcpro.view.impl.me.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.calnelia.dcpro.R;

public class ActivityChooseSex_ViewBinding implements Unbinder {
  private ActivityChooseSex target;

  private View viewConfirm;

  private View viewCancel;

  @UiThread
  public ActivityChooseSex_ViewBinding(ActivityChooseSex target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityChooseSex_ViewBinding(final ActivityChooseSex target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if R.id.wheel_picker is absent or is not a WheelPicker, naming
    // mSex in the message.
    target.mSex = Utils.findRequiredViewAsType(source, R.id.wheel_picker, "field 'mSex'", WheelPicker.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'click'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'click'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    viewCancel = view;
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
    ActivityChooseSex target = this.target;
    // target is cleared first, so any later unbind call throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSex = null;
    target.mConfirm = null;
    target.mCancel = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
