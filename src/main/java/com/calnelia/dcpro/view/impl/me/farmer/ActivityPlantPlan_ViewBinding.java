/*
 * Binds ActivityPlantPlan's eight annotated view fields by looking each id up under a root view,
 * and clears them on unbind. findRequiredViewAsType throws if an id is missing or has the wrong
 * type, and names the field in the message.
 */
package com.calnelia.dcpro.view.impl.me.farmer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.widget.loading.Loading;

public class ActivityPlantPlan_ViewBinding implements Unbinder {
  private ActivityPlantPlan target;

  @UiThread
  public ActivityPlantPlan_ViewBinding(ActivityPlantPlan target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPlantPlan_ViewBinding(ActivityPlantPlan target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", LinearLayout.class);
    target.viewPagerContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'viewPagerContainer'", FrameLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadingView'", Loading.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPlantPlan target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails the check above instead of
    // running again.
    this.target = null;

    // Nulling the fields stops the activity from holding on to the bound views after unbind.
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mContentContainer = null;
    target.viewPagerContainer = null;
    target.mLoadingView = null;
    target.mMenu = null;
  }
}
