/*
 * Reads the display density, the number of pixels per dp; for example, 3.0 means 1 dp is 3 pixels.
 */
package dc.framework.utils;

import android.content.Context;

/**
 * 屏幕工具
 */
public class ScreenUtils {

    /**
     * 屏幕密度：1dp 对应的像素数
     */
    public static float getScreenScale(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
