/*
 * Assigns and clears OrderItemViewHolder's view fields. The constructor looks up each view by id
 * in the source view and stores it on the target. unbind nulls every field and forgets the target,
 * and it may run only once.
 */
package com.calnelia.dcpro.adapter.me.strict;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class OrderItemViewHolder_ViewBinding implements Unbinder {
  private OrderItemViewHolder target;

  @UiThread
  public OrderItemViewHolder_ViewBinding(OrderItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing or the view is another type. A layout without order_time therefore fails here rather
    // than at first use.
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.mGoodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'mGoodName'", TextView.class);
    target.spec = Utils.findRequiredViewAsType(source, R.id.spec, "field 'spec'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ImageView.class);
    target.isAutoOrder = Utils.findRequiredViewAsType(source, R.id.tab_auto_order, "field 'isAutoOrder'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.grey = Utils.findRequiredViewAsType(source, R.id.grey, "field 'grey'", TextView.class);
    target.light = Utils.findRequiredViewAsType(source, R.id.light, "field 'light'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderItemViewHolder target = this.target;
    // A second unbind call throws here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.orderTime = null;
    target.image = null;
    target.mGoodName = null;
    target.spec = null;
    target.status = null;
    target.isAutoOrder = null;
    target.money = null;
    target.grey = null;
    target.light = null;
  }
}
