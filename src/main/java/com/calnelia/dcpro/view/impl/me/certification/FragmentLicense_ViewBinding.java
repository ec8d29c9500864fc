/*
 * Binds FragmentLicense's toolbar, title and license preview, and routes clicks on the preview,
 * add and submit views to the fragment's click(View), which switches on the view id. The binding
 * keeps the three clickable views so unbind can remove their listeners. unbind also clears the
 * fragment's bound fields and throws if it is run a second time.
 */
package com.calnelia.dcpro.view.impl.me.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

import dc.framework.photo.PhotoView;

public class FragmentLicense_ViewBinding implements Unbinder {
  private FragmentLicense target;

  private View licenseView;

  private View addView;

  private View submitView;

  @UiThread
  public FragmentLicense_ViewBinding(final FragmentLicense target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // One lookup serves both the field and the listener, so the type check and the click wiring
    // apply to the same view.
    view = Utils.findRequiredView(source, R.id.license, "field 'mLicense' and method 'click'");
    target.mLicense = Utils.castView(view, R.id.license, "field 'mLicense'", PhotoView.class);
    licenseView = view;
    // Each listener passes on the clicked view, so click can tell R.id.license, R.id.add and
    // R.id.sub apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'click'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub, "method 'click'");
    submitView = view;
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
    FragmentLicense target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated call throws instead of
    // touching the fragment again.
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mLicense = null;

    // Removing each listener releases the anonymous class that holds the fragment.
    licenseView.setOnClickListener(null);
    licenseView = null;
    addView.setOnClickListener(null);
    addView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
