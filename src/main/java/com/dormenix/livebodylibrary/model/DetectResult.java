package com.dormenix.livebodylibrary.model;

import android.graphics.Rect;

/**
 * 人脸检测结果：一帧预览中找到的人脸及其位置（预览坐标）
 */
public class DetectResult {

    private final Rect faceRect;

    /** @param faceRect the face in preview pixels, or null when the frame holds no face */
    public DetectResult(Rect faceRect) {
        this.faceRect = faceRect;
    }

    public boolean hasFace() {
        return faceRect != null;
    }

    /** The face in preview pixels, or null when there is none. */
    public Rect getFaceRect() {
        return faceRect;
    }
}
