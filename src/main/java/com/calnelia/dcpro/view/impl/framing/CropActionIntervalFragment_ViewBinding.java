/*
 * Binds CropActionIntervalFragment's RecyclerView field from a given layout and sets it back to
 * null on unbind. No click handlers are attached.
 */
package com.calnelia.dcpro.view.impl.framing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;

public class CropActionIntervalFragment_ViewBinding implements Unbinder {
  private CropActionIntervalFragment target;

  @UiThread
  public CropActionIntervalFragment_ViewBinding(CropActionIntervalFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropActionIntervalFragment target = this.target;
    // A second call to unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
