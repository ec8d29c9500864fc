/*
 * Connects AddFarmingNotepadFragment's fields to the toolbar, title, banner, farming-type text,
 * input box and menu text of a given layout. Only the farming-type text is clickable, and it calls
 * the fragment's no-argument onViewClicked. unbind nulls all of these fields and detaches that one
 * listener, and throws if it is called a second time.
 */
package com.calnelia.dcpro.view.impl.framing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;
import com.youth.banner.Banner;

/**
 * 添加农事记录
 */
public class AddFarmingNotepadFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks that the bindings are already cleared.
   */
  private AddFarmingNotepadFragment target;

  /**
   * The farming-type text view, kept so unbind can remove its click listener.
   */
  private View view2131297254;

  @UiThread
  public AddFarmingNotepadFragment_ViewBinding(final AddFarmingNotepadFragment target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_farmingType, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_choose_farmingType, "field 'tvType'", TextView.class);
    view2131297254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target handler takes no arguments, so the clicked view is not forwarded.
        target.onViewClicked();
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFarmingNotepadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.banner = null;
    target.tvType = null;
    target.etInput = null;
    target.mMenu = null;

    // Detaching the listener releases the anonymous class that holds the fragment.
    view2131297254.setOnClickListener(null);
    view2131297254 = null;
  }
}
