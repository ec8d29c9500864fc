/*
 * Binds the activity's annotated view fields by looking up each id under a root view, and clears
 * them again on unbind.
 */
package com.calnelia.dcpro.view.impl.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class EditFarmingShowImgActivity_ViewBinding implements Unbinder {
  private EditFarmingShowImgActivity target;

  @UiThread
  public EditFarmingShowImgActivity_ViewBinding(EditFarmingShowImgActivity target) {
    // With no root given, the activity window's decor view is used as the root, so any id in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditFarmingShowImgActivity_ViewBinding(EditFarmingShowImgActivity target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, throws an IllegalStateException that names the
    // field.
    target.mStatusBar = Utils.findRequiredView(source, R.id.top_view, "field 'mStatusBar'");
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditFarmingShowImgActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mMenu = null;
    target.etInput = null;
    target.mRecyclerView = null;
  }
}
