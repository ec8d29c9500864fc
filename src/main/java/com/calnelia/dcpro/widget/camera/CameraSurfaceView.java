/*
 * Provides a transparent SurfaceView whose holder other code can get through getSurfaceHolder. It
 * stops the shared CameraController when the surface is torn down; surface creation and size
 * changes need no handling here.
 */
package com.calnelia.dcpro.widget.camera;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "CameraSurfaceView";
    SurfaceHolder surfaceHolder;
    CameraController cameraController;
    Context context;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        surfaceHolder = getHolder();
        // A transparent format lets the views underneath show through wherever nothing is drawn.
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Registering this view as the holder's callback is what lets surfaceDestroyed run.
        surfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraController.getInstance().stop();
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }
}
