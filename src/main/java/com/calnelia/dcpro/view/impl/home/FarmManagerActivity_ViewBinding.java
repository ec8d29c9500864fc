/*
 * Connects FarmManagerActivity's annotated view fields and its click handler to views in a layout,
 * and undoes that connection in unbind. The constructor looks up each id under a root view and
 * writes the result straight into the activity's package-visible fields. It also wires the four
 * clickable rows to onViewClicked and keeps those rows in its own fields, because unbind must
 * later remove their listeners. After unbind the target is cleared, so a second call throws.
 */
package com.calnelia.dcpro.view.impl.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.widget.loading.Loading;

public class FarmManagerActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared at the start of unbind; null means the bindings are gone.
     */
    private FarmManagerActivity target;

    /**
     * Kept only so unbind can detach the listener set on each clickable row.
     */
    private View plotView;
    private View plantPlanView;
    private View personManagerView;
    private View cropManagerView;

    @UiThread
    public FarmManagerActivity_ViewBinding(FarmManagerActivity target) {
        // Without an explicit root, the whole window's decor view is searched, so the activity's
        // content must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FarmManagerActivity_ViewBinding(final FarmManagerActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has a
        // different type, so a layout missing any of these ids stops binding at that point.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvFarmerName = Utils.findRequiredViewAsType(source, R.id.tv_farmer_name, "field 'mTvFarmerName'", TextView.class);
        target.mTvFarmName = Utils.findRequiredViewAsType(source, R.id.tv_farm_name, "field 'mTvFarmName'", TextView.class);
        target.mTvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'mTvPersonNum'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvFarmType = Utils.findRequiredViewAsType(source, R.id.tv_farm_type, "field 'mTvFarmType'", TextView.class);
        target.mTvPlotNum = Utils.findRequiredViewAsType(source, R.id.tv_plot_num, "field 'mTvPlotNum'", TextView.class);
        View view;
        // Clickable rows are first found as plain views, so the same reference can be cast for the
        // field, kept for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.ll_plot, "field 'mLlPlot' and method 'onViewClicked'");
        target.mLlPlot = Utils.castView(view, R.id.ll_plot, "field 'mLlPlot'", LinearLayout.class);
        plotView = view;
        // The debouncing listener ignores a click that arrives while another is still pending, so
        // a quick double tap opens one screen. The view itself is passed on so onViewClicked can
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvPlantPlan = Utils.findRequiredViewAsType(source, R.id.tv_plant_plan, "field 'mTvPlantPlan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_plant_plan, "field 'mLlPlantPlan' and method 'onViewClicked'");
        target.mLlPlantPlan = Utils.castView(view, R.id.ll_plant_plan, "field 'mLlPlantPlan'", LinearLayout.class);
        plantPlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvPersonManager = Utils.findRequiredViewAsType(source, R.id.tv_person_manager, "field 'mTvPersonManager'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_person_manager, "field 'mLlPersonManager' and method 'onViewClicked'");
        target.mLlPersonManager = Utils.castView(view, R.id.ll_person_manager, "field 'mLlPersonManager'", LinearLayout.class);
        personManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvCropManager = Utils.findRequiredViewAsType(source, R.id.tv_crop_manager, "field 'mTvCropManager'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_crop_manager, "field 'mLlCropManager' and method 'onViewClicked'");
        target.mLlCropManager = Utils.castView(view, R.id.ll_crop_manager, "field 'mLlCropManager'", LinearLayout.class);
        cropManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The loading view and content container are bound last; the activity toggles visibility
        // between the two.
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoading'", Loading.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and the field cleared before any other work, so the bindings count
        // as cleared even if a later step throws.
        FarmManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.mIvAvatar = null;
        target.mTvFarmerName = null;
        target.mTvFarmName = null;
        target.mTvPersonNum = null;
        target.mTvAddress = null;
        target.mTvFarmType = null;
        target.mTvPlotNum = null;
        target.mLlPlot = null;
        target.mTvPlantPlan = null;
        target.mLlPlantPlan = null;
        target.mTvPersonManager = null;
        target.mLlPersonManager = null;
        target.mTvCropManager = null;
        target.mLlCropManager = null;
        target.mLoading = null;
        target.mContainer = null;

        // Removing the listeners breaks the link from each row back to the activity, and the
        // stored views are then dropped. These references are used without a null check, so unbind
        // assumes the constructor completed.
        plotView.setOnClickListener(null);
        plotView = null;
        plantPlanView.setOnClickListener(null);
        plantPlanView = null;
        personManagerView.setOnClickListener(null);
        personManagerView = null;
        cropManagerView.setOnClickListener(null);
        cropManagerView = null;
    }
}
