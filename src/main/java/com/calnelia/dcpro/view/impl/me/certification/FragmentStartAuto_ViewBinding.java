/*
 * Finds FragmentStartAuto's views in the inflated layout with Butter Knife and assigns them to its
 * fields. Taps on the front, back and confirm views all go to the fragment's single click method,
 * which tells them apart by view id. unbind clears the fields and removes the listeners.
 */
package com.calnelia.dcpro.view.impl.me.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class FragmentStartAuto_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private FragmentStartAuto target;

  /**
   * The three tappable views are kept so that unbind can remove their listeners even after the
   * fragment's fields are nulled.
   */
  private View viewFront;

  private View viewReverse;

  private View viewConfirm;

  @UiThread
  public FragmentStartAuto_ViewBinding(final FragmentStartAuto target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // One lookup serves both the field and the listener. castView throws if the view is not a
    // FrameLayout, and the quoted text names both the field and the method in the error.
    view = Utils.findRequiredView(source, R.id.front, "field 'mFront' and method 'click'");
    target.mFront = Utils.castView(view, R.id.front, "field 'mFront'", FrameLayout.class);
    viewFront = view;
    // The debouncing listener drops rapid repeat taps, so one tap opens the camera only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reverse, "field 'mReverse' and method 'click'");
    target.mReverse = Utils.castView(view, R.id.reverse, "field 'mReverse'", FrameLayout.class);
    viewReverse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The preview images are bound without listeners; taps are handled by the enclosing front and
    // back frames.
    target.mIvFront = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'mIvFront'", ImageView.class);
    target.mIvReverse = Utils.findRequiredViewAsType(source, R.id.iv_reverse, "field 'mIvReverse'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'click'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    // The card number view is bound as a TextView, matching the fragment's field type.
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentStartAuto target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mFront = null;
    target.mReverse = null;
    target.mIvFront = null;
    target.mIvReverse = null;
    target.mConfirm = null;
    target.mName = null;
    target.mCard = null;

    // Removing the listeners stops the views from holding a reference to the fragment after
    // unbinding.
    viewFront.setOnClickListener(null);
    viewFront = null;
    viewReverse.setOnClickListener(null);
    viewReverse = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
