// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): api.DefaultRefreshFooterCreater;
// createRefreshFooter(context, layout) makes the footer of every layout that was not given one.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
