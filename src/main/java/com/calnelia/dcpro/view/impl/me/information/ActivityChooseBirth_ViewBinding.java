/*
 * Connects ActivityChooseBirth's annotated fields and click handler to its layout. The constructor
 * looks up the wheel, confirm and cancel views, stores them in the target, and routes both buttons
 * to target.click through debouncing listeners. unbind undoes all of this and may run only once.
 */
package com.calnelia.dcpro.view.impl.me.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.calnelia.dcpro.R;

public class ActivityChooseBirth_ViewBinding implements Unbinder {
  private ActivityChooseBirth target;

  private View viewConfirm;

  private View viewCancel;

  @UiThread
  public ActivityChooseBirth_ViewBinding(ActivityChooseBirth target) {
    // With no explicit root, views are searched from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityChooseBirth_ViewBinding(final ActivityChooseBirth target, View source) {
    this.target = target;

    View view;
    target.mBirth = Utils.findRequiredViewAsType(source, R.id.wheel, "field 'mBirth'", WheelDatePicker.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'click'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    viewConfirm = view;
    // Both buttons share click, which tells them apart by view id.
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
    ActivityChooseBirth target = this.target;
    // A second unbind fails fast, because target is nulled below before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBirth = null;
    target.mConfirm = null;
    target.mCancel = null;

    // Detaching the listeners drops their references to the activity after unbind.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
