/*
 * Butter Knife binding for FragmentCrowdMaterial. The constructor looks up the toolbar, title,
 * recycler and jump views in the inflated source and assigns them to the fragment's fields. It
 * routes clicks on jump and next to the fragment's click method through debouncing listeners.
 * unbind reverses all of this.
 */
package com.calnelia.dcpro.view.impl.circle.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class FragmentCrowdMaterial_ViewBinding implements Unbinder {
  private FragmentCrowdMaterial target;

  private View jumpView;

  private View nextView;

  @UiThread
  public FragmentCrowdMaterial_ViewBinding(final FragmentCrowdMaterial target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The jump view is both a bound field and a click target. Next, below, is only a click target
    // and has no field.
    view = Utils.findRequiredView(source, R.id.jump, "field 'mJump' and method 'click'");
    target.mJump = Utils.castView(view, R.id.jump, "field 'mJump'", TextView.class);
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'click'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCrowdMaterial target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mRecyclerView = null;
    target.mJump = null;

    // Removing the listeners stops the views from calling into the fragment after unbinding.
    jumpView.setOnClickListener(null);
    jumpView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
