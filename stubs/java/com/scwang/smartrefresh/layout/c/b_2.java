// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): minified footer.ClassicsFooter, a footer
// that says more can be loaded. a(style) is setSpinnerStyle.
package com.scwang.smartrefresh.layout.c;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.d_2;
import com.scwang.smartrefresh.layout.b.c_2;

public class b_2 extends LinearLayout implements d_2 {

    private c_2 mSpinnerStyle = c_2.Translate;

    public b_2(Context context) {
        this(context, null);
    }

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
        TextView titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleText.setText("上拉加载更多");
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public b_2 a(c_2 style) {
        mSpinnerStyle = style;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public c_2 getSpinnerStyle() {
        return mSpinnerStyle;
    }
}
