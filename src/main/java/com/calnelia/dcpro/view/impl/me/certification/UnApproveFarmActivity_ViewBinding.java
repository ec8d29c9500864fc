/*
 * Binds UnApproveFarmActivity's views with Butter Knife, either from the window's decor view or
 * from a given root view. A tap on the add entry is sent to onViewClicked, and unbind clears the
 * four fields and removes that listener.
 */
package com.calnelia.dcpro.view.impl.me.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class UnApproveFarmActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private UnApproveFarmActivity target;

  /**
   * The add entry is kept here so that unbind can remove its listener.
   */
  private View viewAdd;

  @UiThread
  public UnApproveFarmActivity_ViewBinding(UnApproveFarmActivity target) {
    // This constructor searches the whole window's view tree, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnApproveFarmActivity_ViewBinding(final UnApproveFarmActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", TextView.class);
    // One lookup serves both the llAdd field and the click listener; castView throws if the view
    // is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no arguments, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnApproveFarmActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.menu = null;
    target.llAdd = null;

    // Removing the listener stops the view from holding a reference to the activity after
    // unbinding.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
