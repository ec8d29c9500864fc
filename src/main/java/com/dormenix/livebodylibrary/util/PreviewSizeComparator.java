package com.dormenix.livebodylibrary.util;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * Orders preview sizes from the smallest to the largest area (then by width).
 */
public class PreviewSizeComparator implements Comparator<Camera.Size> {

    @Override
    public int compare(Camera.Size lhs, Camera.Size rhs) {
        long lhsArea = (long) lhs.width * lhs.height;
        long rhsArea = (long) rhs.width * rhs.height;
        if (lhsArea != rhsArea) {
            return lhsArea < rhsArea ? -1 : 1;
        }
        return lhs.width < rhs.width ? -1 : (lhs.width == rhs.width ? 0 : 1);
    }
}
