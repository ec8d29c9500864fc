/*
 * Binds the eight view fields of BankCartMySelfFragment from a root view and clears them again.
 * The constructor looks up each id under source and casts it to the field's type through
 * ButterKnife's Utils, which throws if a required view is missing or of the wrong class. unbind
 * must follow a successful construction and may run only once. It drops the target reference
 * before nulling every field, so the fragment stops holding its views.
 */
package com.calnelia.dcpro.view.impl.me.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class BankCartMySelfFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; set to null by unbind, which marks them as cleared.
     */
    private BankCartMySelfFragment target;

    @UiThread
    public BankCartMySelfFragment_ViewBinding(BankCartMySelfFragment target, View source) {
        this.target = target;

        // Each lookup is required: a layout lacking one of these ids fails here, before the
        // fragment touches any field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mAddBankCart = Utils.findRequiredViewAsType(source, R.id.add_bank, "field 'mAddBankCart'", LinearLayout.class);
        target.mBankIcon = Utils.findRequiredViewAsType(source, R.id.bang_icon, "field 'mBankIcon'", ImageView.class);
        target.mCartName = Utils.findRequiredViewAsType(source, R.id.bank, "field 'mCartName'", TextView.class);
        target.mBankAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mBankAddress'", TextView.class);
        target.mBankContainer = Utils.findRequiredViewAsType(source, R.id.bank_container, "field 'mBankContainer'", LinearLayout.class);
        target.mUpdateBank = Utils.findRequiredViewAsType(source, R.id.update, "field 'mUpdateBank'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankCartMySelfFragment target = this.target;
        // A second unbind call throws instead of silently nulling fields of an already-cleared
        // fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mAddBankCart = null;
        target.mBankIcon = null;
        target.mCartName = null;
        target.mBankAddress = null;
        target.mBankContainer = null;
        target.mUpdateBank = null;
    }
}
