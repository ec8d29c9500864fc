// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): minified api.RefreshLayout, the refresh
// layout as its headers, footers and listeners see it. Members under the minified names the code calls:
// a(boolean) setEnableLoadmore, b(boolean) setEnableRefresh, a(listener) setOnRefreshListener, n() finishRefresh,
// r() autoRefresh.
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface h {

    h a(boolean enable);

    h b(boolean enable);

    h a(com.scwang.smartrefresh.layout.g.d_2 listener);

    h n();

    boolean r();

    RefreshState getState();
}
