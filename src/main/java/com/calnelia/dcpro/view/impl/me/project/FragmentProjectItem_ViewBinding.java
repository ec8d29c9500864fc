/*
 * Connects FragmentProjectItem to its inflated layout by looking up the refresh layout and the
 * RecyclerView by id, throwing if either is missing or of the wrong type; unbind clears both
 * fields.
 */
package com.calnelia.dcpro.view.impl.me.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentProjectItem_ViewBinding implements Unbinder {
    private FragmentProjectItem target;

    @UiThread
    public FragmentProjectItem_ViewBinding(FragmentProjectItem target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FragmentProjectItem target = this.target;
        // A second unbind finds target already null and throws, so each binding is released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
