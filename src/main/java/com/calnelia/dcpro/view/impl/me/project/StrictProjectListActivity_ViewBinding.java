/*
 * Binds the five view fields of StrictProjectListActivity to views found by id under a root view,
 * and clears them again on unbind. The one-argument constructor uses the window's decor view as
 * root, so it must run after the activity's content view is set. unbind may run only once; a
 * second call throws.
 */
package com.calnelia.dcpro.view.impl.me.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class StrictProjectListActivity_ViewBinding implements Unbinder {
  private StrictProjectListActivity target;

  @UiThread
  public StrictProjectListActivity_ViewBinding(StrictProjectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StrictProjectListActivity_ViewBinding(StrictProjectListActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or the view is not of the
    // stated type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarMenu = Utils.findRequiredViewAsType(source, R.id.image, "field 'mToolbarMenu'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictProjectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind fail the check above.
    this.target = null;

    target.mToolbar = null;
    target.mToolbarMenu = null;
    target.mToolbarTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
