/*
 * Connects AddPersonActivity's annotated fields to views found by id in a root view, and routes
 * clicks on the permission text and the confirm button to onViewClicked; unbind reverses this.
 * Each lookup is required, so a missing or wrongly typed view fails during construction with the
 * quoted field name in the message. The one-argument constructor searches the activity window's
 * decor view, and unbind may run only once.
 */
package com.calnelia.dcpro.view.impl.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class AddPersonActivity_ViewBinding implements Unbinder {
  private AddPersonActivity target;

  /**
   * Kept so that unbind can detach the click listeners set on these views.
   */
  private View tvPermissionView;
  private View btnConfirmView;

  @UiThread
  public AddPersonActivity_ViewBinding(AddPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPersonActivity_ViewBinding(final AddPersonActivity target, View source) {
    this.target = target;

    // Reused for the two clickable views: each is first found as a plain view so a listener can be
    // attached, then cast to its field type.
    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPost = Utils.findRequiredViewAsType(source, R.id.et_post, "field 'etPost'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_permission, "field 'tvPermission' and method 'onViewClicked'");
    target.tvPermission = Utils.castView(view, R.id.tv_permission, "field 'tvPermission'", TextView.class);
    tvPermissionView = view;
    // The debouncing listener drops a click that closely follows another one, which limits
    // repeated handling of rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPersonActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.menu = null;
    target.image = null;
    target.etName = null;
    target.etPost = null;
    target.tvPermission = null;
    target.etPhone = null;
    target.etPwd = null;
    target.btnConfirm = null;

    // Listeners are removed through the stored views rather than the target fields, which are
    // already null at this point.
    tvPermissionView.setOnClickListener(null);
    tvPermissionView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
