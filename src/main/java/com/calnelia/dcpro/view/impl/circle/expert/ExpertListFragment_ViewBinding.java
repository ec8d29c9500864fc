/*
 * Binds ExpertListFragment's toolbar, title and list views by id from an inflated view, and clears
 * them on unbind. findRequiredViewAsType throws when an id is missing or the view has the wrong
 * type.
 */
package com.calnelia.dcpro.view.impl.circle.expert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class ExpertListFragment_ViewBinding implements Unbinder {
    private ExpertListFragment target;

    @UiThread
    public ExpertListFragment_ViewBinding(ExpertListFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpertListFragment target = this.target;
        // A second unbind fails fast instead of clearing again. target is nulled before the fields
        // so the binder keeps no reference afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mRecyclerView = null;
    }
}
