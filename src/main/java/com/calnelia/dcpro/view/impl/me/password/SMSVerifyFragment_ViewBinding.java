/*
 * Binds SMSVerifyFragment's annotated fields to the inflated layout, in the form Butter Knife
 * generates. The constructor finds each required view by id, casts it and assigns it into the
 * fragment. It attaches debounced listeners on the code field, get_code and next, and each one
 * forwards to target.click. unbind nulls the fields, detaches those listeners, and throws if
 * called a second time.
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

public class SMSVerifyFragment_ViewBinding implements Unbinder{
    private SMSVerifyFragment target;

    /**
     * These three views are kept only so that unbind can remove the listeners attached in the
     * constructor.
     */
    private View codeView;
    private View getCodeView;
    private View nextView;

    @UiThread
    public SMSVerifyFragment_ViewBinding(final SMSVerifyFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        // The code field also gets a listener. Its taps reach click, but click has no case for
        // R.id.code, so nothing happens.
        View view = Utils.findRequiredView(source, R.id.code, "field 'mCode' and method 'click'");
        target.mCode = Utils.castView(view, R.id.code, "field 'mCode'", EditText.class);
        codeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'click'");
        target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        // phone_num has no listener, so only a field reference is stored for it.
        target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'click'");
        target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", TextView.class);
        nextView = view;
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
        SMSVerifyFragment target = this.target;
        // A second unbind throws, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mCode = null;
        target.mGetCode = null;
        target.mPhoneNum = null;
        target.mNext = null;

        // Listeners are cleared in the same order they were attached, so the views no longer hold
        // the fragment.
        codeView.setOnClickListener(null);
        codeView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
