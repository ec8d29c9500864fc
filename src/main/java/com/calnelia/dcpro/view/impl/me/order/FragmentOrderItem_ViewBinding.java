/*
 * Looks up FragmentOrderItem's refresh layout and recycler view by id when constructed and clears
 * both fields on unbind. The first unbind clears the target, so a second call throws
 * IllegalStateException.
 */
package com.calnelia.dcpro.view.impl.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentOrderItem_ViewBinding implements Unbinder {
    private FragmentOrderItem target;

    @UiThread
    public FragmentOrderItem_ViewBinding(FragmentOrderItem target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentOrderItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;

    }
}
