/*
 * Abstract base that holds the gap sizes and the optional divider drawable shared by the grid,
 * staggered and linear decorations. DividerDecoration builds one subclass and forwards its drawing
 * and offset calls to it.
 */
package com.calnelia.dcpro.widget.recycler.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseItemDecoration {

    protected int horizontalSpace;
    protected int verticalSpace;
    protected Drawable divider;

    public BaseItemDecoration(int horizontalSpace, int verticalSpace, int color) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        // A color of 0 leaves divider null, and the grid and linear onDraw methods then draw
        // nothing, while getItemOffsets still reserves the gaps.
        if (color != 0) {
            divider = new ColorDrawable(color);
        }
    }

    abstract void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state);

    abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);


}
