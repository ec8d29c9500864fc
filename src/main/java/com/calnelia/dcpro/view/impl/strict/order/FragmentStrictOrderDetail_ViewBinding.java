/*
 * Binds the views of the order detail fragment's layout to that fragment's fields and routes taps
 * on the buy button to its click method. The constructor looks up each view by id under the given
 * root, checks its type, and writes it into the matching field on the target. The buy view is also
 * kept in its own field so that unbind can detach its listener after the fragment's field has been
 * cleared. Each binding is meant to be unbound once. A second unbind call throws, because target
 * is already null.
 */
package com.calnelia.dcpro.view.impl.strict.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.widget.number.figure.TimelyView;
import com.youth.banner.Banner;

public class FragmentStrictOrderDetail_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. Set to null by unbind, which marks this binding as
   * cleared.
   */
  private FragmentStrictOrderDetail target;

  /**
   * Holds the buy view itself so unbind can still reach it after target.mBuy has been set to null.
   */
  private View buyView;

  /**
   * Must run on the UI thread. Each required lookup throws if the id is missing from source or the
   * view has another type. The quoted text names the field in that error.
   */
  @UiThread
  public FragmentStrictOrderDetail_ViewBinding(final FragmentStrictOrderDetail target, View source) {
    this.target = target;

    // Scratch reference for the one view that has both a field and a click method.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mSpec = Utils.findRequiredViewAsType(source, R.id.spec, "field 'mSpec'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mPeopleName = Utils.findRequiredViewAsType(source, R.id.people_name, "field 'mPeopleName'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mRobCount = Utils.findRequiredViewAsType(source, R.id.rob_count, "field 'mRobCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up once and used twice: it is cast to Button for mBuy, and the same instance gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.buy, "field 'mBuy' and method 'click'");
    target.mBuy = Utils.castView(view, R.id.buy, "field 'mBuy'", Button.class);
    buyView = view;
    // A debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", CoordinatorLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTimeOne = Utils.findRequiredViewAsType(source, R.id.time_one, "field 'mTimeOne'", TimelyView.class);
    target.mTimeTwo = Utils.findRequiredViewAsType(source, R.id.time_two, "field 'mTimeTwo'", TimelyView.class);
    target.mTimeThree = Utils.findRequiredViewAsType(source, R.id.time_three, "field 'mTimeThree'", TimelyView.class);
    target.mTimeFour = Utils.findRequiredViewAsType(source, R.id.time_four, "field 'mTimeFour'", TimelyView.class);
    target.mTimeFive = Utils.findRequiredViewAsType(source, R.id.time_five, "field 'mTimeFive'", TimelyView.class);
    target.mTimeSix = Utils.findRequiredViewAsType(source, R.id.time_six, "field 'mTimeSix'", TimelyView.class);
    target.mTimeStatus = Utils.findRequiredViewAsType(source, R.id.time_status, "field 'mTimeStatus'", TextView.class);
    target.mTimeContainer = Utils.findRequiredViewAsType(source, R.id.time_container, "field 'mTimeContainer'", LinearLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", TextView.class);
  }

  /**
   * Copies target to a local and nulls the field before clearing anything else, so a repeated call
   * fails at the null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentStrictOrderDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from keeping views of a destroyed layout
    // reachable.
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mName = null;
    target.mSpec = null;
    target.mPrice = null;
    target.mIcon = null;
    target.mPeopleName = null;
    target.mCount = null;
    target.mRobCount = null;
    target.mRecyclerView = null;
    target.mBuy = null;
    target.mContainer = null;
    target.mScrollView = null;
    target.mBanner = null;
    target.mTimeOne = null;
    target.mTimeTwo = null;
    target.mTimeThree = null;
    target.mTimeFour = null;
    target.mTimeFive = null;
    target.mTimeSix = null;
    target.mTimeStatus = null;
    target.mTimeContainer = null;
    target.mAppBarLayout = null;
    target.mMenu = null;

    // The anonymous listener captures target. Removing it means a later tap can no longer call
    // click on the fragment.
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
