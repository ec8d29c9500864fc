/*
 * Fills the three text fields of a CrowdHistoryViewHolder from a row view, and clears them again
 * in unbind. The holder's constructor triggers this through ButterKnife.bind. A second unbind
 * throws, because target is already null by then.
 */
package com.calnelia.dcpro.view.impl.circle.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class CrowdHistoryAdapter$CrowdHistoryViewHolder_ViewBinding implements Unbinder {
  private CrowdHistoryAdapter.CrowdHistoryViewHolder target;

  @UiThread
  public CrowdHistoryAdapter$CrowdHistoryViewHolder_ViewBinding(
      CrowdHistoryAdapter.CrowdHistoryViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. Binding fails if the row layout lacks the title, time or money id,
    // or if the view there is not a TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdHistoryAdapter.CrowdHistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.time = null;
    target.money = null;
  }
}
