// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): minified api.DefaultRefreshFooterCreater;
// a(context, layout) makes the footer of every layout that was not given one.
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface a_2 {
    d_2 a(Context context, h layout);
}
