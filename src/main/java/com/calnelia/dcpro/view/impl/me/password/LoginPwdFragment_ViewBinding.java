/*
 * Binds LoginPwdFragment's annotated fields and click handler to the inflated layout, in the form
 * Butter Knife generates. The constructor looks up each required view by id and casts it to the
 * field's type. It assigns the view into the fragment and attaches debounced listeners on next and
 * forget_pwd, both of which call target.click. unbind reverses all of this, and it may run only
 * once.
 */
package com.calnelia.dcpro.view.impl.me.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class LoginPwdFragment_ViewBinding implements Unbinder {
    /**
     * This becomes null in unbind, and that null is what marks the binding as already cleared.
     */
    private LoginPwdFragment target;

    /**
     * The clickable views are kept here only so that unbind can remove their listeners.
     */
    private View nextView;
    private View forgetPwdView;

    @UiThread
    public LoginPwdFragment_ViewBinding(final LoginPwdFragment target, View source) {
        this.target = target;

        // Butter Knife's Utils throws if the id is missing or the view is not a Toolbar. The
        // quoted description names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mPwd = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPwd'", EditText.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // The view is found once and reused both for the field cast and for the listener, because
        // it backs both the mNext field and the click method.
        View view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'click'");
        target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", TextView.class);
        nextView = view;
        // A debouncing listener ignores rapid repeat taps. Both buttons route to the same click
        // method, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_pwd, "field 'mForgetPwd' and method 'click'");
        target.mForgetPwd = Utils.castView(view, R.id.forget_pwd, "field 'mForgetPwd'", TextView.class);
        forgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginPwdFragment target = this.target;
        // Calling unbind a second time throws here, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mPwd = null;
        target.mTitle = null;
        target.mNext = null;
        target.mForgetPwd = null;

        // Detaching the listeners drops the anonymous classes that capture target, so the views no
        // longer reach the fragment.
        nextView.setOnClickListener(null);
        nextView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
    }
}
