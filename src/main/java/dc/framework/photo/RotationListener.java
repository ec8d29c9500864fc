package dc.framework.photo;

/**
 * RotateDetector reports per-move deltas no larger than 120 degrees either way.
 */
interface RotationListener {

    /**
     * Called when the user is rotating
     *
     * @param degrees Amount of degrees rotated from last rotation event.
     * @param focusX  X coordinate of the pivot point.
     * @param focusY  Y coordinate of the pivot point.
     */
    public void onRotate(float degrees, float focusX, float focusY);

}
