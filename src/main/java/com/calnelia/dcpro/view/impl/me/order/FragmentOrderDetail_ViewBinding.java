/*
 * Connects FragmentOrderDetail's annotated fields to the views found by id under the given root,
 * and sends clicks on light, grey, look_logistics and good_container to the fragment's click
 * method. The constructor looks up every required view and casts it to its declared type. It keeps
 * the four clickable views in its own fields so that unbind can still detach their listeners after
 * the fragment's fields are cleared. unbind nulls every field on the fragment and may be called
 * only once.
 */
package com.calnelia.dcpro.view.impl.me.order;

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

public class FragmentOrderDetail_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, which makes a second call throw.
     */
    private FragmentOrderDetail target;

    /**
     * The clickable views are kept here because unbind clears the fragment's own references before
     * it removes the listeners.
     */
    private View viewGrey;
    private View viewGoodContainer;
    private View viewLight;
    private View viewLookLogistics;

    @UiThread
    public FragmentOrderDetail_ViewBinding(final FragmentOrderDetail target, View source) {
        this.target = target;

        // Reused as a temporary for each view that needs both a field and a click listener.
        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
        target.mToolbarMenu = Utils.findRequiredViewAsType(source, R.id.image, "field 'mToolbarMenu'", ImageView.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
        target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", LinearLayout.class);
        // The lookup and the cast are split so the same View can be cast into the field and also
        // given a listener; the description names both the field and the method for the error
        // message.
        view = Utils.findRequiredView(source, R.id.light, "field 'mLight' and method 'click'");
        target.mLight = Utils.castView(view, R.id.light, "field 'mLight'", TextView.class);
        viewLight = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous click's
        // re-enable has been posted back to the main thread, so a double tap cannot open a screen
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.grey, "field 'mGrey' and method 'click'");
        target.mGrey = Utils.castView(view, R.id.grey, "field 'mGrey'", TextView.class);
        viewGrey = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadingView'", Loading.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.good_image, "field 'mImage'", ImageView.class);
        target.mGoodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'mGoodName'", TextView.class);
        target.mSpec = Utils.findRequiredViewAsType(source, R.id.spec, "field 'mSpec'", TextView.class);
        target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
        target.mPeopleName = Utils.findRequiredViewAsType(source, R.id.people_name, "field 'mPeopleName'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
        target.mExpressName = Utils.findRequiredViewAsType(source, R.id.express_name, "field 'mExpressName'", TextView.class);
        target.mExpressStatus = Utils.findRequiredViewAsType(source, R.id.express_status, "field 'mExpressStatus'", TextView.class);
        target.mExpressCode = Utils.findRequiredViewAsType(source, R.id.express_code, "field 'mExpressCode'", TextView.class);
        target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'mOrderNo'", TextView.class);
        target.mBuyTime = Utils.findRequiredViewAsType(source, R.id.buy_time, "field 'mBuyTime'", TextView.class);
        target.mReceiveTime = Utils.findRequiredViewAsType(source, R.id.receive_time, "field 'mReceiveTime'", TextView.class);
        target.mOrderMoney = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'mOrderMoney'", TextView.class);
        target.mRealMoney = Utils.findRequiredViewAsType(source, R.id.real_money, "field 'mRealMoney'", TextView.class);
        // look_logistics gets the same debounced forwarding to click as light and grey.
        view = Utils.findRequiredView(source, R.id.look_logistics, "field 'mLookLogistics' and method 'click'");
        target.mLookLogistics = Utils.castView(view, R.id.look_logistics, "field 'mLookLogistics'", TextView.class);
        viewLookLogistics = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // good_container is cast as a LinearLayout, matching the field type in the fragment.
        view = Utils.findRequiredView(source, R.id.good_container, "field 'mGoodContainer' and method 'click'");
        target.mGoodContainer = Utils.castView(view, R.id.good_container, "field 'mGoodContainer'", LinearLayout.class);
        viewGoodContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mRealMoneyContainer = Utils.findRequiredViewAsType(source, R.id.real_money_container, "field 'mRealMoneyContainer'", LinearLayout.class);
        target.mReceiveTimeContainer = Utils.findRequiredViewAsType(source, R.id.receive_time_container, "field 'mReceiveTimeContainer'", LinearLayout.class);
    }

    /**
     * Callers that extend this must call through because of CallSuper.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and clearing the field first means a repeated call fails fast instead
        // of touching released views.
        FragmentOrderDetail target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mToolbarMenu = null;
        target.mToolbarTitle = null;
        target.mStatus = null;
        target.mContentContainer = null;
        target.mLight = null;
        target.mGrey = null;
        target.mLoadingView = null;
        target.mImage = null;
        target.mGoodName = null;
        target.mSpec = null;
        target.mCount = null;
        target.mPeopleName = null;
        target.mPhone = null;
        target.mAddress = null;
        target.mExpressName = null;
        target.mExpressStatus = null;
        target.mExpressCode = null;
        target.mOrderNo = null;
        target.mBuyTime = null;
        target.mReceiveTime = null;
        target.mOrderMoney = null;
        target.mRealMoney = null;
        target.mLookLogistics = null;
        target.mGoodContainer = null;
        target.mRealMoneyContainer = null;
        target.mReceiveTimeContainer = null;

        // The anonymous listeners capture the fragment, so removing them stops the views from
        // keeping the fragment reachable.
        viewLight.setOnClickListener(null);
        viewLight = null;
        viewGrey.setOnClickListener(null);
        viewGrey = null;
        viewLookLogistics.setOnClickListener(null);
        viewLookLogistics = null;
        viewGoodContainer.setOnClickListener(null);
        viewGoodContainer = null;
    }
}
