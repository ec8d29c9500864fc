/*
 * Binds ChooseProvinceActivity's wheel plus its confirm and cancel buttons, sending both clicks to
 * target.click, where the view id selects the action. The one-argument constructor searches the
 * window's decor view. Click listeners are DebouncingOnClickListener instances, so a second click
 * arriving before the first is handled is dropped. unbind may run only once: it nulls the three
 * fields and removes both listeners, so the views no longer keep the activity reachable.
 */
package com.calnelia.dcpro.view.impl.me.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.calnelia.dcpro.R;

public class ChooseProvinceActivity_ViewBinding implements Unbinder {
    private ChooseProvinceActivity target;

    /**
     * Held so unbind can clear the listeners set on these two views.
     */
    private View confirmView;
    private View cancelView;

    @UiThread
    public ChooseProvinceActivity_ViewBinding(ChooseProvinceActivity target) {
        // Using the decor view lets the lookup reach every view in the window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseProvinceActivity_ViewBinding(final ChooseProvinceActivity target, View source) {
        this.target = target;

        View view;
        target.mProvince = Utils.findRequiredViewAsType(source, R.id.province, "field 'mProvince'", WheelPicker.class);
        // A single required lookup provides the view for both the field cast and the listener.
        view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'click'");
        target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
        confirmView = view;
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
        ChooseProvinceActivity target = this.target;
        // A repeated unbind throws here rather than failing on the already-nulled listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProvince = null;
        target.mConfirm = null;
        target.mCancel = null;

        // Detaching the listeners drops the references to the activity they capture through
        // target.
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
