// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): minified api.DefaultRefreshHeaderCreater;
// a(context, layout) makes the header of every layout that was not given one.
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface b_2 {
    e a(Context context, h layout);
}
