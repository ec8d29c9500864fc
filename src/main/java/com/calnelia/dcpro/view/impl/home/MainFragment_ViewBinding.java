/*
 * Connects MainFragment's annotated fields and its click method to the views of an inflated
 * layout, and later undoes that connection. The constructor looks up each view by id, casts it and
 * assigns it to the fragment. The six card containers also get a debounced listener that forwards
 * taps to target.click. unbind clears every field and detaches those six listeners through the
 * view references kept for that purpose, and it throws if called a second time.
 */
package com.calnelia.dcpro.view.impl.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MainFragment target;

  /**
   * Kept so that unbind can remove each container's click listener after the fragment's fields are
   * cleared.
   */
  private View farmerContainerView;
  private View orderContainerView;
  private View crowdContainerView;
  private View shopContainerView;
  private View shopContainer2View;
  private View farmerManageContainerView;

  /**
   * Runs on the UI thread. Each lookup is required: a missing id or a view of the wrong type
   * throws at bind time, and the description string naming the field (and method) goes into that
   * error.
   */
  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // Views without click handling are found and cast in one call.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolBarImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mToolBarImage'", ImageView.class);
    target.mFramerShowTitle = Utils.findRequiredViewAsType(source, R.id.framer_show_title, "field 'mFramerShowTitle'", TextView.class);
    target.mFramerShowDesc = Utils.findRequiredViewAsType(source, R.id.framer_show_desc, "field 'mFramerShowDesc'", TextView.class);
    target.mOrderTitle = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'mOrderTitle'", TextView.class);
    target.mOrderDesc = Utils.findRequiredViewAsType(source, R.id.order_desc, "field 'mOrderDesc'", TextView.class);
    target.mCrowdTitle = Utils.findRequiredViewAsType(source, R.id.crowd_title, "field 'mCrowdTitle'", TextView.class);
    target.mCrowdDesc = Utils.findRequiredViewAsType(source, R.id.crowd_desc, "field 'mCrowdDesc'", TextView.class);
    target.mShopTitle = Utils.findRequiredViewAsType(source, R.id.shop_title, "field 'mShopTitle'", TextView.class);
    target.mShopDesc = Utils.findRequiredViewAsType(source, R.id.shop_desc, "field 'mShopDesc'", TextView.class);
    target.mShopTitle2 = Utils.findRequiredViewAsType(source, R.id.shop_title2, "field 'mShopTitle2'", TextView.class);
    target.mShopDesc2 = Utils.findRequiredViewAsType(source, R.id.shop_desc2, "field 'mShopDesc2'", TextView.class);
    target.mFramerManageTitle = Utils.findRequiredViewAsType(source, R.id.framer_manage_title, "field 'mFramerManageTitle'", TextView.class);
    target.mFramerManageDesc = Utils.findRequiredViewAsType(source, R.id.framer_manage_desc, "field 'mFramerManageDesc'", TextView.class);
    target.mFramerShowBackground = Utils.findRequiredViewAsType(source, R.id.bg_farmer_show, "field 'mFramerShowBackground'", ImageView.class);
    target.mOrderBackground = Utils.findRequiredViewAsType(source, R.id.bg_order, "field 'mOrderBackground'", ImageView.class);
    target.mCrowdBackground = Utils.findRequiredViewAsType(source, R.id.bg_crowd, "field 'mCrowdBackground'", ImageView.class);
    target.mShopBackground = Utils.findRequiredViewAsType(source, R.id.bg_shop, "field 'mShopBackground'", ImageView.class);
    target.mShopBackground2 = Utils.findRequiredViewAsType(source, R.id.bg_shop2, "field 'mShopBackground2'", ImageView.class);
    target.mFramerManageBackground = Utils.findRequiredViewAsType(source, R.id.bg_framer_manage, "field 'mFramerManageBackground'", ImageView.class);
    target.mCrowdAndShopContainer = Utils.findRequiredViewAsType(source, R.id.crowd_and_shop_container, "field 'mCrowdAndShopContainer'", LinearLayout.class);
    // Clickable views are found first and cast separately, so the same View is both assigned to
    // the field and given the listener.
    view = Utils.findRequiredView(source, R.id.farmer_container, "field 'mFarmerContainer' and method 'click'");
    target.mFarmerContainer = Utils.castView(view, R.id.farmer_container, "field 'mFarmerContainer'", FrameLayout.class);
    farmerContainerView = view;
    // ButterKnife's DebouncingOnClickListener ignores taps that come in quick succession. p0 is
    // the tapped view, and click switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_container, "field 'mOrderContainer' and method 'click'");
    target.mOrderContainer = Utils.castView(view, R.id.order_container, "field 'mOrderContainer'", FrameLayout.class);
    orderContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.crowd_container, "field 'mCrowdContainer' and method 'click'");
    target.mCrowdContainer = Utils.castView(view, R.id.crowd_container, "field 'mCrowdContainer'", FrameLayout.class);
    crowdContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_container, "field 'mShopConteiner' and method 'click'");
    target.mShopConteiner = Utils.castView(view, R.id.shop_container, "field 'mShopConteiner'", FrameLayout.class);
    shopContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_container2, "field 'mShopContainer2' and method 'click'");
    target.mShopContainer2 = Utils.castView(view, R.id.shop_container2, "field 'mShopContainer2'", FrameLayout.class);
    shopContainer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.farmer_manage_container, "field 'mFarmerManageContainer' and method 'click'");
    target.mFarmerManageContainer = Utils.castView(view, R.id.farmer_manage_container, "field 'mFarmerManageContainer'", FrameLayout.class);
    farmerManageContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds these views; any code that reads them
    // after unbind gets null.
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mToolBarImage = null;
    target.mFramerShowTitle = null;
    target.mFramerShowDesc = null;
    target.mOrderTitle = null;
    target.mOrderDesc = null;
    target.mCrowdTitle = null;
    target.mCrowdDesc = null;
    target.mShopTitle = null;
    target.mShopDesc = null;
    target.mShopTitle2 = null;
    target.mShopDesc2 = null;
    target.mFramerManageTitle = null;
    target.mFramerManageDesc = null;
    target.mFramerShowBackground = null;
    target.mOrderBackground = null;
    target.mCrowdBackground = null;
    target.mShopBackground = null;
    target.mShopBackground2 = null;
    target.mFramerManageBackground = null;
    target.mCrowdAndShopContainer = null;
    target.mFarmerContainer = null;
    target.mOrderContainer = null;
    target.mCrowdContainer = null;
    target.mShopConteiner = null;
    target.mShopContainer2 = null;
    target.mFarmerManageContainer = null;

    // Each container loses its listener before its reference is dropped, so a view that outlives
    // the binding stops forwarding taps to the fragment.
    farmerContainerView.setOnClickListener(null);
    farmerContainerView = null;
    orderContainerView.setOnClickListener(null);
    orderContainerView = null;
    crowdContainerView.setOnClickListener(null);
    crowdContainerView = null;
    shopContainerView.setOnClickListener(null);
    shopContainerView = null;
    shopContainer2View.setOnClickListener(null);
    shopContainer2View = null;
    farmerManageContainerView.setOnClickListener(null);
    farmerManageContainerView = null;
  }
}
