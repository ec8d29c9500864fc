/*
 * Wires BankCartFragment's fields to views in the given root and sends taps on four views, next
 * and the province, city and bank pickers, to the fragment's click(View). Each of those four views
 * is also kept in its own field so unbind() can detach its listener. unbind() runs once: it clears
 * the target reference, nulls every bound field, removes the listeners, and throws if called
 * again.
 */
package com.calnelia.dcpro.view.impl.me.bank;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class BankCartFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind(), which is how a second unbind is rejected.
     */
    private BankCartFragment target;

    /**
     * Views carrying click listeners, retained only so unbind() can detach them; the fragment's
     * own fields for these views are cleared independently.
     */
    private View viewNext;
    private View viewProvincePop;
    private View viewCityPop;
    private View viewBankPop;

    /**
     * Each lookup throws rather than leaving a field null, so the layout must contain every id
     * used here with a matching view type.
     */
    @UiThread
    public BankCartFragment_ViewBinding(final BankCartFragment target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mOneCircle = Utils.findRequiredViewAsType(source, R.id.one, "field 'mOneCircle'", ImageView.class);
        target.mTwoCircle = Utils.findRequiredViewAsType(source, R.id.two, "field 'mTwoCircle'", ImageView.class);
        target.mThreeCircle = Utils.findRequiredViewAsType(source, R.id.three, "field 'mThreeCircle'", ImageView.class);
        target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", EditText.class);
        target.mCart = Utils.findRequiredViewAsType(source, R.id.cart, "field 'mCart'", EditText.class);
        target.mGetCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'mGetCode'", TextView.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", TextView.class);
        // Found as a plain View, then cast into mNext, because the same object also gets the
        // listener and is saved in viewNext.
        view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'click'");
        target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", TextView.class);
        viewNext = view;
        // All four listeners pass the tapped view to the same click(View), which switches on its
        // id; debouncing ignores a tap that follows an accepted one before the main thread moves
        // on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mBankCart = Utils.findRequiredViewAsType(source, R.id.cart_num, "field 'mBankCart'", TextView.class);
        target.mBank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'mBank'", TextView.class);
        target.mProvince = Utils.findRequiredViewAsType(source, R.id.province, "field 'mProvince'", TextView.class);
        target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.province_pop, "field 'mProvincePop' and method 'click'");
        target.mProvincePop = Utils.castView(view, R.id.province_pop, "field 'mProvincePop'", ImageView.class);
        viewProvincePop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.city_pop, "field 'mCityPop' and method 'click'");
        target.mCityPop = Utils.castView(view, R.id.city_pop, "field 'mCityPop'", ImageView.class);
        viewCityPop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bank_pop, "field 'mBankPop' and method 'click'");
        target.mBankPop = Utils.castView(view, R.id.bank_pop, "field 'mBankPop'", ImageView.class);
        viewBankPop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mSuccess = Utils.findRequiredViewAsType(source, R.id.success, "field 'mSuccess'", FrameLayout.class);
        target.mIdentity = Utils.findRequiredViewAsType(source, R.id.identity, "field 'mIdentity'", LinearLayout.class);
        target.mBind = Utils.findRequiredViewAsType(source, R.id.bind, "field 'mBind'", LinearLayout.class);
    }

    /**
     * The target is copied to a local and cleared before anything else, so a repeated call fails
     * at the null check instead of nulling fields twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        BankCartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mOneCircle = null;
        target.mTwoCircle = null;
        target.mThreeCircle = null;
        target.mPhoneNum = null;
        target.mCart = null;
        target.mGetCode = null;
        target.mCode = null;
        target.mNext = null;
        target.mName = null;
        target.mBankCart = null;
        target.mBank = null;
        target.mProvince = null;
        target.mCity = null;
        target.mAddress = null;
        target.mProvincePop = null;
        target.mCityPop = null;
        target.mBankPop = null;
        target.mSuccess = null;
        target.mIdentity = null;
        target.mBind = null;

        // Detaching each listener releases the anonymous listeners' hold on the fragment; the
        // saved views are then dropped as well.
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewProvincePop.setOnClickListener(null);
        viewProvincePop = null;
        viewCityPop.setOnClickListener(null);
        viewCityPop = null;
        viewBankPop.setOnClickListener(null);
        viewBankPop = null;
    }
}
