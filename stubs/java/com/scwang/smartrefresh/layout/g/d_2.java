// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): minified listener.OnRefreshListener;
// a_(layout) is onRefresh.
package com.scwang.smartrefresh.layout.g;

import com.scwang.smartrefresh.layout.a.h;

public interface d_2 {
    void a_(h refreshLayout);
}
