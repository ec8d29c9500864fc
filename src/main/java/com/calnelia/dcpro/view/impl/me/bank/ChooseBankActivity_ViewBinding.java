/*
 * Binds ChooseBankActivity's wheel and its cancel and confirm buttons, and routes both clicks to
 * target.click, which tells them apart by view id. The one-argument constructor uses the window's
 * decor view as the root to search. Listeners are DebouncingOnClickListener instances, which
 * ignore a second click that arrives before the first has been handled. unbind nulls the fields
 * and detaches both listeners, so the views no longer reference the activity.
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

public class ChooseBankActivity_ViewBinding implements Unbinder {
    private ChooseBankActivity target;

    /**
     * Kept only so unbind can detach the click listeners it installs.
     */
    private View confirmView;
    private View cancelView;

    @UiThread
    public ChooseBankActivity_ViewBinding(ChooseBankActivity target) {
        // Binding against the decor view covers the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseBankActivity_ViewBinding(final ChooseBankActivity target, View source) {
        this.target = target;

        View view;
        target.mBank = Utils.findRequiredViewAsType(source, R.id.province, "field 'mBank'", WheelPicker.class);
        // One lookup serves both the field and the listener; the message names both in case the id
        // is missing.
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
        ChooseBankActivity target = this.target;
        // Guards against unbinding twice, which would otherwise hit the already-nulled listener
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBank = null;
        target.mConfirm = null;
        target.mCancel = null;

        // Removing the listeners drops their reference to the activity held through the final
        // target.
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
