/*
 * Binds the six toolbar and list views of GoodsMarketActivity and clears them in unbind. No click
 * handlers are wired here. The header's banner and category rows are not part of this binding,
 * because the activity looks them up itself in the inflated header.
 */
package com.calnelia.dcpro.view.impl.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class GoodsMarketActivity_ViewBinding implements Unbinder {
    private GoodsMarketActivity target;

    @UiThread
    public GoodsMarketActivity_ViewBinding(GoodsMarketActivity target) {
        // With only the activity given, lookups search the window's decor view, so the content
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsMarketActivity_ViewBinding(GoodsMarketActivity target, View source) {
        this.target = target;

        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", TextView.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsMarketActivity target = this.target;
        // A second unbind throws, since the first one cleared the target. There are no stored
        // listeners, so clearing the fields is all that remains.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mToolbarTitle = null;
        target.mMenu = null;
        target.mImage = null;
        target.mToolbar = null;
        target.mRecyclerView = null;
    }
}
