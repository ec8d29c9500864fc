/*
 * Binds ActivityChooseDay's picker and two buttons, and sends both buttons' clicks to the
 * activity's click method. The one-argument constructor uses the window's decor view as the root.
 * unbind clears the three fields and detaches both listeners, and it may run only once.
 */
package com.calnelia.dcpro.view.impl.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.calnelia.dcpro.R;

public class ActivityChooseDay_ViewBinding implements Unbinder {
    private ActivityChooseDay target;

    private View confirmView;

    private View cancelView;

    @UiThread
    public ActivityChooseDay_ViewBinding(ActivityChooseDay target) {
        // Uses the window's decor view, so it must run after the content view is set, or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityChooseDay_ViewBinding(final ActivityChooseDay target, View source) {
        this.target = target;

        View view;
        target.mBirth = Utils.findRequiredViewAsType(source, R.id.wheel, "field 'mBirth'", WheelDatePicker.class);
        // Confirm is both a field and a click source. The listener is kept in confirmView so
        // unbind can remove it.
        view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'click'");
        target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
        confirmView = view;
        // Both listeners forward to the same click, which switches on the view id.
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
        // The target is nulled before cleanup, and a second call throws IllegalStateException.
        ActivityChooseDay target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBirth = null;
        target.mConfirm = null;
        target.mCancel = null;

        // Removing the listeners releases the anonymous objects that captured the activity.
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
