/*
 * Turns two-finger movement into rotation steps for a RotationListener. The slope between the
 * first two pointers is recorded when a pointer goes down or up while exactly two are down. Each
 * move with more than one pointer then reports the change in the slope's arctangent, in degrees,
 * around the midpoint of those two pointers.
 */
package dc.framework.photo;

import android.view.MotionEvent;

public class RotateDetector {

    private static final int MAX_ROTATION_DEGREES = 120;

    private RotationListener listener;
    private float currentSlope;
    private float lastSlope;
    private float x1, y1, x2, y2;

    public RotateDetector(RotationListener listener) {
        this.listener = listener;
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    currentSlope = calculateSlope(event);

                    double degrees = Math.toDegrees(Math.atan(currentSlope)) - Math.toDegrees(Math.atan(lastSlope));

                    // A vertical pair gives an infinite slope and atan 90; crossing vertical flips
                    // the sign, a jump near 180 degrees that exceeds 120 and is dropped.
                    if (Math.abs(degrees) <= MAX_ROTATION_DEGREES) {
                        listener.onRotate((float) degrees, (x1 + x2) / 2, (y1 + y2) / 2);
                    }

                    lastSlope = currentSlope;
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    lastSlope = calculateSlope(event);
                }
                break;
        }

    }

    private float calculateSlope(MotionEvent event) {
        x1 = event.getX(0);
        y1 = event.getY(0);

        x2 = event.getX(1);
        y2 = event.getY(1);
        // Equal x values divide by zero in float, giving infinity rather than an exception.
        return (y2 - y1) / (x2 - x1);
    }

}
