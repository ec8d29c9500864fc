// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): the refresh layout under its real interface
// name. The minified name a.h is the same interface; this one adds the member the code calls by its real name.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout extends h {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);
}
