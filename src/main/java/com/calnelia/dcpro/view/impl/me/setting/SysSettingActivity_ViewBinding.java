/*
 * Connects a SysSettingActivity to its layout: four views are looked up and stored in the
 * activity's fields, and five row views get click listeners that all forward to the activity's
 * single click(View) method, which tells the rows apart by the view it is passed. The constructor
 * does all the wiring at once and unbind undoes it. unbind may run only once per binding, because
 * it clears the target first and throws on a second call.
 */
package com.calnelia.dcpro.view.impl.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class SysSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private SysSettingActivity target;

  /**
   * The five row views are kept only so unbind can detach their listeners; the activity gets no
   * field for them.
   */
  private View funcFeedbackView;

  private View clearCacheView;

  private View checkUpdateView;

  private View helpView;

  private View appRecommendView;

  @UiThread
  public SysSettingActivity_ViewBinding(SysSettingActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysSettingActivity_ViewBinding(final SysSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type, with
    // the quoted field name in the message, so layout ids and field types must stay in step.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", TextView.class);
    target.mCacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'mCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_func_feedback, "method 'click'");
    funcFeedbackView = view;
    // The debouncing listener filters out rapid repeat taps, then passes the tapped row view to
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'click'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_update, "method 'click'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'click'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_app_recommend, "method 'click'");
    appRecommendView = view;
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
    SysSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means a second unbind stops at the check above instead of
    // nulling the views again.
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.menu = null;
    target.mCacheSize = null;

    funcFeedbackView.setOnClickListener(null);
    funcFeedbackView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    appRecommendView.setOnClickListener(null);
    appRecommendView = null;
  }
}
