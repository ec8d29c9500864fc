/*
 * Fills each view field of an AutoConfigViewHolder by looking up its id in the source view, and
 * sets them back to null on unbind. Each instance binds once in its constructor and can be unbound
 * once afterwards.
 */
package com.calnelia.dcpro.adapter.me.auto;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class AutoConfigViewHolder_ViewBinding implements Unbinder {
  private AutoConfigViewHolder target;

  @UiThread
  public AutoConfigViewHolder_ViewBinding(AutoConfigViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is of a different type; price and count must be EditText.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.spec = Utils.findRequiredViewAsType(source, R.id.spec, "field 'spec'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", EditText.class);
    target.pop = Utils.findRequiredViewAsType(source, R.id.pop, "field 'pop'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoConfigViewHolder target = this.target;
    // Unbinding works once: the target reference is cleared first, so a second call throws instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.number = null;
    target.spec = null;
    target.price = null;
    target.count = null;
    target.pop = null;
    target.delete = null;
  }
}
