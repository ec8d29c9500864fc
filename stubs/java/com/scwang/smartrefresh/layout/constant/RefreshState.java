// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): the states of a refresh layout. The minified
// name com.scwang.smartrefresh.layout.b.b_2 hands out these same constants.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing
}
