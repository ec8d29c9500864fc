/*
 * Binds FragmentIdentityCard's toolbar, title and two text fields to views found under the given
 * root, and wires the view with id next to the fragment's no-argument click method. The
 * constructor does every lookup and listener assignment at once; unbind reverses that work and may
 * run only once per binding.
 */
package com.calnelia.dcpro.view.impl.me.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class FragmentIdentityCard_ViewBinding implements Unbinder {
  private FragmentIdentityCard target;

  private View nextView;

  @UiThread
  public FragmentIdentityCard_ViewBinding(final FragmentIdentityCard target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception that names the field if the layout lacks the id or
    // the view has a different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mCart = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCart'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'click'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentIdentityCard target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mName = null;
    target.mCart = null;

    // Clearing the listener drops the anonymous listener's reference to the fragment.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
