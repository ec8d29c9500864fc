// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): api.DefaultRefreshHeaderCreater;
// createRefreshHeader(context, layout) makes the header of every layout that was not given one.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
