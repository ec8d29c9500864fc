/*
 * Connects FragmentAfterSaleDetail to its inflated layout and disconnects it again. The
 * constructor looks up each view by id, stores it in the fragment's matching field and attaches
 * click handling to grey and light. Both of those forward to target.click. unbind nulls every
 * field it set and removes both listeners. It works only once per binding, so it must not run
 * twice for the same constructor call.
 */
package com.calnelia.dcpro.view.impl.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class FragmentAfterSaleDetail_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null value to detect a second call.
     */
    private FragmentAfterSaleDetail target;

    /**
     * Kept separately from target.mGrey because unbind nulls the target's fields before it removes
     * the listeners.
     */
    private View viewGrey;
    private View viewLight;

    /**
     * Must run on the UI thread, after the fragment's layout has been inflated into source.
     */
    @UiThread
    public FragmentAfterSaleDetail_ViewBinding(final FragmentAfterSaleDetail target, View source) {
        this.target = target;

        // Reused for the two views that need both a field and a click listener.
        View view;
        // findRequiredViewAsType throws if an id is absent or the view has another type; the
        // quoted text names the field in that error, so a missing id fails here instead of later
        // in showDetail.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
        target.mRealityPrice = Utils.findRequiredViewAsType(source, R.id.reality_price, "field 'mRealityPrice'", TextView.class);
        target.mApplyPrice = Utils.findRequiredViewAsType(source, R.id.apply_price, "field 'mApplyPrice'", TextView.class);
        target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'mOrderNo'", TextView.class);
        target.mGoodStatus = Utils.findRequiredViewAsType(source, R.id.good_status, "field 'mGoodStatus'", ImageView.class);
        target.mGoodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'mGoodName'", TextView.class);
        target.mSpec = Utils.findRequiredViewAsType(source, R.id.spec, "field 'mSpec'", TextView.class);
        target.mGoodPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mGoodPrice'", TextView.class);
        target.mGoodCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mGoodCount'", TextView.class);
        target.mGoodImage = Utils.findRequiredViewAsType(source, R.id.good_image, "field 'mGoodImage'", ImageView.class);
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
        target.mAuto = Utils.findRequiredViewAsType(source, R.id.tab_auto_order, "field 'mAuto'", TextView.class);
        target.mChargeNo = Utils.findRequiredViewAsType(source, R.id.charge_no, "field 'mChargeNo'", TextView.class);
        target.mReason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'mReason'", TextView.class);
        target.mApplyTime = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'mApplyTime'", TextView.class);
        target.mDealTime = Utils.findRequiredViewAsType(source, R.id.deal_time, "field 'mDealTime'", TextView.class);
        target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", TextView.class);
        target.mRealityContainer = Utils.findRequiredViewAsType(source, R.id.reality_container, "field 'mRealityContainer'", LinearLayout.class);
        // Looked up as a plain View first so the same instance can be cast into mGrey, kept in
        // viewGrey and given the listener.
        view = Utils.findRequiredView(source, R.id.grey, "field 'mGrey' and method 'click'");
        target.mGrey = Utils.castView(view, R.id.grey, "field 'mGrey'", TextView.class);
        viewGrey = view;
        // DebouncingOnClickListener drops extra taps that come right after an accepted one, so a
        // fast double tap on grey or light is meant to open FragmentAfterReality only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.light, "field 'mLight' and method 'click'");
        target.mLight = Utils.castView(view, R.id.light, "field 'mLight'", TextView.class);
        viewLight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'mBottomContainer'", RelativeLayout.class);
        target.mGoodContainer = Utils.findRequiredViewAsType(source, R.id.good_container, "field 'mGoodContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentAfterSaleDetail target = this.target;
        // A second call finds target already null and throws instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call is seen as a repeat even if a step below throws.
        this.target = null;

        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mTime = null;
        target.mStatus = null;
        target.mRealityPrice = null;
        target.mApplyPrice = null;
        target.mOrderNo = null;
        target.mGoodStatus = null;
        target.mGoodName = null;
        target.mSpec = null;
        target.mGoodPrice = null;
        target.mGoodCount = null;
        target.mGoodImage = null;
        target.mMoney = null;
        target.mAuto = null;
        target.mChargeNo = null;
        target.mReason = null;
        target.mApplyTime = null;
        target.mDealTime = null;
        target.mRemark = null;
        target.mRealityContainer = null;
        target.mGrey = null;
        target.mLight = null;
        target.mBottomContainer = null;
        target.mGoodContainer = null;

        // Removing the listeners drops the anonymous classes that hold target, so the views no
        // longer reach the fragment.
        viewGrey.setOnClickListener(null);
        viewGrey = null;
        viewLight.setOnClickListener(null);
        viewLight = null;
    }
}
