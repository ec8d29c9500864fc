// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): api.RefreshHeader, the view shown
// above the content while it is pulled down and while it refreshes.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {

    View getView();

    SpinnerStyle getSpinnerStyle();

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    /**
     * The refresh has ended; success tells the header what to show while it closes.
     */
    void onFinish(RefreshLayout layout, boolean success);
}
