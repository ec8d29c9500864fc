/*
 * Finds FragmentSocial's views in the inflated layout with Butter Knife and assigns them to its
 * fields. It also sends taps on the location row and the agree button to the fragment's single
 * click method, which tells them apart by view id. unbind reverses all of this.
 */
package com.calnelia.dcpro.view.impl.me.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class FragmentSocial_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private FragmentSocial target;

  /**
   * The tappable views are kept here only so that unbind can remove their listeners; the fragment
   * has no fields for them.
   */
  private View viewLocation;

  private View viewAgree;

  @UiThread
  public FragmentSocial_ViewBinding(final FragmentSocial target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type,
    // and the quoted text names the field in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.city, "field 'mLocation'", TextView.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", EditText.class);
    target.mPassWord = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassWord'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.location, "method 'click'");
    viewLocation = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on agree does not send two
    // requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree, "method 'click'");
    viewAgree = view;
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
    FragmentSocial target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mLocation = null;
    target.mCard = null;
    target.mPassWord = null;
    target.checkBox = null;

    // The listeners are removed so that the views no longer hold a reference to the fragment after
    // unbinding.
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
  }
}
