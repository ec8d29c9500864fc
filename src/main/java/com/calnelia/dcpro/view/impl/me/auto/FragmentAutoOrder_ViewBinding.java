/*
 * Binds the auto-order fragment's views to its fields and sends taps on the switch button to the
 * fragment's click() method. The constructor looks up each view in the given root, casts it to the
 * field's type and stores it on the target. The switch button is also kept in viewSwitch so its
 * listener can be removed later. unbind() undoes this once: it nulls every bound field and the
 * saved listener, and a second call throws.
 */
package com.calnelia.dcpro.view.impl.me.auto;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.widget.number.figure.TimelyView;

public class FragmentAutoOrder_ViewBinding implements Unbinder {
    /**
     * Holds the fragment being bound; unbind() sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private FragmentAutoOrder target;

    /**
     * Kept only so unbind() can clear the switch button's click listener; the target's mSwitch
     * field is nulled separately.
     */
    private View viewSwitch;

    /**
     * Must run on the UI thread with source being the inflated root that contains every id used
     * below; a missing view or one of the wrong type makes ButterKnife's Utils throw instead of
     * leaving a field null.
     */
    @UiThread
    public FragmentAutoOrder_ViewBinding(final FragmentAutoOrder target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTimeOne = Utils.findRequiredViewAsType(source, R.id.time_one, "field 'mTimeOne'", TimelyView.class);
        target.mTimeTwo = Utils.findRequiredViewAsType(source, R.id.time_two, "field 'mTimeTwo'", TimelyView.class);
        target.mTimeThree = Utils.findRequiredViewAsType(source, R.id.time_three, "field 'mTimeThree'", TimelyView.class);
        target.mTimeFour = Utils.findRequiredViewAsType(source, R.id.time_four, "field 'mTimeFour'", TimelyView.class);
        target.mTimeFive = Utils.findRequiredViewAsType(source, R.id.time_five, "field 'mTimeFive'", TimelyView.class);
        target.mTimeSix = Utils.findRequiredViewAsType(source, R.id.time_six, "field 'mTimeSix'", TimelyView.class);
        target.mHourContainer = Utils.findRequiredViewAsType(source, R.id.hour_container, "field 'mHourContainer'", LinearLayout.class);
        target.mMinuteContainer = Utils.findRequiredViewAsType(source, R.id.minute_container, "field 'mMinuteContainer'", LinearLayout.class);
        target.mSecondContainer = Utils.findRequiredViewAsType(source, R.id.second_container, "field 'mSecondContainer'", LinearLayout.class);
        target.mHour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'mHour'", TextView.class);
        target.mMinute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'mMinute'", TextView.class);
        target.mSecond = Utils.findRequiredViewAsType(source, R.id.second, "field 'mSecond'", TextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
        // The switch is found as a plain View first because the same object is cast into mSwitch,
        // saved in viewSwitch and given the listener.
        view = Utils.findRequiredView(source, R.id.btn_switch, "field 'mSwitch' and method 'click'");
        target.mSwitch = Utils.castView(view, R.id.btn_switch, "field 'mSwitch'", Button.class);
        viewSwitch = view;
        // DebouncingOnClickListener ignores taps that arrive right after an accepted one until the
        // main thread moves on, so a quick double tap calls click() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click();
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.autoing, "field 'mScrollView'", ScrollView.class);
        target.mOrderCount = Utils.findRequiredViewAsType(source, R.id.small_order_count, "field 'mOrderCount'", TextView.class);
        target.mStayCount = Utils.findRequiredViewAsType(source, R.id.small_stay_count, "field 'mStayCount'", TextView.class);
    }

    /**
     * May be called only once: the target is captured and cleared first, so a second call sees
     * null and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        FragmentAutoOrder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mRecyclerView = null;
        target.mTimeOne = null;
        target.mTimeTwo = null;
        target.mTimeThree = null;
        target.mTimeFour = null;
        target.mTimeFive = null;
        target.mTimeSix = null;
        target.mHourContainer = null;
        target.mMinuteContainer = null;
        target.mSecondContainer = null;
        target.mHour = null;
        target.mMinute = null;
        target.mSecond = null;
        target.mStatus = null;
        target.mSwitch = null;
        target.mScrollView = null;
        target.mOrderCount = null;
        target.mStayCount = null;

        // Removing the listener drops the anonymous class's captured reference to target, so the
        // button can no longer call into the fragment after unbinding.
        viewSwitch.setOnClickListener(null);
        viewSwitch = null;
    }
}
