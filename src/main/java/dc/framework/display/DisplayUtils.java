/*
 * Reads screen measures from the context's resources: the display size in pixels and the status
 * bar height.
 */
package dc.framework.display;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具
 */
public class DisplayUtils {

    /**
     * 屏幕分辨率（像素）：x 为宽，y 为高
     */
    public static Point getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * 状态栏高度（像素）；系统未提供时为 0
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the system dimension by name; an id of 0 means the platform defines none, which
        // gives 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
