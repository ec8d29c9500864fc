/*
 * Connects FragmentFeedback's eight view fields to views under a given root and routes clicks on
 * the confirm button and the four category labels to the fragment's click method. Each clickable
 * view is kept in its own field so unbind can detach its listener. unbind nulls the fragment's
 * fields and removes the listeners, and may be called only once.
 */
package com.calnelia.dcpro.view.impl.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class FragmentFeedback_ViewBinding implements Unbinder {
  private FragmentFeedback target;

  /**
   * One kept reference per clickable view: view2131296436 is confirm, view2131296579 function,
   * view2131296792 new_function, view2131296519 experience and view2131296831 other; unbind uses
   * them to remove the listeners.
   */
  private View view2131296436;

  private View view2131296579;

  private View view2131296831;

  private View view2131296792;

  private View view2131296519;

  @UiThread
  public FragmentFeedback_ViewBinding(final FragmentFeedback target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // One local is reused for each clickable view: findRequiredView fetches it, castView checks
    // its type for the field, and the same object then gets the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'click'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
    view2131296436 = view;
    // Passes the tapped view to click, where its id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.function, "field 'mFunction' and method 'click'");
    target.mFunction = Utils.castView(view, R.id.function, "field 'mFunction'", TextView.class);
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_function, "field 'mNewFunction' and method 'click'");
    target.mNewFunction = Utils.castView(view, R.id.new_function, "field 'mNewFunction'", TextView.class);
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.experience, "field 'mExperience' and method 'click'");
    target.mExperience = Utils.castView(view, R.id.experience, "field 'mExperience'", TextView.class);
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other, "field 'mOther' and method 'click'");
    target.mOther = Utils.castView(view, R.id.other, "field 'mOther'", TextView.class);
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The text box is only bound and has no listener, so it needs no kept reference.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'mEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFeedback target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on references
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mConfirm = null;
    target.mFunction = null;
    target.mNewFunction = null;
    target.mExperience = null;
    target.mOther = null;
    target.mEditText = null;

    // Removing the listeners drops the anonymous listeners that hold the fragment, so the views no
    // longer call into it.
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
  }
}
