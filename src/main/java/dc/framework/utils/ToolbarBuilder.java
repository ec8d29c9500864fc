package dc.framework.utils;

import android.app.Activity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

/**
 * 构建 toolbar：找到布局中的 Toolbar 并设为 activity 的 ActionBar
 */
public class ToolbarBuilder {

    /**
     * toolbarId names the Toolbar in the activity's layout; 0 (no id given), or an id that is
     * not a Toolbar, takes the first Toolbar in the layout. The title is left to the layout's
     * own views. Returns null when the layout holds no Toolbar.
     */
    public static Toolbar buildId(Activity activity, int toolbarId) {
        Toolbar toolbar = null;
        if (toolbarId != 0) {
            View view = activity.findViewById(toolbarId);
            if (view instanceof Toolbar) {
                toolbar = (Toolbar) view;
            }
        }
        if (toolbar == null) {
            toolbar = findToolbar(activity.findViewById(android.R.id.content));
        }
        if (toolbar != null && activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            try {
                appCompatActivity.setSupportActionBar(toolbar);
                ActionBar actionBar = appCompatActivity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayShowTitleEnabled(false);
                }
            } catch (IllegalStateException e) {
                // The window theme already supplies an action bar; the toolbar stays a plain
                // view of the layout.
            }
        }
        return toolbar;
    }

    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar toolbar = findToolbar(group.getChildAt(i));
                if (toolbar != null) {
                    return toolbar;
                }
            }
        }
        return null;
    }
}
