/*
 * Binds the preview surface, mask and shutter button of CameraCardActivity, and routes debounced
 * shutter clicks to click; unbind, allowed once, nulls those fields and detaches the listener.
 */
package com.calnelia.dcpro.view.impl.me.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcpro.R;
import com.calnelia.dcpro.widget.camera.CameraSurfaceView;
import com.calnelia.dcpro.widget.camera.MaskView;

public class CameraCardActivity_ViewBinding implements Unbinder {
  private CameraCardActivity target;

  private View takeView;

  @UiThread
  public CameraCardActivity_ViewBinding(CameraCardActivity target) {
    // Uses the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraCardActivity_ViewBinding(final CameraCardActivity target, View source) {
    this.target = target;

    View view;
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera_surfaceView, "field 'mCameraView'", CameraSurfaceView.class);
    target.mMaskView = Utils.findRequiredViewAsType(source, R.id.maskView, "field 'mMaskView'", MaskView.class);
    // The shutter is the only view given a click listener.
    view = Utils.findRequiredView(source, R.id.take, "field 'mTake' and method 'click'");
    target.mTake = Utils.castView(view, R.id.take, "field 'mTake'", ImageButton.class);
    takeView = view;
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
    CameraCardActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraView = null;
    target.mMaskView = null;
    target.mTake = null;

    // takeView is kept only so its listener can be removed here.
    takeView.setOnClickListener(null);
    takeView = null;
  }
}
