/*
 * Connects FragmentProjectDetail to its inflated layout. The constructor looks up each view by id,
 * assigns it to the matching field, and routes clicks on the light, grey and look_contract views
 * to target.click. Those three views are kept in fields so unbind can remove their listeners, and
 * unbind also nulls every field the constructor set. The constructor needs the inflated view tree,
 * and unbind may run only once per binding.
 */
package com.calnelia.dcpro.view.impl.me.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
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

public class FragmentProjectDetail_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind clears it, and that null is how a second unbind is
     * detected.
     */
    private FragmentProjectDetail target;
    private View lightView;
    private View greyView;
    private View lookContractView;

    @UiThread
    public FragmentProjectDetail_ViewBinding(final FragmentProjectDetail target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", LinearLayout.class);
        // One local is reused for each view that needs both a field and a click listener.
        View view;
        view = Utils.findRequiredView(source, R.id.light, "field 'mLight' and method 'click'");
        target.mLight = Utils.castView(view, R.id.light, "field 'mLight'", TextView.class);
        lightView = view;
        // DebouncingOnClickListener ignores further clicks until its reset is posted to the main
        // thread, so a quick double tap calls click once. The enabled check is shared across all
        // its instances.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.grey, "field 'mGrey' and method 'click'");
        target.mGrey = Utils.castView(view, R.id.grey, "field 'mGrey'", TextView.class);
        greyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadingView'", Loading.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.good_image, "field 'mImage'", ImageView.class);
        target.mGoodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'mGoodName'", TextView.class);
        target.mGoodReturn = Utils.findRequiredViewAsType(source, R.id.good_return, "field 'mGoodReturn'", TextView.class);
        target.mMoneyReturn = Utils.findRequiredViewAsType(source, R.id.money_return, "field 'mMoneyReturn'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
        target.mMonth = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonth'", TextView.class);
        target.mTrade = Utils.findRequiredViewAsType(source, R.id.trade, "field 'mTrade'", TextView.class);
        target.mSurPrice = Utils.findRequiredViewAsType(source, R.id.project_sur_price, "field 'mSurPrice'", TextView.class);
        target.mApplyCount = Utils.findRequiredViewAsType(source, R.id.apply_count, "field 'mApplyCount'", TextView.class);
        target.mApplyPrice = Utils.findRequiredViewAsType(source, R.id.apply_price, "field 'mApplyPrice'", TextView.class);
        target.mApplyTime = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'mApplyTime'", TextView.class);
        target.mApplyStatus = Utils.findRequiredViewAsType(source, R.id.apply_status, "field 'mApplyStatus'", TextView.class);
        target.mContractPrice = Utils.findRequiredViewAsType(source, R.id.contract_price, "field 'mContractPrice'", TextView.class);
        target.mReturnWay = Utils.findRequiredViewAsType(source, R.id.return_way, "field 'mReturnWay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.look_contract, "field 'mLookContract' and method 'click'");
        target.mLookContract = Utils.castView(view, R.id.look_contract, "field 'mLookContract'", TextView.class);
        lookContractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'mBottomContainer'", RelativeLayout.class);
        target.mContractPriceContainer = Utils.findRequiredViewAsType(source, R.id.contract_price_container, "field 'mContractPriceContainer'", LinearLayout.class);
        // Bound as a plain View because the fragment field is declared as View, so no cast is
        // needed.
        target.mContractPriceLine = Utils.findRequiredView(source, R.id.contract_price_line, "field 'mContractPriceLine'");
        target.mContractWayContainer = Utils.findRequiredViewAsType(source, R.id.contract_way_container, "field 'mContractWayContainer'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FragmentProjectDetail target = this.target;
        // A second call finds target already null and throws, so each binding is released once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment outlive its view without keeping the view tree
        // reachable.
        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mContentContainer = null;
        target.mLight = null;
        target.mGrey = null;
        target.mLoadingView = null;
        target.mImage = null;
        target.mGoodName = null;
        target.mGoodReturn = null;
        target.mMoneyReturn = null;
        target.mPrice = null;
        target.mMonth = null;
        target.mTrade = null;
        target.mSurPrice = null;
        target.mApplyCount = null;
        target.mApplyPrice = null;
        target.mApplyTime = null;
        target.mApplyStatus = null;
        target.mContractPrice = null;
        target.mReturnWay = null;
        target.mLookContract = null;
        target.mBottomContainer = null;
        target.mContractPriceContainer = null;
        target.mContractPriceLine = null;
        target.mContractWayContainer = null;

        // The listeners capture target, so they are detached before the view references are
        // dropped.
        lightView.setOnClickListener(null);
        lightView = null;
        greyView.setOnClickListener(null);
        greyView = null;
        lookContractView.setOnClickListener(null);
        lookContractView = null;
    }
}
