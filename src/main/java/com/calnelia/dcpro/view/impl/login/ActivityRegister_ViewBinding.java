/*
 * Binds the register screen's views to the activity's fields and forwards clicks on five views to
 * its click method. The constructor looks up each id in the source view and throws if a required
 * view is missing or has the wrong type. Each click listener is a DebouncingOnClickListener, so a
 * rapid repeated tap is dropped. Views that carry a listener are kept in fields so unbind can
 * detach them later. unbind clears the target's fields and the listeners, and it can run only
 * once.
 */
package com.calnelia.dcpro.view.impl.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class ActivityRegister_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value here means the bindings were
     * already cleared.
     */
    private ActivityRegister target;

    /**
     * Held only so unbind can remove their listeners; the back view has no field in the activity,
     * so viewBack is its only reference here.
     */
    private View viewShowPassword;
    private View viewGetVailCode;
    private View viewRegister;
    private View viewLogin;
    private View viewBack;

    @UiThread
    public ActivityRegister_ViewBinding(ActivityRegister target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityRegister_ViewBinding(final ActivityRegister target, View source) {
        this.target = target;

        View view;
        // The string argument names the field in the exception message when the lookup fails.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'mPhone'", EditText.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.register_pwd, "field 'mPassword'", EditText.class);
        target.mVailCode = Utils.findRequiredViewAsType(source, R.id.register_vail_code, "field 'mVailCode'", EditText.class);
        target.mRecommend = Utils.findRequiredViewAsType(source, R.id.register_inviter, "field 'mRecommend'", EditText.class);
        // For views with both a field and a click handler, the view is found once, cast to the
        // field type, kept for unbind, and given a listener that forwards to target.click.
        view = Utils.findRequiredView(source, R.id.show_password, "field 'mShowPassword' and method 'click'");
        target.mShowPassword = Utils.castView(view, R.id.show_password, "field 'mShowPassword'", ImageView.class);
        viewShowPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'click'");
        target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", Button.class);
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'click'");
        target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", LinearLayout.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_get_vail_code, "field 'mGetVailCode' and method 'click'");
        target.mGetVailCode = Utils.castView(view, R.id.register_get_vail_code, "field 'mGetVailCode'", TextView.class);
        viewGetVailCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", EditText.class);
        target.mAgreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'mAgreement'", TextView.class);
        // The back button has only a click handler, so it is found but not cast or stored on the
        // target.
        view = Utils.findRequiredView(source, R.id.back, "method 'click'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityRegister target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.mPhone = null;
        target.mPassword = null;
        target.mVailCode = null;
        target.mRecommend = null;
        target.mShowPassword = null;
        target.mRegister = null;
        target.mLogin = null;
        target.mGetVailCode = null;
        target.etPwdAgain = null;
        target.mAgreement = null;
        // Removing the listeners drops the inner classes' references to the activity.
        viewShowPassword.setOnClickListener(null);
        viewShowPassword = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewGetVailCode.setOnClickListener(null);
        viewGetVailCode = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
