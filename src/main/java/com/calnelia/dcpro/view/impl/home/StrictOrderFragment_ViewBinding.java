/*
 * Fills a StrictOrderFragment's seven view fields from its inflated layout and clears them again
 * on unbind. The ids must exist in the fragment's layout. R.id.image is stored as mToolbarMenu and
 * R.id.back as mToolbarLeft. The tab layout, pager, title and menu views back the tabs, the title
 * text and the share button. unbind may run only once, and a second call throws.
 */
package com.calnelia.dcpro.view.impl.home;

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

public class StrictOrderFragment_ViewBinding implements Unbinder {
  private StrictOrderFragment target;

  @UiThread
  public StrictOrderFragment_ViewBinding(StrictOrderFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing view, or a view of another type, fails at bind time with
    // a message naming the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarMenu = Utils.findRequiredViewAsType(source, R.id.image, "field 'mToolbarMenu'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarLeft = Utils.findRequiredViewAsType(source, R.id.back, "field 'mToolbarLeft'", ImageView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrictOrderFragment target = this.target;
    // Clearing target before the fields makes a repeat unbind reach this exception instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarMenu = null;
    target.mToolbarTitle = null;
    target.mToolbarLeft = null;
    target.mMenu = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
