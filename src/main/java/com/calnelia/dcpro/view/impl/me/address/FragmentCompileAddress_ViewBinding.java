/*
 * Fills FragmentCompileAddress's seven view fields and wires the region field, the save button and
 * the pop view to its click method; unbind undoes both. Each listener is a
 * DebouncingOnClickListener that forwards the tapped view, so click can switch on its id. The
 * three clickable views are kept in fields because unbind must still reach them after the target's
 * own references are cleared.
 */
package com.calnelia.dcpro.view.impl.me.address;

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

public class FragmentCompileAddress_ViewBinding implements Unbinder {
  private FragmentCompileAddress target;

  /**
   * This and the next two fields hold the clickable views so unbind can detach their listeners.
   * popView has no matching field on the fragment.
   */
  private View cityView;

  private View saveView;

  private View popView;

  @UiThread
  public FragmentCompileAddress_ViewBinding(final FragmentCompileAddress target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'mPhone'", EditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'mAddress'", EditText.class);
    // The lookup and the type check are split into findRequiredView and castView, so the same view
    // can serve as both the field and the listener target.
    view = Utils.findRequiredView(source, R.id.edit_city, "field 'mCity' and method 'click'");
    target.mCity = Utils.castView(view, R.id.edit_city, "field 'mCity'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'mSave' and method 'click'");
    target.mSave = Utils.castView(view, R.id.save, "field 'mSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The pop view is looked up only to attach its click listener; the fragment has no field for
    // it.
    view = Utils.findRequiredView(source, R.id.pop, "method 'click'");
    popView = view;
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
    FragmentCompileAddress target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mName = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mCity = null;
    target.mSave = null;

    // The listeners are removed because each anonymous listener keeps a reference to the fragment.
    cityView.setOnClickListener(null);
    cityView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    popView.setOnClickListener(null);
    popView = null;
  }
}
