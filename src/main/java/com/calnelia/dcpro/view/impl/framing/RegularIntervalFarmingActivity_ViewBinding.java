/*
 * Connects RegularIntervalFarmingActivity's fields to the views in its layout. It finds four views
 * by id, stores them in the activity's package-private fields and routes taps on ll_add to
 * onViewClicked through a debouncing listener. unbind clears those fields and removes the
 * listener.
 */
package com.calnelia.dcpro.view.impl.framing;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class RegularIntervalFarmingActivity_ViewBinding implements Unbinder {
    private RegularIntervalFarmingActivity target;

    private View llAddView;

    @UiThread
    public RegularIntervalFarmingActivity_ViewBinding(RegularIntervalFarmingActivity target) {
        // The window's decor view is used as the search root, so any id in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegularIntervalFarmingActivity_ViewBinding(final RegularIntervalFarmingActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
        // A required lookup fails, with this description in the error, when the layout lacks the
        // id.
        view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
        target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
        // The raw view is kept so that unbind can still remove the click listener after the
        // activity's field has been nulled.
        llAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegularIntervalFarmingActivity target = this.target;
        // A second unbind is rejected, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.llAdd = null;
        target.recyclerView = null;

        llAddView.setOnClickListener(null);
        llAddView = null;
    }
}
