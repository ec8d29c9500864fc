/*
 * Connects FragmentStrictSuccess's annotated fields to views in a layout and forwards clicks on
 * the back_order and auto views to the fragment's click method. The constructor looks up each view
 * once and keeps the two clickable ones, and unbind reverses this. unbind may run only once,
 * because it nulls target and then checks it on any later call.
 */
package com.calnelia.dcpro.view.impl.strict;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class FragmentStrictSuccess_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a second unbind is detected.
     */
    private FragmentStrictSuccess target;

    /**
     * Kept only so that unbind can detach the click listeners it set.
     */
    private View viewBackOrder;
    private View viewAuto;

    @UiThread
    public FragmentStrictSuccess_ViewBinding(final FragmentStrictSuccess target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted text names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mAutoOrder = Utils.findRequiredViewAsType(source, R.id.auto_order, "field 'mAutoOrder'", LinearLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_order, "method 'click'");
        viewBackOrder = view;
        // Clicks reach target.click through DebouncingOnClickListener, which ignores taps that
        // follow one another too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.auto, "method 'click'");
        viewAuto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FragmentStrictSuccess target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mAutoOrder = null;
        target.mTitle = null;

        // Clearing the listeners stops the views from holding the fragment after unbind.
        viewBackOrder.setOnClickListener(null);
        viewBackOrder = null;
        viewAuto.setOnClickListener(null);
        viewAuto = null;
    }
}
