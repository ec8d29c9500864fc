/*
 * Connects FragmentAfterSale to its inflated layout and disconnects it again. The constructor
 * looks up each view by id and stores it in the fragment's fields. The status and time rows also
 * get click handlers that call target.click. unbind nulls those fields and removes both listeners.
 * It may run only once per binding.
 */
package com.calnelia.dcpro.view.impl.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentAfterSale_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null here marks the binding as released.
     */
    private FragmentAfterSale target;

    /**
     * Kept so unbind can still reach these views after it has nulled mChargeStatus and
     * mChargeTime.
     */
    private View viewStatus;
    private View viewTime;

    @UiThread
    public FragmentAfterSale_ViewBinding(final FragmentAfterSale target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // Looked up once as a View, then cast to RelativeLayout for the field, so the field and
        // the listener share one instance.
        view = Utils.findRequiredView(source, R.id.status, "field 'mChargeStatus' and method 'click'");
        target.mChargeStatus = Utils.castView(view, R.id.status, "field 'mChargeStatus'", RelativeLayout.class);
        viewStatus = view;
        // DebouncingOnClickListener drops taps that follow an accepted one too quickly, so a fast
        // double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.time, "field 'mChargeTime' and method 'click'");
        target.mChargeTime = Utils.castView(view, R.id.time, "field 'mChargeTime'", RelativeLayout.class);
        viewTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        // Bound as a plain View, so any view type with id pop is accepted.
        target.mPop = Utils.findRequiredView(source, R.id.pop, "field 'mPop'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentAfterSale target = this.target;
        // Repeat calls throw IllegalStateException instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mChargeStatus = null;
        target.mChargeTime = null;
        target.mTvStatus = null;
        target.mTvTime = null;
        target.mPop = null;

        // Removes the listeners holding target so the views stop referencing the fragment.
        viewStatus.setOnClickListener(null);
        viewStatus = null;
        viewTime.setOnClickListener(null);
        viewTime = null;
    }
}
