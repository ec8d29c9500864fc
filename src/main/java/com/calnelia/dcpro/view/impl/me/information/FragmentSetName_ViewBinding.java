/*
 * Binds FragmentSetName's toolbar, title, menu item, name editor and clear button by id when
 * constructed, and nulls them on unbind. No listeners are attached here, because the fragment
 * wires its own clicks. Every id must exist under the root with the matching view class, or
 * binding throws.
 */
package com.calnelia.dcpro.view.impl.me.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class FragmentSetName_ViewBinding implements Unbinder {
    /**
     * Null after unbind. That null is what makes a second unbind throw.
     */
    private FragmentSetName target;

    @UiThread
    public FragmentSetName_ViewBinding(FragmentSetName target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbarMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mToolbarMenu'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mName'", TextView.class);
        target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target and nulls it before clearing the fields, so repeated unbind calls fail
        // fast.
        FragmentSetName target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mToolbarMenu = null;
        target.mName = null;
        target.mClose = null;
    }
}
