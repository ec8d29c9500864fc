// Stands for the liveness vendor's on-device face engine (a native library that cannot run here).
// detect() finds the largest skin-coloured blob of an NV21 preview frame; getLivenessScore() rates
// the frame's exposure and contrast. Neither tells a live face from a photo: that verdict comes
// from the verification service (ApiClient.verify).
package com.dormenix.livebodylibrary.util;

/**
 * 人脸检测引擎
 */
public class FaceDetector {

    // one sample every STEP pixels in both directions
    private static final int STEP = 4;

    private static FaceDetector instance;

    private FaceDetector() {
    }

    public static synchronized FaceDetector getInstance() {
        if (instance == null) {
            instance = new FaceDetector();
        }
        return instance;
    }

    /**
     * Looks for a face in an NV21 frame.
     *
     * @param minFaceSize the shorter side a face must reach, in preview pixels
     * @return {"faceNum":0} or {"faceNum":1,"left":..,"top":..,"right":..,"bottom":..} in preview pixels
     */
    public String detect(byte[] nv21, int width, int height, int minFaceSize) {
        if (nv21 == null || width <= 0 || height <= 0 || nv21.length < width * height * 3 / 2) {
            return "{\"faceNum\":0}";
        }
        int gw = width / STEP;
        int gh = height / STEP;
        boolean[] skin = new boolean[gw * gh];
        for (int gy = 0; gy < gh; gy++) {
            for (int gx = 0; gx < gw; gx++) {
                int x = gx * STEP;
                int y = gy * STEP;
                int lum = nv21[y * width + x] & 0xff;
                int uv = width * height + (y >> 1) * width + (x & ~1);
                int cr = nv21[uv] & 0xff;
                int cb = nv21[uv + 1] & 0xff;
                // skin tones in YCrCb, neither too dark nor burnt out
                skin[gy * gw + gx] = lum >= 40 && lum <= 240
                        && cr >= 133 && cr <= 173 && cb >= 77 && cb <= 127;
            }
        }
        // largest 4-connected skin region
        boolean[] seen = new boolean[skin.length];
        int[] stack = new int[skin.length];
        int bestCount = 0;
        int bestLeft = 0, bestTop = 0, bestRight = 0, bestBottom = 0;
        for (int start = 0; start < skin.length; start++) {
            if (!skin[start] || seen[start]) {
                continue;
            }
            int count = 0;
            int left = gw, top = gh, right = -1, bottom = -1;
            int size = 0;
            stack[size++] = start;
            seen[start] = true;
            while (size > 0) {
                int cell = stack[--size];
                int cx = cell % gw;
                int cy = cell / gw;
                count++;
                left = Math.min(left, cx);
                right = Math.max(right, cx);
                top = Math.min(top, cy);
                bottom = Math.max(bottom, cy);
                if (cx > 0 && skin[cell - 1] && !seen[cell - 1]) {
                    seen[cell - 1] = true;
                    stack[size++] = cell - 1;
                }
                if (cx < gw - 1 && skin[cell + 1] && !seen[cell + 1]) {
                    seen[cell + 1] = true;
                    stack[size++] = cell + 1;
                }
                if (cy > 0 && skin[cell - gw] && !seen[cell - gw]) {
                    seen[cell - gw] = true;
                    stack[size++] = cell - gw;
                }
                if (cy < gh - 1 && skin[cell + gw] && !seen[cell + gw]) {
                    seen[cell + gw] = true;
                    stack[size++] = cell + gw;
                }
            }
            if (count > bestCount) {
                bestCount = count;
                bestLeft = left;
                bestTop = top;
                bestRight = right;
                bestBottom = bottom;
            }
        }
        if (bestCount == 0) {
            return "{\"faceNum\":0}";
        }
        int boxW = bestRight - bestLeft + 1;
        int boxH = bestBottom - bestTop + 1;
        // A face is a solid, roughly upright-oval region: big enough, at least half filled, not
        // stretched, and not the whole frame (a skin-coloured wall).
        boolean face = Math.min(boxW, boxH) * STEP >= minFaceSize
                && bestCount * 2 >= boxW * boxH
                && boxW <= boxH * 2 && boxH <= boxW * 2
                && boxW * boxH * 10 <= gw * gh * 9;
        if (!face) {
            return "{\"faceNum\":0}";
        }
        return "{\"faceNum\":1"
                + ",\"left\":" + bestLeft * STEP
                + ",\"top\":" + bestTop * STEP
                + ",\"right\":" + Math.min(width, (bestRight + 1) * STEP)
                + ",\"bottom\":" + Math.min(height, (bestBottom + 1) * STEP)
                + "}";
    }

    /**
     * Rates from 0 to 100 how usable the frame is for verification: half for an exposure near
     * mid-grey, half for contrast (a flat or covered lens scores low).
     */
    public int getLivenessScore(byte[] nv21, int width, int height) {
        if (nv21 == null || width <= 0 || height <= 0 || nv21.length < width * height) {
            return 0;
        }
        long sum = 0;
        long sumSq = 0;
        int n = 0;
        for (int y = 0; y < height; y += STEP) {
            for (int x = 0; x < width; x += STEP) {
                int lum = nv21[y * width + x] & 0xff;
                sum += lum;
                sumSq += lum * lum;
                n++;
            }
        }
        double mean = (double) sum / n;
        double deviation = Math.sqrt(Math.max(0, (double) sumSq / n - mean * mean));
        double exposure = 1 - Math.abs(mean - 128) / 128;
        double contrast = Math.min(1, deviation / 48);
        return (int) Math.round(50 * exposure + 50 * contrast);
    }
}
