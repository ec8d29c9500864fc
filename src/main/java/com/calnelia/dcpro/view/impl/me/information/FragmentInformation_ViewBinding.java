/*
 * Binds the personal-information fragment's views to its fields and routes ten clickable rows to
 * one handler. The constructor finds every view under the given root and stores the toolbar and
 * text views into the target's fields. It attaches a debouncing click listener to each clickable
 * view, and each listener forwards to target.click. unbind reverses this by nulling the fields and
 * detaching every listener. It may run once only, after the constructor.
 */
package com.calnelia.dcpro.view.impl.me.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

import dc.framework.photo.PhotoView;

public class FragmentInformation_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. A null value marks the bindings as already cleared.
     */
    private FragmentInformation target;

    /**
     * Each stored click view is kept only so unbind can detach its listener later.
     */
    private View headerView;

    private View phoneView;

    private View personalNameView;

    private View sexView;

    private View cityView;

    private View birthView;

    private View addressView;

    private View iconView;

    private View updateLoginPwdView;

    private View updateDealPwdView;

    @UiThread
    public FragmentInformation_ViewBinding(final FragmentInformation target, View source) {
        this.target = target;

        // Reused for each clickable view in turn, so each listener must be attached right after
        // its own lookup.
        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbarMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mToolbarMenu'", TextView.class);
        target.mSetPhone = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mSetPhone'", TextView.class);
        target.mSetName = Utils.findRequiredViewAsType(source, R.id.set_name, "field 'mSetName'", TextView.class);
        target.mSetSex = Utils.findRequiredViewAsType(source, R.id.set_sex, "field 'mSetSex'", TextView.class);
        target.mSetCity = Utils.findRequiredViewAsType(source, R.id.set_city, "field 'mSetCity'", TextView.class);
        target.mSetBirth = Utils.findRequiredViewAsType(source, R.id.set_birth, "field 'mSetBirth'", TextView.class);
        target.mSetAddress = Utils.findRequiredViewAsType(source, R.id.address_num, "field 'mSetAddress'", TextView.class);
        // The header is both a field and a click source. It is looked up once, then cast to
        // PhotoView so the field and the listener share the same view.
        view = Utils.findRequiredView(source, R.id.header, "field 'mHeaderIcon' and method 'click'");
        target.mHeaderIcon = Utils.castView(view, R.id.header, "field 'mHeaderIcon'", PhotoView.class);
        headerView = view;
        // All ten listeners call the same target.click(v), so the fragment must tell the rows
        // apart by v's id. The debouncing listener drops a rapid second tap that arrives before
        // the first one's reset.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // From here on, the views are bound for clicks only and set no field on the target.
        view = Utils.findRequiredView(source, R.id.phone, "method 'click'");
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_name, "method 'click'");
        personalNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sex, "method 'click'");
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.city, "method 'click'");
        cityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.birth, "method 'click'");
        birthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.address, "method 'click'");
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon, "method 'click'");
        iconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_login_pwd_container, "method 'click'");
        updateLoginPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_deal_pwd_container, "method 'click'");
        updateDealPwdView = view;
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
        // Target is copied to a local and the field is nulled first, so a second unbind throws
        // instead of clearing twice.
        FragmentInformation target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the ten assigned fields are cleared. The click-only rows never had fields.
        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mToolbarMenu = null;
        target.mSetPhone = null;
        target.mSetName = null;
        target.mSetSex = null;
        target.mSetCity = null;
        target.mSetBirth = null;
        target.mSetAddress = null;
        target.mHeaderIcon = null;

        // Detaching each listener drops the anonymous object that captured the target, then the
        // stored reference is cleared.
        headerView.setOnClickListener(null);
        headerView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        personalNameView.setOnClickListener(null);
        personalNameView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        cityView.setOnClickListener(null);
        cityView = null;
        birthView.setOnClickListener(null);
        birthView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        iconView.setOnClickListener(null);
        iconView = null;
        updateLoginPwdView.setOnClickListener(null);
        updateLoginPwdView = null;
        updateDealPwdView.setOnClickListener(null);
        updateDealPwdView = null;
    }
}
