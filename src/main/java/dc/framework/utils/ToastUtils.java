/*
 * Shows toasts and silently skips a null context or empty text.
 */
package dc.framework.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast 提示
 */
public class ToastUtils {

    /**
     * An empty text or a missing context shows nothing.
     */
    public static void showToast(Context context, String text, int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The application context is used, so the toast does not hold on to the calling activity.
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }

    public static void showNormalShort(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showNormalShort(Context context, int resId) {
        if (context == null) {
            return;
        }
        // The resource string is resolved here. If it is empty, nothing is shown.
        showToast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }
}
