// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): minified api.RefreshHeader, the view shown
// above the content while it is pulled down and while it refreshes.
package com.scwang.smartrefresh.layout.a;

import android.view.View;

import com.scwang.smartrefresh.layout.b.c_2;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface e {

    View getView();

    c_2 getSpinnerStyle();

    void onStateChanged(h layout, RefreshState oldState, RefreshState newState);

    /**
     * The refresh has ended; success tells the header what to show while it closes.
     */
    void onFinish(h layout, boolean success);
}
