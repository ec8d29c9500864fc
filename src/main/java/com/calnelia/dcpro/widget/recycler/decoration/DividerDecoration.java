/*
 * RecyclerView item decoration that picks a layout-specific BaseItemDecoration from the
 * RecyclerView's layout manager and forwards both drawing and offset calls to it. The delegate is
 * created on the first call to either method and cached in decoration, so the choice stays fixed
 * for the life of this object.
 */
package com.calnelia.dcpro.widget.recycler.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpace;
    private int verticalSpace;
    private int color;

    private BaseItemDecoration decoration;

    /**
     * With this constructor color stays 0, so the delegate gets no divider and only reserves
     * space.
     */
    public DividerDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    public DividerDecoration(int horizontalSpace, int verticalSpace, int color) {
        this(horizontalSpace, verticalSpace);
        this.color = color;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The delegate is built here because the layout manager is only reachable through the
        // parent passed in. Whichever of onDraw or getItemOffsets runs first creates it.
        if (decoration == null) {
            decoration = createDecoration(parent.getLayoutManager());
        }
        decoration.onDraw(c, parent, state);
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (decoration == null) {
            decoration = createDecoration(parent.getLayoutManager());
        }
        decoration.getItemOffsets(outRect, view, parent, state);
    }


    /**
     * Any manager that is neither a GridLayoutManager nor a StaggeredGridLayoutManager falls
     * through to LinearItemDecoration. GridLayoutManager is itself a LinearLayoutManager, so it
     * has to be matched here, before that fallback.
     */
    private BaseItemDecoration createDecoration(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            return new GridItemDecoration(horizontalSpace, verticalSpace, color);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return new StaggeredItemDecoration(horizontalSpace, verticalSpace, color);
        } else {
            return new LinearItemDecoration(horizontalSpace, verticalSpace, color);
        }
    }

}
