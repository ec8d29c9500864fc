// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): minified api.RefreshFooter, the view below
// the content, shown while loading more is enabled.
package com.scwang.smartrefresh.layout.a;

import android.view.View;

import com.scwang.smartrefresh.layout.b.c_2;

public interface d_2 {

    View getView();

    c_2 getSpinnerStyle();
}
