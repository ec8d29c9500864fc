/*
 * Binds GoodsInfoActivity's annotated fields to views found by id under a source view. Clicks on
 * fab_up_slide, tv_buy and ll_buy are sent to onViewClicked through debouncing listeners. Built
 * with the activity alone, it searches the window's decor view, so the content layout must already
 * be set. unbind nulls every bound field, detaches the three listeners, and throws
 * IllegalStateException if called a second time.
 */
package com.calnelia.dcpro.view.impl.circle.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.widget.SlideDetailsLayout;
import com.youth.banner.Banner;

public class GoodsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private GoodsInfoActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View fabUpSlideView;
  private View buyView;
  private View llBuyView;

  @UiThread
  public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
    // Uses the whole window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails here, with an error naming the field from
    // the description string.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mTvGoodsTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvSalesNum = Utils.findRequiredViewAsType(source, R.id.tv_sales_num, "field 'mTvSalesNum'", TextView.class);
    target.mTvDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.tv_delivery_price, "field 'mTvDeliveryPrice'", TextView.class);
    target.mLlSpec = Utils.findRequiredViewAsType(source, R.id.ll_spec, "field 'mLlSpec'", LinearLayout.class);
    target.mSvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.sv_goods_info, "field 'mSvGoodsInfo'", ScrollView.class);
    target.mSvSwitch = Utils.findRequiredViewAsType(source, R.id.sv_switch, "field 'mSvSwitch'", SlideDetailsLayout.class);
    // Found as a plain View first, so the same instance can be cast into the field and also given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.fab_up_slide, "field 'mFabUpSlide' and method 'onViewClicked'");
    target.mFabUpSlide = Utils.castView(view, R.id.fab_up_slide, "field 'mFabUpSlide'", FloatingActionButton.class);
    fabUpSlideView = view;
    // The debouncing listener ignores further clicks until the main thread's next pass, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onViewClicked'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy, "field 'mLlBuy' and method 'onViewClicked'");
    target.mLlBuy = Utils.castView(view, R.id.ll_buy, "field 'mLlBuy'", LinearLayout.class);
    llBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLlContainer is the anchor the activity uses to place the purchase popup.
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and then nulled before anything is cleared, so a second
    // unbind finds null and throws.
    GoodsInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mBanner = null;
    target.mTvGoodsTitle = null;
    target.mTvPrice = null;
    target.mTvSalesNum = null;
    target.mTvDeliveryPrice = null;
    target.mLlSpec = null;
    target.mSvGoodsInfo = null;
    target.mSvSwitch = null;
    target.mFabUpSlide = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBack = null;
    target.mToolbarTitle = null;
    target.mMenu = null;
    target.mImage = null;
    target.mToolbar = null;
    target.mTvBuy = null;
    target.mLlBuy = null;
    target.mLlContainer = null;

    // The stored views still hold their listeners after the fields are cleared; removing the
    // listeners here drops the listeners' references to the activity.
    fabUpSlideView.setOnClickListener(null);
    fabUpSlideView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    llBuyView.setOnClickListener(null);
    llBuyView = null;
  }
}
