/*
 * Connects AddFarmingFragment's annotated fields to views in a given layout and sends clicks on
 * the two chooser texts and the confirm button to onViewClicked. The constructor looks up each
 * required view, casts it to the field's type and keeps the three clickable views so their
 * listeners can be removed later. unbind clears the target's view fields and those listeners, and
 * works only once.
 */
package com.calnelia.dcpro.view.impl.framing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.widget.loading.Loading;

public class AddFarmingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that the bindings have already been
   * cleared.
   */
  private AddFarmingFragment target;

  /**
   * Keep references to the three clickable views so unbind can detach their listeners after the
   * target's fields are nulled.
   */
  private View view2131297112;
  private View view2131296367;
  private View view2131297111;

  @UiThread
  public AddFarmingFragment_ViewBinding(final AddFarmingFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // The lookup and the cast are separate steps so that the same View reference can be stored in
    // a field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_chooseType, "field 'tvChooseType' and method 'onViewClicked'");
    target.tvChooseType = Utils.castView(view, R.id.tv_chooseType, "field 'tvChooseType'", TextView.class);
    view2131297112 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks; the clicked view is passed on
    // so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choosePerson, "field 'tvChoosePerson' and method 'onViewClicked'");
    target.tvChoosePerson = Utils.castView(view, R.id.tv_choosePerson, "field 'tvChoosePerson'", TextView.class);
    view2131297111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFrequency = Utils.findRequiredViewAsType(source, R.id.et_frequency, "field 'etFrequency'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContent'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading'", Loading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFarmingFragment target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.tvChooseType = null;
    target.tvChoosePerson = null;
    target.etFrequency = null;
    target.btnConfirm = null;
    target.llContent = null;
    target.loading = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the detached
    // views no longer keep it reachable.
    view2131297112.setOnClickListener(null);
    view2131297112 = null;
    view2131297111.setOnClickListener(null);
    view2131297111 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}
