/*
 * Binds AddFarmActivity's view fields to the views with matching ids and routes clicks on seven of
 * them to onViewClicked. The one-argument constructor uses the window's decor view as the root, so
 * it must be called after the layout is set. Each clickable view is also kept in its own field so
 * unbind can detach its listener. unbind clears the target first, so a second call throws
 * IllegalStateException.
 */
package com.calnelia.dcpro.view.impl.me.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class AddFarmActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and used as the marker that the binding was already released.
   */
  private AddFarmActivity target;

  /**
   * References to the clicked views, kept only so unbind can remove their listeners; the target's
   * own fields are nulled separately.
   */
  private View llAddressView;

  private View tvAddressView;

  private View ivProvinceView;

  private View tvFarmTypeView;

  private View ivFarmTypeView;

  private View llFarmTypeView;

  private View btnConfirmView;

  @UiThread
  public AddFarmActivity_ViewBinding(AddFarmActivity target) {
    // Searches the whole window, so the content layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFarmActivity_ViewBinding(final AddFarmActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // the wrong type; the text describes the field for that message.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    // menu is bound for reading only and gets no click listener.
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", TextView.class);
    // Views bound to both a field and a handler are looked up once, cast for the field, then given
    // a listener.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAdress' and method 'onViewClicked'");
    target.llAdress = Utils.castView(view, R.id.ll_address, "field 'llAdress'", LinearLayout.class);
    llAddressView = view;
    // The debounced listener filters rapid repeat clicks before calling onViewClicked, which tells
    // the address views apart from the others by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_province, "field 'ivProvince' and method 'onViewClicked'");
    target.ivProvince = Utils.castView(view, R.id.iv_province, "field 'ivProvince'", ImageView.class);
    ivProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The name and area inputs are text fields only, with no click handling.
    target.tvFarmName = Utils.findRequiredViewAsType(source, R.id.tv_farmName, "field 'tvFarmName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_farm_type, "field 'tvFarmType' and method 'onViewClicked'");
    target.tvFarmType = Utils.castView(view, R.id.tv_farm_type, "field 'tvFarmType'", TextView.class);
    tvFarmTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_farm_type, "field 'ivFarmType' and method 'onViewClicked'");
    target.ivFarmType = Utils.castView(view, R.id.iv_farm_type, "field 'ivFarmType'", ImageView.class);
    ivFarmTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_farmType, "field 'llFarmType' and method 'onViewClicked'");
    target.llFarmType = Utils.castView(view, R.id.ll_farmType, "field 'llFarmType'", LinearLayout.class);
    llFarmTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", EditText.class);
    // The confirm button is the last binding; onViewClicked runs validation and submit for it.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFarmActivity target = this.target;
    // Unbinding twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding counts as released even before the fields below are reset.
    this.target = null;

    // Nulling the activity's view fields lets the views be collected; the activity must not use
    // them after this.
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.menu = null;
    target.llAdress = null;
    target.tvAddress = null;
    target.ivProvince = null;
    target.tvFarmName = null;
    target.tvFarmType = null;
    target.ivFarmType = null;
    target.llFarmType = null;
    target.etArea = null;
    target.btnConfirm = null;

    // Listeners are detached so the views no longer hold a path back to the activity.
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    ivProvinceView.setOnClickListener(null);
    ivProvinceView = null;
    tvFarmTypeView.setOnClickListener(null);
    tvFarmTypeView = null;
    ivFarmTypeView.setOnClickListener(null);
    ivFarmTypeView = null;
    llFarmTypeView.setOnClickListener(null);
    llFarmTypeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
