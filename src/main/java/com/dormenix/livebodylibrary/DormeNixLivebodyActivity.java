/*
 * Shows the camera preview, hands frames to background checks, and returns the liveness outcome to
 * the caller through the activity result. Timers gate the flow: frames are ignored until a
 * one-second warm-up task sets detectEnabled, and a twenty-second task posts a timeout through the
 * handler. onPreviewFrame starts a DetectRunnable only while processing is false, so at most one
 * frame is checked at a time. handleResult stops the preview and the timer, then either finishes
 * with a result code or shows the timeout dialog. Camera setup follows the surface callbacks: it
 * is opened in surfaceCreated, configured and started in surfaceChanged, and released in
 * surfaceDestroyed.
 */
package com.dormenix.livebodylibrary;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dormenix.livebodylibrary.dialog.TimeoutDialog;
import com.dormenix.livebodylibrary.util.CameraUtils;
import com.dormenix.livebodylibrary.util.FaceDetector;
import com.dormenix.livebodylibrary.util.Logger;
import com.dormenix.livebodylibrary.util.PreviewSizeComparator;

import java.util.Collections;
import java.util.List;
import java.util.Timer;

public class DormeNixLivebodyActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    // preview size
    int previewWidth;
    int previewHeight;

    int screenWidth;

    private SurfaceView surfaceView;

    // camera instance
    private Camera camera;
    // detect thread
    private Thread detectThread;
    // true while a frame is being processed
    boolean processing;

    /**
     * Passed both to Camera.open and to the display-orientation calculation, so those two always
     * refer to the same camera.
     */
    private int cameraId = 1;

    // handler
    Handler handler;

    // time counter
    private Timer timer;

    // detect engine
    FaceDetector faceDetector;

    /**
     * Chosen preview height divided by screen width; isFaceInBounds uses it to map face positions
     * from the preview to the screen.
     */
    float previewRatio;

    String token = null;
    String username;
    String password;

    // network connection state
    boolean networkConnected;

    // when detect engine is ready detectEnabled is set to true;
    // 检测引擎准备就绪后，detectEnabled 置为 true;
    volatile boolean detectEnabled;

    // liveness pass or not pass counter, used to compute the final result
    int passCount;
    /**
     * Counts verify replies with code 0 or 1; DetectRunnable reports failure when it reaches 3
     * with no pass.
     */
    int livenessCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_mini_vision_livebody);
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");
        // finish() does not stop this method, so the layout, handler and detector are still set up
        // even when credentials are missing.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            Log.e("ExampleVendor", "username or password is null");
            finish();
        }
        // Must run after setContentView because it looks up the surface view, and onPostCreate
        // relies on surfaceView being set here.
        adjustSurfaceLayout();
        handler = new Handler();
        faceDetector = FaceDetector.getInstance();
    }

    @Override
    protected void onDestroy() {
        token = null;
        cancelTimer();
        // Drops any pending result or timeout posts so handleResult does not run after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(this);
        // Registering the callback here means surfaceCreated and surfaceChanged drive opening,
        // configuring and starting the camera.
        holder.setFormat(ImageFormat.NV21);
        // screen width
        Point point = CameraUtils.getScreenSize(this);
        screenWidth = point.x;
        setMaxBrightness();
        timer = new Timer();
        // TimerTask runs on the timer's thread, so TimeoutTask only posts to the handler and the
        // actual handling happens on the main thread.
        timer.schedule(new TimeoutTask(this), 20 * 1000);

        // give 1second preview time for camera.
        timer.schedule(new PreviewReadyTask(this), 1 * 1000);

        // Read once at startup; DetectRunnable checks this flag and skips the server call when it
        // is false.
        networkConnected = CameraUtils.isNetworkConnected(getApplicationContext());
        if (!networkConnected) {
            Toast.makeText(this, "请连接网络后重试.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // if a frame is being processed, do nothing.
        if (!processing && data != null && detectEnabled) {
            // Set before the thread starts so later frames are dropped until DetectRunnable clears
            // it at the end of its run.
            processing = true;
            // the previous detect thread may still alive. but it will die
            // immediately.
            waitForDetectThread();
            // Each thread gets its own DetectRunnable holding this frame's byte array.
            detectThread = new Thread(new DetectRunnable(this, data));
            detectThread.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips restarting the preview when finish() was already called, for example after missing
        // credentials in onCreate.
        if (!isFinishing()) {
            startPreview();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // stop preview before make changes
        if (holder.getSurface() == null || camera == null) {
            // preview surface or camera does not exist
            return;
        }

        try {
            camera.stopPreview();
        } catch (Exception ignored) {
        }

        // Size must be chosen before startPreview, and it sets previewWidth, previewHeight and
        // previewRatio, which detection reads.
        setCameraParameters(width, height);
        setCameraOrientation();
        startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Any failure is only logged and camera stays null, so surfaceChanged and startPreview
            // then do nothing.
            camera = Camera.open(cameraId);
            Logger.info(getString(R.string.open_camera));
            camera.setPreviewDisplay(surfaceView.getHolder());
        } catch (Exception e) {
            Log.e("ExampleVendor", getString(R.string.open_camera_failed));
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // Clears the callback so no frame arrives after release; camera is set to null so the
            // other null checks skip it.
            camera.setPreviewCallbackWithBuffer(null);
            camera.setErrorCallback(null);
            camera.release();
            camera = null;
        }
    }

    private void adjustSurfaceLayout() {
        surfaceView = (SurfaceView) findViewById(R.id.surface);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
        Point point = CameraUtils.getScreenSize(this);
        layoutParams.width = point.x;
        // Fixes a 3:4 portrait frame: a 1080-pixel-wide screen gives a 1440-pixel-tall surface,
        // and on a 1920 screen topMargin = (1920 - 1440) / 2 = 240, which centres it vertically.
        layoutParams.height = layoutParams.width * 4 / 3;
        layoutParams.topMargin = (point.y - layoutParams.height) / 2;
        surfaceView.setLayoutParams(layoutParams);
    }

    private void setCameraParameters(int width, int height) {
        Camera.Parameters parameters = camera.getParameters();
        setOptimalPreviewSize(parameters, width, height);
        applyContinuousFocus(parameters);
        camera.setParameters(parameters);
    }

    private void applyContinuousFocus(Camera.Parameters parameters) {
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
    }

    private void setOptimalPreviewSize(Camera.Parameters parameters, int width, int height) {
        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        // Sorted with PreviewSizeComparator before getOptimalPreviewSize picks from the list; the
        // surface width and height are logged but not used for the choice.
        Collections.sort(supportedPreviewSizes, new PreviewSizeComparator());
        Logger.debug(" width = " + width + "; height " + height);
        Camera.Size optimalSize = CameraUtils.getOptimalPreviewSize(supportedPreviewSizes);
        previewWidth = optimalSize.width;
        previewHeight = optimalSize.height;
        Logger.debug("setOptimalPreviewSize: " + previewWidth + "----" + previewHeight);
        // Example: a preview height of 480 on a 1080-pixel screen gives 480 / 1080 ≈ 0.444.
        previewRatio = (float) previewHeight / screenWidth;
        parameters.setPreviewSize(optimalSize.width, optimalSize.height);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    final void handleResult(int resultCode) {
        if (camera != null) {
            camera.stopPreview();
        }
        // Cancelling here means a late timeout cannot override a pass or fail that has already
        // been decided.
        cancelTimer();
        switch (resultCode) {
            case 0:
                // liveness fail
                finishWithResult(0);

                break;
            case 1:
                // liveness pass
                finishWithResult(1);
                break;
            // Code 3 comes from TimeoutRunnable; the activity stays open until the dialog's cancel
            // callback finishes it.
            case 3:
                // timeout
                TimeoutDialog timeoutDialog = new TimeoutDialog();
                timeoutDialog.show(getFragmentManager(), "timeoutDialog");
                timeoutDialog.setDialogCallback(new DialogCancelListener(this, timeoutDialog));
                break;
            default:
                break;
        }
    }

    private void setMaxBrightness() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = 1f;
        getWindow().setAttributes(lp);
    }

    private void setCameraOrientation() {
        int displayRotation = CameraUtils.getDisplayRotation(this);
        int orientation = CameraUtils.getCameraDisplayOrientation(displayRotation, cameraId);
        camera.setDisplayOrientation(orientation);
    }

    private void startPreview() {
        if (camera != null) {
            // Reset on every start so a flag left set before a pause does not block new frames.
            processing = false;
            camera.startPreview();
            // Registered after startPreview; frames then reach onPreviewFrame on the thread the
            // camera callbacks use.
            camera.setPreviewCallback(this);
        }
    }

    private void waitForDetectThread() {
        // join blocks the caller until the previous check ends; the field is only cleared when a
        // live thread was joined.
        if (detectThread != null && detectThread.isAlive()) {
            try {
                detectThread.join();
                detectThread = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void finishWithResult(int resultCode) {
        Intent intent = new Intent();
        intent.putExtra("detectResultCode", resultCode);
        // The path is built from the files directory whether or not the file exists; failure code
        // 0 is still returned with RESULT_OK, so callers must read detectResultCode.
        String filePath = getApplicationContext().getFilesDir().getAbsolutePath() + "/test.jpg";
        intent.putExtra("imagePath", filePath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
