// Stand-in for ImmersionBar 2.3.x (com.gyf.barlibrary, not served by any registry): a plain
// builder that applies what the app asks for on the host window (status bar colour and font,
// navigation bar colour, layout under the status bar, title bar padding, soft input mode).
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Collects the bar settings and applies them to the window on init(). The content is laid out
 * under a transparent status bar, so the view given to titleBar gets the status bar height added
 * to its top padding, and the view given to statusBarView gets that height.
 */
public class ImmersionBar {

    private final Activity activity;
    private final Fragment fragment;

    private int statusBarColor = Color.TRANSPARENT;
    private boolean darkFont;
    private float darkFontAlpha;
    private Integer navigationBarColor;
    private boolean fullScreen;
    private boolean keyboardEnable;
    private int keyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
    private View titleBarView;
    private int titleBarId = View.NO_ID;
    private boolean titleBarColorToStatusBar = true;
    private View statusBarView;

    private ImmersionBar(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static ImmersionBar with(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity must not be null");
        }
        return new ImmersionBar(activity, null);
    }

    public static ImmersionBar with(Fragment fragment) {
        if (fragment == null || fragment.getActivity() == null) {
            throw new IllegalArgumentException("Fragment must be attached to an activity");
        }
        return new ImmersionBar(fragment.getActivity(), fragment);
    }

    /**
     * The view whose top padding (and fixed height) grows by the status bar height, so it is not
     * covered by the status bar.
     */
    public ImmersionBar titleBar(View view) {
        return titleBar(view, true);
    }

    /**
     * With statusBarColorTransform the status bar takes the title bar's background colour when
     * no colour was set; without it the status bar stays as set.
     */
    public ImmersionBar titleBar(View view, boolean statusBarColorTransform) {
        this.titleBarView = view;
        this.titleBarId = View.NO_ID;
        this.titleBarColorToStatusBar = statusBarColorTransform;
        return this;
    }

    public ImmersionBar titleBar(int viewId) {
        this.titleBarId = viewId;
        this.titleBarView = null;
        return this;
    }

    /**
     * A placeholder view that is given the status bar height.
     */
    public ImmersionBar statusBarView(View view) {
        this.statusBarView = view;
        return this;
    }

    /**
     * Dark status bar icons where the system supports them (API 23+); elsewhere the status bar
     * colour is darkened by alpha so light icons stay readable.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float alpha) {
        this.darkFont = isDarkFont;
        this.darkFontAlpha = alpha;
        return this;
    }

    public ImmersionBar statusBarColor(String color) {
        this.statusBarColor = Color.parseColor(color);
        return this;
    }

    /**
     * @param colorRes a colour resource id
     */
    public ImmersionBar navigationBarColor(int colorRes) {
        this.navigationBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar transparentNavigationBar() {
        this.navigationBarColor = Color.TRANSPARENT;
        return this;
    }

    /**
     * Lays the content out under the navigation bar too.
     */
    public ImmersionBar fullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    /**
     * Only KitKat tints the navigation bar with an extra view; later systems colour it directly,
     * so this flag has no effect there.
     */
    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        return this;
    }

    /**
     * @param keyboardMode a WindowManager.LayoutParams.SOFT_INPUT_* mode set on the window
     */
    public ImmersionBar keyboardEnable(boolean enable, int keyboardMode) {
        this.keyboardEnable = enable;
        this.keyboardMode = keyboardMode;
        return this;
    }

    /**
     * Applies the settings. Safe to call again: the title bar padding is added only once per view.
     */
    public void init() {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View titleBar = resolveTitleBar();
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (fullScreen) {
            uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        int color = statusBarColor;
        if (color == Color.TRANSPARENT && titleBar != null && titleBarColorToStatusBar
                && titleBar.getBackground() instanceof ColorDrawable) {
            color = ((ColorDrawable) titleBar.getBackground()).getColor();
        }
        if (darkFont) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                color = blendBlack(color, darkFontAlpha);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            if (navigationBarColor != null) {
                window.setNavigationBarColor(navigationBarColor);
            } else if (fullScreen) {
                window.setNavigationBarColor(Color.TRANSPARENT);
            }
        }
        window.getDecorView().setSystemUiVisibility(uiFlags);
        if (keyboardEnable) {
            window.setSoftInputMode(keyboardMode);
        }
        int statusBarHeight = getStatusBarHeight(activity);
        if (titleBar != null) {
            applyTitleBarPadding(titleBar, statusBarHeight);
        }
        if (statusBarView != null) {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            if (params != null) {
                params.height = statusBarHeight;
                statusBarView.setLayoutParams(params);
            }
            if (color != Color.TRANSPARENT) {
                statusBarView.setBackgroundColor(color);
            }
        }
    }

    /**
     * Drops the references to the host and its views.
     */
    public void destroy() {
        titleBarView = null;
        statusBarView = null;
    }

    private View resolveTitleBar() {
        if (titleBarView != null || titleBarId == View.NO_ID) {
            return titleBarView;
        }
        View root = fragment != null ? fragment.getView() : null;
        View found = root != null ? root.findViewById(titleBarId) : null;
        return found != null ? found : activity.findViewById(titleBarId);
    }

    private static void applyTitleBarPadding(View view, int statusBarHeight) {
        Integer applied = APPLIED_PADDING.get(view);
        if (applied != null && applied == statusBarHeight) {
            return;
        }
        int previous = applied != null ? applied : 0;
        int extra = statusBarHeight - previous;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += extra;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + extra,
                view.getPaddingRight(), view.getPaddingBottom());
        APPLIED_PADDING.put(view, statusBarHeight);
    }

    private static int blendBlack(int color, float alpha) {
        float shade = Math.max(0f, Math.min(1f, alpha));
        if (Color.alpha(color) == 0) {
            return Color.argb((int) (255 * shade), 0, 0, 0);
        }
        float keep = 1f - shade;
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
    }

    static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** Status bar padding already added to each title bar view. */
    private static final Map<View, Integer> APPLIED_PADDING = new WeakHashMap<>();
}
