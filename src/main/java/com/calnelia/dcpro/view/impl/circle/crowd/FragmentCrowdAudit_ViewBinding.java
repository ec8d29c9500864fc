/*
 * Binds the views of a FragmentCrowdAudit's layout to its fields through ButterKnife and sends
 * taps on the compile and next views to its click(View) method. The constructor looks up every
 * view from the given source root at once, so the layout must hold each id with a view of the
 * expected type. unbind later clears both the fields and the listeners, and it can run only once.
 */
package com.calnelia.dcpro.view.impl.circle.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class FragmentCrowdAudit_ViewBinding implements Unbinder {
  private FragmentCrowdAudit target;

  /**
   * Kept beside target.mCompile because unbind nulls that field before it removes the listener.
   */
  private View compileView;

  /**
   * The next view is bound for clicks only and has no matching field on the target, so this
   * reference is the only way unbind can reach it.
   */
  private View nextView;

  @UiThread
  public FragmentCrowdAudit_ViewBinding(final FragmentCrowdAudit target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    // One lookup serves both the field and the listener; castView then checks that the found view
    // is a Button and fails with the described message if it is not.
    view = Utils.findRequiredView(source, R.id.compile, "field 'mCompile' and method 'click'");
    target.mCompile = Utils.castView(view, R.id.compile, "field 'mCompile'", Button.class);
    compileView = view;
    // Both listeners are debounced, so a rapid second tap is dropped. Both call the same click
    // method, which must tell the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'click'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCrowdAudit target = this.target;
    // A second unbind finds target already null and throws rather than touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mIcon = null;
    target.mTitle = null;
    target.mDesc = null;
    target.mCompile = null;

    compileView.setOnClickListener(null);
    compileView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
