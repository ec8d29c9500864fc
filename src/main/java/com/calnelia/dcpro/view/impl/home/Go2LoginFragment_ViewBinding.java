/*
 * Binds Go2LoginFragment's login button and its click handler to a view supplied by the caller. It
 * keeps the button so unbind can remove the listener afterwards.
 */
package com.calnelia.dcpro.view.impl.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class Go2LoginFragment_ViewBinding implements Unbinder {
    private Go2LoginFragment target;

    private View loginButtonView;

    /**
     * Only the root-view constructor exists here; the lookup throws if btn_login is missing or is
     * not a Button.
     */
    @UiThread
    public Go2LoginFragment_ViewBinding(final Go2LoginFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Go2LoginFragment target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLogin = null;

        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
    }
}
