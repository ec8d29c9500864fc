/*
 * Connects ThingFragment2's fields to the views under the fragment's root view, which is passed in
 * as source. It finds each view by id and stores it in the fragment's package-private field. The
 * farm_land, activity and farmer_activity views each get a debouncing click listener that passes
 * the clicked view to onViewClicked, which then chooses a tab by that view's id. unbind nulls
 * every bound field and removes the three listeners. A second call to unbind throws, because the
 * target is cleared on the first call.
 */
package com.calnelia.dcpro.view.impl.framing;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.widget.loading.Loading;

public class ThingFragment2_ViewBinding implements Unbinder {
    private ThingFragment2 target;

    private View farmLandView;
    private View activityView;
    private View farmerActivityView;

    /**
     * There is only one constructor, and the caller must supply the root view to search, unlike
     * the activity binding's decor-view form.
     */
    @UiThread
    public ThingFragment2_ViewBinding(ThingFragment2 target, View source) {
        this.target = target;

        View view;
        target.thingPerson = Utils.findRequiredViewAsType(source, R.id.thing_person, "field 'thingPerson'", ImageView.class);
        target.dateAndWeek = Utils.findRequiredViewAsType(source, R.id.date_and_week, "field 'dateAndWeek'", TextView.class);
        target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
        target.tvCityRain = Utils.findRequiredViewAsType(source, R.id.city_and_rain, "field 'tvCityRain'", TextView.class);
        target.weatherTop = Utils.findRequiredViewAsType(source, R.id.weather_top, "field 'weatherTop'", RelativeLayout.class);
        target.weatherIcon = Utils.findRequiredViewAsType(source, R.id.weather_icon, "field 'weatherIcon'", ImageView.class);
        target.lunarCalendar = Utils.findRequiredViewAsType(source, R.id.lunar_calendar, "field 'lunarCalendar'", TextView.class);
        target.wind = Utils.findRequiredViewAsType(source, R.id.wind, "field 'wind'", TextView.class);
        // The description names both the field and the click method, so a failed lookup says which
        // of the two needed this view.
        view = Utils.findRequiredView(source, R.id.farm_land, "field 'farmLand' and method 'onViewClicked'");
        target.farmLand = Utils.castView(view, R.id.farm_land, "field 'farmLand'", RelativeLayout.class);
        // Each tab view is kept in its own field, because unbind must remove the listeners after
        // the fragment's fields have been nulled.
        farmLandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view itself is passed on, so that one handler can serve all three
                // tabs by switching on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity, "field 'activity' and method 'onViewClicked'");
        target.activity = Utils.castView(view, R.id.activity, "field 'activity'", RelativeLayout.class);
        activityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.farmer_activity, "field 'farmerActivity' and method 'onViewClicked'");
        target.farmerActivity = Utils.castView(view, R.id.farmer_activity, "field 'farmerActivity'", RelativeLayout.class);
        farmerActivityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // setupLoading and the request callbacks use mRecyclerView, loading and llContent
        // directly, so these lookups must succeed before initView runs.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.thing_recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading'", Loading.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThingFragment2 target = this.target;
        // Calling unbind twice is an error, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thingPerson = null;
        target.dateAndWeek = null;
        target.tvTemp = null;
        target.tvCityRain = null;
        target.weatherTop = null;
        target.weatherIcon = null;
        target.lunarCalendar = null;
        target.wind = null;
        target.farmLand = null;
        target.activity = null;
        target.farmerActivity = null;
        target.mRecyclerView = null;
        target.loading = null;
        target.llContent = null;

        // Removing the listeners stops taps on views that are still alive from calling into a
        // fragment whose fields are now null.
        farmLandView.setOnClickListener(null);
        farmLandView = null;
        activityView.setOnClickListener(null);
        activityView = null;
        farmerActivityView.setOnClickListener(null);
        farmerActivityView = null;
    }
}
