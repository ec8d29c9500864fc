/*
 * Hides or shows the soft keyboard for an activity. Both show methods make the field focusable,
 * focus it, and then share one helper. That helper asks the input method manager to show the
 * keyboard and retries once from the field's message queue if the first request is refused.
 * showSoftInputFromWindow also sets the window's soft input mode to always visible.
 */
package dc.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具
 */
public class KeyboardUtils {

    /**
     * 关闭软键盘
     */
    public static void closeInputMethod(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies a window token for the hide request.
        if (view == null && activity.getWindow() != null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 让 editText 获得焦点并弹出软键盘，窗口保持软键盘可见
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        if (activity == null || editText == null) {
            return;
        }
        // requestFocus fails on a view that is not focusable, or not focusable in touch mode, so
        // both flags are set first.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The mode stays on the window after this call, not just for this one request.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        showSoftInput(activity, editText);
    }

    /**
     * 打开软键盘输入 editText
     */
    public static void openInputMethod(Activity activity, EditText editText) {
        if (activity == null || editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        showSoftInput(activity, editText);
    }

    /**
     * A view not yet attached cannot take the keyboard, so the request then waits for the view's
     * message queue.
     */
    private static void showSoftInput(Activity activity, final EditText editText) {
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // showSoftInput returns false when the request was not taken. The posted retry runs once,
        // and its result is ignored.
        if (!imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)) {
            editText.post(new Runnable() {
                @Override
                public void run() {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }
    }
}
