/*
 * Builds the closed outline of a stretchy bridge between two circles. On each circle it finds two
 * rim points placed degree1 or degree2 either side of the direction toward the other circle, with
 * the formulas chosen by where circle 1 lies relative to circle 2. It then joins the four points
 * with two quadratic curves and two straight edges. Screen y grows downward throughout.
 */
package dc.framework.progress;

import android.graphics.Path;

public class AdhesionPathBuilder {

    public static Path buildAdhesionPath(
            float centerX1, float centerY1, float radius1, float degree1,
            float centerX2, float centerY2, float radius2, float degree2) {

        //四个切点
        float tanPointX1, tanPointY1, tanPointX2, tanPointY2;
        float tanPointX3, tanPointY3, tanPointX4, tanPointY4;

        //动态计算
        float k = (float) Math.toDegrees(Math.atan(Math.abs(centerY2 - centerY1) / Math.abs(centerX2 - centerX1)));
        // A and B point from circle 2 to circle 1: A > 0 puts circle 1 to the right, B > 0 puts it
        // lower on screen.
        float A = centerX1 - centerX2;
        float B = centerY1 - centerY2;

        // Circle 1 straight below circle 2: circle 2's points are on its lower rim and circle 1's
        // on its upper rim. With degree 45 and radius 6 each point sits about 4.24 sideways and
        // 4.24 toward the other circle.
        if (A == 0 && B > 0) {
            //在上部
            tanPointX2 = centerX2 - radius2 * (float) Math.sin(Math.toRadians(degree2));
            tanPointY2 = centerY2 + radius2 * (float) Math.cos(Math.toRadians(degree2));
            tanPointX4 = centerX2 + radius2 * (float) Math.sin(Math.toRadians(degree2));
            tanPointY4 = centerY2 + radius2 * (float) Math.cos(Math.toRadians(degree2));

            tanPointX1 = centerX1 - radius1 * (float) Math.sin(Math.toRadians(degree1));
            tanPointY1 = centerY1 - radius1 * (float) Math.cos(Math.toRadians(degree1));
            tanPointX3 = centerX1 + radius1 * (float) Math.sin(Math.toRadians(degree1));
            tanPointY3 = centerY1 - radius1 * (float) Math.cos(Math.toRadians(degree1));

        } else if (A == 0 && B < 0) {
            //在下部
            tanPointX2 = centerX2 - radius2 * (float) Math.sin(Math.toRadians(degree2));
            tanPointY2 = centerY2 - radius2 * (float) Math.cos(Math.toRadians(degree2));
            tanPointX4 = centerX2 + radius2 * (float) Math.sin(Math.toRadians(degree2));
            tanPointY4 = centerY2 - radius2 * (float) Math.cos(Math.toRadians(degree2));

            tanPointX1 = centerX1 - radius1 * (float) Math.sin(Math.toRadians(degree1));
            tanPointY1 = centerY1 + radius1 * (float) Math.cos(Math.toRadians(degree1));
            tanPointX3 = centerX1 + radius1 * (float) Math.sin(Math.toRadians(degree1));
            tanPointY3 = centerY1 + radius1 * (float) Math.cos(Math.toRadians(degree1));

        } else if (B == 0 && A > 0) {
            //在左部
            tanPointX2 = centerX2 + radius2 * (float) Math.cos(Math.toRadians(degree2));
            tanPointY2 = centerY2 + radius2 * (float) Math.sin(Math.toRadians(degree2));
            tanPointX4 = centerX2 + radius2 * (float) Math.cos(Math.toRadians(degree2));
            tanPointY4 = centerY2 - radius2 * (float) Math.sin(Math.toRadians(degree2));

            tanPointX1 = centerX1 - radius1 * (float) Math.cos(Math.toRadians(degree1));
            tanPointY1 = centerY1 + radius1 * (float) Math.sin(Math.toRadians(degree1));
            tanPointX3 = centerX1 - radius1 * (float) Math.cos(Math.toRadians(degree1));
            tanPointY3 = centerY1 - radius1 * (float) Math.sin(Math.toRadians(degree1));

        } else if (B == 0 && A < 0) {
            //在右部
            tanPointX2 = centerX2 - radius2 * (float) Math.cos(Math.toRadians(degree2));
            tanPointY2 = centerY2 + radius2 * (float) Math.sin(Math.toRadians(degree2));
            tanPointX4 = centerX2 - radius2 * (float) Math.cos(Math.toRadians(degree2));
            tanPointY4 = centerY2 - radius2 * (float) Math.sin(Math.toRadians(degree2));

            tanPointX1 = centerX1 + radius1 * (float) Math.cos(Math.toRadians(degree1));
            tanPointY1 = centerY1 + radius1 * (float) Math.sin(Math.toRadians(degree1));
            tanPointX3 = centerX1 + radius1 * (float) Math.cos(Math.toRadians(degree1));
            tanPointY3 = centerY1 - radius1 * (float) Math.sin(Math.toRadians(degree1));

        } else {

            // Circle 1 below and right of circle 2. With A = B, k is 45, and with both degrees 45
            // point 4 is (x2 + r2, y2), point 2 is (x2, y2 + r2), point 1 is (x1 - r1, y1) and
            // point 3 is (x1, y1 - r1), so each pair faces the other circle.
            if (A > 0 && B > 0) {
                //第一象限
                tanPointX2 = centerX2 - radius2 * (float) Math.cos(Math.toRadians(180 - degree2 - k));
                tanPointY2 = centerY2 + radius2 * (float) Math.sin(Math.toRadians(180 - degree2 - k));
                tanPointX4 = centerX2 + radius2 * (float) Math.cos(Math.toRadians(k - degree2));
                tanPointY4 = centerY2 + radius2 * (float) Math.sin(Math.toRadians(k - degree2));

                tanPointX1 = centerX1 - radius1 * (float) Math.cos(Math.toRadians(k - degree1));
                tanPointY1 = centerY1 - radius1 * (float) Math.sin(Math.toRadians(k - degree1));
                tanPointX3 = centerX1 + radius1 * (float) Math.cos(Math.toRadians(180 - degree1 - k));
                tanPointY3 = centerY1 - radius1 * (float) Math.sin(Math.toRadians(180 - degree1 - k));

            } else if (A < 0 && B < 0) {

                //第三象限
                tanPointX2 = centerX2 - radius2 * (float) Math.cos(Math.toRadians(k - degree2));
                tanPointY2 = centerY2 - radius2 * (float) Math.sin(Math.toRadians(k - degree2));
                tanPointX4 = centerX2 + radius2 * (float) Math.cos(Math.toRadians(180 - degree2 - k));
                tanPointY4 = centerY2 - radius2 * (float) Math.sin(Math.toRadians(180 - degree2 - k));

                tanPointX1 = centerX1 - radius1 * (float) Math.cos(Math.toRadians(180 - degree1 - k));
                tanPointY1 = centerY1 + radius1 * (float) Math.sin(Math.toRadians(180 - degree1 - k));
                tanPointX3 = centerX1 + radius1 * (float) Math.cos(Math.toRadians(k - degree1));
                tanPointY3 = centerY1 + radius1 * (float) Math.sin(Math.toRadians(k - degree1));

            } else if (A < 0 && B > 0) {

                //第二象限
                tanPointX2 = centerX2 - radius2 * (float) Math.cos(Math.toRadians(k - degree2));
                tanPointY2 = centerY2 + radius2 * (float) Math.sin(Math.toRadians(k - degree2));
                tanPointX4 = centerX2 + radius2 * (float) Math.cos(Math.toRadians(180 - degree2 - k));
                tanPointY4 = centerY2 + radius2 * (float) Math.sin(Math.toRadians(180 - degree2 - k));

                tanPointX1 = centerX1 - radius1 * (float) Math.cos(Math.toRadians(180 - degree1 - k));
                tanPointY1 = centerY1 - radius1 * (float) Math.sin(Math.toRadians(180 - degree1 - k));
                tanPointX3 = centerX1 + radius1 * (float) Math.cos(Math.toRadians(k - degree1));
                tanPointY3 = centerY1 - radius1 * (float) Math.sin(Math.toRadians(k - degree1));

            } else {

                //第四象限
                tanPointX2 = centerX2 - radius2 * (float) Math.cos(Math.toRadians(180 - degree2 - k));
                tanPointY2 = centerY2 - radius2 * (float) Math.sin(Math.toRadians(180 - degree2 - k));
                tanPointX4 = centerX2 + radius2 * (float) Math.cos(Math.toRadians(k - degree2));
                tanPointY4 = centerY2 - radius2 * (float) Math.sin(Math.toRadians(k - degree2));

                tanPointX1 = centerX1 - radius1 * (float) Math.cos(Math.toRadians(k - degree1));
                tanPointY1 = centerY1 + radius1 * (float) Math.sin(Math.toRadians(k - degree1));
                tanPointX3 = centerX1 + radius1 * (float) Math.cos(Math.toRadians(180 - degree1 - k));
                tanPointY3 = centerY1 + radius1 * (float) Math.sin(Math.toRadians(180 - degree1 - k));

            }
        }

        float controlX1, controlX2;
        float controlY1, controlY2;

        //计算贝塞尔曲线的控制点
        if (radius1 > radius2) {
            controlX1 = (tanPointX2 + tanPointX3) / 2;
            controlY1 = (tanPointY2 + tanPointY3) / 2;
            controlX2 = (tanPointX1 + tanPointX4) / 2;
            controlY2 = (tanPointY1 + tanPointY4) / 2;
        } else {
            controlX1 = (tanPointX1 + tanPointX4) / 2;
            controlY1 = (tanPointY1 + tanPointY4) / 2;
            controlX2 = (tanPointX2 + tanPointX3) / 2;
            controlY2 = (tanPointY2 + tanPointY3) / 2;
        }

        Path path = new Path();
        path.reset();               //路径复位
        // Outline order: a curve from p1 on circle 1 to p2 on circle 2, straight across circle 2
        // to p4, a curve back to p3 on circle 1, then straight across circle 1 to close.
        path.moveTo(tanPointX1, tanPointY1);
        path.quadTo(controlX1, controlY1, tanPointX2, tanPointY2);
        path.lineTo(tanPointX4, tanPointY4);
        path.quadTo(controlX2, controlY2, tanPointX3, tanPointY3);
        path.lineTo(tanPointX1, tanPointY1);
        return path;
    }

}
