package com.calnelia.dcpro.widget.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * The shared back camera of the card camera screen. open() may run on any thread; the callbacks
 * come on the main thread. The picture is turned upright, cropped to the card frame and saved as a
 * JPEG in the cache directory.
 */
public class CameraController {

    private static final String TAG = "CameraController";

    public interface CameraCallback {
        /** The camera is open; the preview can start. */
        void onCameraReady();

        /** The cropped picture was saved at path. */
        void onPictureTaken(String path);
    }

    private static CameraController instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private CameraCallback callback;
    private Context context;
    private Point cameraResolution;
    private boolean previewing;
    private boolean capturing;

    public static synchronized CameraController getInstance() {
        if (instance == null) {
            instance = new CameraController();
        }
        return instance;
    }

    private CameraController() {
    }

    /**
     * Opens the back camera for activity, which is told through onCameraReady. When the camera
     * cannot be opened nothing is called.
     */
    public <T extends Activity & CameraCallback> void open(T activity) {
        final CameraCallback target;
        synchronized (this) {
            callback = activity;
            context = activity.getApplicationContext();
            if (camera == null) {
                try {
                    camera = Camera.open();
                } catch (RuntimeException e) {
                    Log.e(TAG, "camera could not be opened", e);
                }
            }
            if (camera == null) {
                return;
            }
            target = callback;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                target.onCameraReady();
            }
        });
    }

    /**
     * Shows the preview in holder, upright, with the preview size whose shape best matches the
     * screen below the status bar.
     */
    public synchronized void startPreview(SurfaceHolder holder, float statusBarHeight)
            throws IOException {
        if (camera == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float visibleHeight = metrics.heightPixels - Math.max(0f, statusBarHeight);
        // Camera sizes are landscape (width is the long side); the screen is portrait.
        float ratio = visibleHeight / metrics.widthPixels;
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size preview = closest(parameters.getSupportedPreviewSizes(), ratio);
        if (preview != null) {
            parameters.setPreviewSize(preview.width, preview.height);
        }
        Camera.Size picture = closest(parameters.getSupportedPictureSizes(), ratio);
        if (picture != null) {
            parameters.setPictureSize(picture.width, picture.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null
                && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        Camera.Size size = camera.getParameters().getPreviewSize();
        cameraResolution = size != null ? new Point(size.width, size.height) : null;
        camera.setDisplayOrientation(90);
        camera.setPreviewDisplay(holder);
        camera.startPreview();
        previewing = true;
    }

    /**
     * The preview size in camera pixels (landscape: x is the long side), or (0, 0) before the
     * preview started.
     */
    public synchronized Point getCameraResolution() {
        return cameraResolution != null ? new Point(cameraResolution) : new Point();
    }

    /**
     * Takes a picture and keeps the card frame of width x height preview pixels (portrait), centred
     * across and centred at 2/5 of the height, where the card screen draws its frame. The result
     * goes to onPictureTaken.
     */
    public synchronized void takePicture(final int width, final int height) {
        if (camera == null || !previewing || width <= 0 || height <= 0) {
            return;
        }
        previewing = false;
        capturing = true;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, Camera cam) {
                restartPreview();
                new Thread() {
                    @Override
                    public void run() {
                        final String path = saveCard(data, width, height);
                        if (path == null) {
                            return;
                        }
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                CameraCallback target = callback;
                                if (target != null) {
                                    target.onPictureTaken(path);
                                }
                            }
                        });
                    }
                }.start();
            }
        });
    }

    /**
     * Stops the preview; the camera stays open.
     */
    public synchronized void stop() {
        if (camera != null && previewing) {
            camera.stopPreview();
        }
        previewing = false;
        capturing = false;
    }

    /**
     * Stops and closes the camera, so another user can open it.
     */
    public synchronized void release() {
        stop();
        if (camera != null) {
            camera.release();
            camera = null;
        }
        callback = null;
        cameraResolution = null;
    }

    private synchronized void restartPreview() {
        if (camera != null && capturing) {
            capturing = false;
            camera.startPreview();
            previewing = true;
        }
    }

    private String saveCard(byte[] data, int width, int height) {
        Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data == null ? 0 : data.length);
        Point resolution = getCameraResolution();
        Context appContext = context;
        if (picture == null || appContext == null) {
            return null;
        }
        // Upright, and scaled to the portrait preview so the frame size is in the same pixels.
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        if (resolution.x > 0 && resolution.y > 0) {
            matrix.postScale((float) resolution.y / picture.getHeight(),
                    (float) resolution.x / picture.getWidth());
        }
        Bitmap upright = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(),
                picture.getHeight(), matrix, true);
        int w = Math.min(width, upright.getWidth());
        int h = Math.min(height, upright.getHeight());
        int left = (upright.getWidth() - w) / 2;
        int top = Math.max(0, Math.min(upright.getHeight() - h, upright.getHeight() * 2 / 5 - h / 2));
        Bitmap card = Bitmap.createBitmap(upright, left, top, w, h);
        File file = new File(appContext.getCacheDir(), "card_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            card.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "picture could not be saved", e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // the file is complete or already reported
                }
            }
        }
    }

    /** The size whose long/short ratio is nearest to ratio, the largest among equals. */
    private static Camera.Size closest(List<Camera.Size> sizes, float ratio) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float diff = Math.abs((float) size.width / size.height - ratio);
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.width > best.width)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }
}
