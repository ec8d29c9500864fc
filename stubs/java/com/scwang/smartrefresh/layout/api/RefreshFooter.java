// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): api.RefreshFooter, the view below
// the content, shown while loading more is enabled.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshFooter {

    View getView();

    SpinnerStyle getSpinnerStyle();
}
