// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): called when the user pulls the content down
// far enough and lets go, or when autoRefresh runs.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
