// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): minified name of constant.RefreshState. The
// code compares getState() with both names, so this holds the same enum constants rather than a second enum.
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public final class b_2 {

    public static final RefreshState Refreshing = RefreshState.Refreshing;

    private b_2() {
    }
}
