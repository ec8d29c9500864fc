/*
 * Offsets for a StaggeredGridLayoutManager. onDraw is empty, so only gaps appear and no divider is
 * painted even when a color is given. Every item reserves bottom and left when vertical, or right
 * and top when horizontal. Extra edge gaps go to the first spanCount adapter positions and to
 * items ending at the last span.
 */
package com.calnelia.dcpro.widget.recycler.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class StaggeredItemDecoration extends BaseItemDecoration {

    public StaggeredItemDecoration(int horizontalSpace, int verticalSpace, int color) {
        super(horizontalSpace, verticalSpace, color);
    }

    @Override
    void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }

    @Override
    void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int childPos = parent.getChildAdapterPosition(view);
        int spanCount = gridLayoutManager.getSpanCount();//获取总列数
        int itemSpanSize = 1;
        // When isFullSpan() is true, itemSpanSize becomes spanCount instead of 1.
        if (layoutParams.isFullSpan()) {
            itemSpanSize = gridLayoutManager.getSpanCount();
        }
        if (gridLayoutManager.getOrientation() == StaggeredGridLayoutManager.VERTICAL) {//垂直方向
            // The first spanCount adapter positions count as the top row. With spanCount 2,
            // positions 0 and 1 get top space. A full-span item at position 1 gives 1 + 2 - 1 = 2,
            // which is not below 2, so it does not.
            boolean isLastRow = childPos + itemSpanSize - 1 < spanCount ? true : false;
            if (isLastRow) {
                //第一行顶部留出分割线
                outRect.top = verticalSpace;
            }
            // getSpanIndex is the lane the layout manager actually placed this item in. The right
            // gap therefore follows the real lane, not the adapter position.
            int column = layoutParams.getSpanIndex();
            boolean isLastColumn = (column + itemSpanSize) == spanCount;
            if (isLastColumn) {
                //最后一列右边留出分割线
                outRect.right = horizontalSpace;
            }

            //每一项都留出底部和左边的分割线
            outRect.bottom = verticalSpace;
            outRect.left = horizontalSpace;

        } else {//水平方向
            // Horizontal layouts use the same position test, but it grants the leading left gap of
            // the first column.
            boolean isLastRow = childPos + itemSpanSize - 1 < spanCount ? true : false;
            if (isLastRow) {
                outRect.left = horizontalSpace;
            }

            int column = layoutParams.getSpanIndex();
            // An item whose lane is the last span, for example lane 2 of 3, reserves the bottom
            // edge gap.
            boolean isLastColumn = (column + itemSpanSize) == spanCount;
            if (isLastColumn) {
                outRect.bottom = verticalSpace;
            }
            outRect.right = horizontalSpace;
            outRect.top = verticalSpace;
        }


    }
}
