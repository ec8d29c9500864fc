// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): constant.SpinnerStyle, how a header
// or footer moves while the content is pulled. Translate: it moves along with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
