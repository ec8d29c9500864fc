package com.dormenix.livebodylibrary.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.view.Surface;

import com.dormenix.livebodylibrary.model.DetectResult;
import com.dormenix.livebodylibrary.model.ServerResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 相机、屏幕与结果解析工具
 */
public final class CameraUtils {

    /** The face photo, in the app files directory (the activity returns this path). */
    private static final String IMAGE_NAME = "test.jpg";

    private CameraUtils() {
    }

    /** Parses FaceDetector.detect's answer; anything unreadable counts as no face. */
    public static DetectResult parseDetectResult(String json) {
        if (json == null) {
            return new DetectResult(null);
        }
        try {
            JSONObject object = new JSONObject(json);
            if (object.optInt("faceNum") < 1) {
                return new DetectResult(null);
            }
            return new DetectResult(new Rect(object.getInt("left"), object.getInt("top"),
                    object.getInt("right"), object.getInt("bottom")));
        } catch (JSONException e) {
            return new DetectResult(null);
        }
    }

    /**
     * The preview is shown a quarter turn rotated and full width, so a frame row maps across the
     * screen width (screen x = preview y / previewRatio). The face must lie inside the screen
     * width with a tenth of it free on each side.
     */
    public static boolean isFaceInBounds(DetectResult result, int screenWidth, float previewRatio) {
        if (result == null || !result.hasFace() || screenWidth <= 0 || previewRatio <= 0) {
            return false;
        }
        Rect face = result.getFaceRect();
        float start = face.top / previewRatio;
        float end = face.bottom / previewRatio;
        float margin = screenWidth / 10f;
        return start >= margin && end <= screenWidth - margin;
    }

    /**
     * Saves the face (with a fifth of its size around it, or the whole frame when there is no
     * face) as JPEG to files/test.jpg and returns the JPEG as Base64.
     */
    public static String saveImage(Context context, byte[] nv21, int width, int height, DetectResult result)
            throws IOException {
        Rect crop = new Rect(0, 0, width, height);
        if (result != null && result.hasFace()) {
            Rect face = result.getFaceRect();
            int padX = face.width() / 5;
            int padY = face.height() / 5;
            crop.set(Math.max(0, face.left - padX), Math.max(0, face.top - padY),
                    Math.min(width, face.right + padX), Math.min(height, face.bottom + padY));
        }
        if (crop.isEmpty() || nv21 == null || nv21.length < width * height * 3 / 2) {
            throw new IOException("no image to save");
        }
        int[] pixels = new int[crop.width() * crop.height()];
        int i = 0;
        for (int y = crop.top; y < crop.bottom; y++) {
            for (int x = crop.left; x < crop.right; x++) {
                int uv = width * height + (y >> 1) * width + (x & ~1);
                pixels[i++] = nv21ToArgb(nv21[y * width + x] & 0xff, nv21[uv] & 0xff, nv21[uv + 1] & 0xff);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, crop.width(), crop.height(), Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        bitmap.recycle();
        byte[] bytes = jpeg.toByteArray();
        FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), IMAGE_NAME));
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private static int nv21ToArgb(int lum, int v, int u) {
        float y = 1.164f * Math.max(0, lum - 16);
        int r = clamp(y + 1.596f * (v - 128));
        int g = clamp(y - 0.813f * (v - 128) - 0.391f * (u - 128));
        int b = clamp(y + 2.018f * (u - 128));
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    private static int clamp(float value) {
        return value < 0 ? 0 : (value > 255 ? 255 : Math.round(value));
    }

    /**
     * Reads the verification answer, the app server's envelope
     * {status, errorCode, errorMessage, detail: {resultCode, token}}. A refusal throws.
     */
    public static ServerResponse parseServerResponse(String response) throws JSONException {
        JSONObject object = new JSONObject(response);
        if (!object.optBoolean("status")) {
            throw new JSONException("verify refused: " + object.optString("errorCode")
                    + " " + object.optString("errorMessage"));
        }
        JSONObject detail = object.getJSONObject("detail");
        return new ServerResponse(detail.getString("resultCode"),
                detail.isNull("token") ? null : detail.getString("token"));
    }

    public static Point getScreenSize(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * From sizes sorted by PreviewSizeComparator: the smallest 4:3 size at least 640 wide (the
     * surface is 4:3; larger frames only slow detection), else the largest 4:3 size, else the
     * largest size.
     */
    public static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes) {
        Camera.Size largestFourThree = null;
        for (Camera.Size size : sizes) {
            if (size.width * 3 == size.height * 4) {
                if (size.width >= 640) {
                    return size;
                }
                largestFourThree = size;
            }
        }
        if (largestFourThree != null) {
            return largestFourThree;
        }
        return sizes.isEmpty() ? null : sizes.get(sizes.size() - 1);
    }

    /** The display rotation in degrees. */
    public static int getDisplayRotation(Activity activity) {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /** The clockwise turn that shows the camera's preview upright at the given display rotation. */
    public static int getCameraDisplayOrientation(int displayRotation, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // the front preview is mirrored
            return (360 - (info.orientation + displayRotation) % 360) % 360;
        }
        return (info.orientation - displayRotation + 360) % 360;
    }
}
