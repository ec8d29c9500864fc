/*
 * Binds the toolbar, title and the face and hand option rows of FragmentChooseWay, and points both
 * rows at its click method. unbind clears everything, and a second call throws
 * IllegalStateException.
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

public class FragmentChooseWay_ViewBinding implements Unbinder {
  private FragmentChooseWay target;

  private View viewFace;

  private View viewHand;

  @UiThread
  public FragmentChooseWay_ViewBinding(final FragmentChooseWay target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // Each option row is looked up once and used both as a LinearLayout field and as a click
    // source. The description names both uses, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.face, "field 'mFace' and method 'click'");
    target.mFace = Utils.castView(view, R.id.face, "field 'mFace'", LinearLayout.class);
    viewFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hand, "field 'mHand' and method 'click'");
    target.mHand = Utils.castView(view, R.id.hand, "field 'mHand'", LinearLayout.class);
    viewHand = view;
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
    FragmentChooseWay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mFace = null;
    target.mHand = null;

    // Listeners are removed before the references are dropped, so the rows stop calling into the
    // fragment.
    viewFace.setOnClickListener(null);
    viewFace = null;
    viewHand.setOnClickListener(null);
    viewHand = null;
  }
}
