/*
 * Fills each view field of an EditAddressViewHolder by looking up its id in the source view, and
 * sets them back to null on unbind. Each instance binds once in its constructor and can be unbound
 * once afterwards.
 */
package com.calnelia.dcpro.adapter.me.address;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class EditAddressViewHolder_ViewBinding implements Unbinder {
  private EditAddressViewHolder target;

  @UiThread
  public EditAddressViewHolder_ViewBinding(EditAddressViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is of a different type.
    target.name = Utils.findRequiredViewAsType(source, R.id.people_name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more_address, "field 'more'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressViewHolder target = this.target;
    // Unbinding works once: the target reference is cleared first, so a second call throws instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;
    target.address = null;
    target.more = null;
    target.checkBox = null;
    target.edit = null;
    target.delete = null;
  }
}
