/*
 * Connects ActivityLogin's fields to its layout and routes taps on five views to its click method.
 * Each clickable view is found once, cast to its field type, and kept in a private field so unbind
 * can remove its listener later. The listeners are DebouncingOnClickListener instances, which
 * ignore a tap that arrives before the previous one has been let through. unbind nulls the
 * activity's fields, detaches every listener, and throws if it is called again.
 */
package com.calnelia.dcpro.view.impl.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class ActivityLogin_ViewBinding implements Unbinder {
  private ActivityLogin target;

  private View showPasswordView;

  private View forgetPwdView;

  private View loginView;

  private View registerView;

  private View backView;

  @UiThread
  public ActivityLogin_ViewBinding(ActivityLogin target) {
    // Uses the decor view as the search root, so ids anywhere in the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLogin_ViewBinding(final ActivityLogin target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'mPhone'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'mPassword'", EditText.class);
    View view;
    // The description names both the field and the click method, so a missing view reports which
    // binding needs it; castView then checks the type separately.
    view = Utils.findRequiredView(source, R.id.show_password, "field 'mShowPassword' and method 'click'");
    target.mShowPassword = Utils.castView(view, R.id.show_password, "field 'mShowPassword'", ImageView.class);
    showPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners call the same click method, which tells the views apart by id.
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd, "field 'mForgetPassword' and method 'click'");
    target.mForgetPassword = Utils.castView(view, R.id.forget_pwd, "field 'mForgetPassword'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'click'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'mRegiser' and method 'click'");
    target.mRegiser = Utils.castView(view, R.id.register, "field 'mRegiser'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'click'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLogin target = this.target;
    // Because target is cleared first, a second unbind fails before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.mPhone = null;
    target.mPassword = null;
    target.mShowPassword = null;
    target.mForgetPassword = null;
    target.mLogin = null;
    target.mRegiser = null;
    target.mBack = null;

    // Each listener captures the activity, so removing the listeners drops the views' references
    // to it.
    showPasswordView.setOnClickListener(null);
    showPasswordView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
