/*
 * Binds ExpertMapActivity's title, toolbar and MapView by id, from the activity's window decor
 * view or a given root, and clears them on unbind. Each lookup throws when a required view is
 * missing or has the wrong type.
 */
package com.calnelia.dcpro.view.impl.circle.expert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.calnelia.dcpro.R;

public class ExpertMapActivity_ViewBinding implements Unbinder {
    private ExpertMapActivity target;

    @UiThread
    public ExpertMapActivity_ViewBinding(ExpertMapActivity target) {
        // Uses the whole window's decor view as the search root, so views anywhere in the activity
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpertMapActivity_ViewBinding(ExpertMapActivity target, View source) {
        this.target = target;

        target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolBarTitle'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolBar'", Toolbar.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpertMapActivity target = this.target;
        // A second unbind fails fast. target is cleared before the fields so the binder keeps no
        // reference afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBarTitle = null;
        target.mToolBar = null;
        target.mMapView = null;
    }
}
