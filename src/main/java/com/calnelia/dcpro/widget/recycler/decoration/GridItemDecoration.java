/*
 * Spacing and divider drawing for a GridLayoutManager, in either orientation. getItemOffsets
 * reserves a gap on one side of every cell, plus edge gaps on the first row or column and the last
 * span. onDraw then paints the divider into the gaps between cells, using SpanSizeLookup to get
 * each child's span index, span size and row group.
 */
package com.calnelia.dcpro.widget.recycler.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格布局的分隔线
 */
public class GridItemDecoration extends BaseItemDecoration {

    public GridItemDecoration(int horizontalSpace, int verticalSpace, int color) {
        super(horizontalSpace, verticalSpace, color);
    }

    /**
     * 绘制内部分割线
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
        // With no divider color, or no attached children, nothing is painted, but the gaps from
        // getItemOffsets remain.
        if (divider == null || gridLayoutManager.getChildCount() == 0) {
            return;
        }
        int spanCount = gridLayoutManager.getSpanCount();//获取总列数

        int childCount = parent.getChildCount();

        //垂直方向
        if (gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            for (int i = 0; i < childCount; i++) {
                View childView = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childView.getLayoutParams();
                int childPos = parent.getChildAdapterPosition(childView);
                int itemSpanSize = spanSizeLookup.getSpanSize(childPos);//获取改Item占用了几列
                int spanIndex = spanSizeLookup.getSpanIndex(childPos, gridLayoutManager.getSpanCount());//获取该Item是一行中的第几列
                //最左侧，左侧需要画出gap
                float rightOffset = (gridLayoutManager.getLeftDecorationWidth(childView) + 1 - horizontalSpace) / 2;
                // Both offsets are computed in int arithmetic before they become float, so with
                // only this decoration they are 0. For example, a left width of 10 and a
                // horizontalSpace of 10 give (10 + 1 - 10) / 2 = 0. They only grow when other
                // decorations add to the same edge: 4 extra pixels give (15 - 10) / 2 = 2.
                float bottomOffset = (gridLayoutManager.getBottomDecorationHeight(childView) + 1 - verticalSpace) / 2;
                // With spanCount 3 and single-span items, positions 0–2 are in span group 0 and
                // position 3 is in group 1, true. Together with spanIndex 0, the line above a row is drawn
                // once, from the first item of every row after the first.
                boolean isLastRaw = spanSizeLookup.getSpanGroupIndex(childPos, spanCount) > 0;//是否不在第一行
                if (isLastRaw && spanIndex == 0) {
                    int top = gridLayoutManager.getLeftDecorationWidth(childView);
                    int right = parent.getWidth() - gridLayoutManager.getLeftDecorationWidth(childView);
                    //top
                    {
                        // The strip is verticalSpace tall and ends at the row's top minus
                        // bottomOffset, so it fills the bottom gap of the row above. With
                        // verticalSpace 8 and a row top of 100, it covers 92 to 100.
                        int childLeft = (int) (childView.getTop() - bottomOffset) - verticalSpace;
                        int childTop = childLeft;
                        int childBottom = childTop + verticalSpace;
                        divider.setBounds(top, childLeft, right, childBottom);
                        divider.draw(c);
                    }



                }

                // 上下左右各留出space宽度的空间来画一个边框，分割线盖住未知右/下边框
                // 当前是为最后一列
                boolean isLastColumn = spanIndex + itemSpanSize == spanCount ? true : false;
                // Every cell that does not end at the last span gets a vertical strip just right
                // of it, over its neighbour's left gap. For example, child right 200 and
                // horizontalSpace 10 give x 200 to 210. The outer edge gaps are not painted.
                if (!isLastColumn) {
                    int childLeft = (int) (childView.getRight() + rightOffset);
                    int childTop = childView.getTop();
                    // Cells past the first spanCount positions extend the strip up by
                    // bottomOffset. With a lone decoration that offset is 0.
                    if (childPos + itemSpanSize - 1 >= spanCount) {
                        childTop = (int) (childTop - bottomOffset);
                    }
                    int childRight = childLeft + horizontalSpace;
                    int childBottom = (int) (childView.getBottom() + bottomOffset);

                    divider.setBounds(childLeft, childTop, childRight, childBottom);
                    divider.draw(c);
                }
            }
        } else {//水平方向
            for (int i = 0; i < childCount; i++) {
                View childView = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childView.getLayoutParams();
                int childPos = parent.getChildAdapterPosition(childView);
                int itemSpanSize = spanSizeLookup.getSpanSize(childPos);//获取改Item占用了几列
                int spanIndex = spanSizeLookup.getSpanIndex(childPos, gridLayoutManager.getSpanCount());//获取该Item是一行中的第几列
                //最左侧，左侧需要画出gap
                float rightOffset = (gridLayoutManager.getRightDecorationWidth(childView) + 1 - horizontalSpace) / 2;
                // Here the right and top decoration sizes are read; this class sets both on every
                // cell, so a lone decoration again yields 0 for both offsets.
                float bottomOffset = (gridLayoutManager.getTopDecorationHeight(childView) + 1 - verticalSpace) / 2;
                // True for every position past the first spanCount, which means outside the first
                // column. Combined with spanIndex 0, the column's left line is drawn once, by its
                // top cell. With spanCount 3, position 3 gives 3 + 1 > 3.
                boolean isLastRaw = childPos + itemSpanSize > gridLayoutManager.getSpanCount() ? true : false;//是否不在第一行
                if (isLastRaw && spanIndex == 0) {
                    //left
                    {
                        // The strip sits horizontalSpace wide just left of the column, over the
                        // right gap of the previous column. It runs vertically from the child's
                        // right decoration width to the parent height minus its top decoration
                        // height.
                        int childLeft = (int) (childView.getLeft() - rightOffset) - horizontalSpace;
                        int childTop = gridLayoutManager.getRightDecorationWidth(childView);
                        int childRight = childLeft + horizontalSpace;
                        int childBottom = parent.getHeight() - gridLayoutManager.getTopDecorationHeight(childView);

                        divider.setBounds(childLeft, childTop, childRight, childBottom);
                        divider.draw(c);
                    }

                }

                // 上下左右各留出space宽度的空间来画一个边框，分割线盖住未知右/下边框
                // 当前是为最后一列
                boolean isLastColumn = spanIndex + itemSpanSize == spanCount ? true : false;
                // Cells not ending at the last span get a strip below them, over the top gap of
                // the cell beneath. Its x range is widened by rightOffset on the right, and also
                // on the left outside the first column.
                if (!isLastColumn) {
                    int childLeft = childView.getLeft();
                    if (childPos + itemSpanSize - 1 >= spanCount) {
                        childLeft = (int) (childLeft - rightOffset);

                    }
                    int childTop = (int) (childView.getBottom() + bottomOffset);
                    int childRight = (int) (childView.getRight() + rightOffset);
                    int childBottom = childTop + verticalSpace;

                    divider.setBounds(childLeft, childTop, childRight, childBottom);
                    divider.draw(c);
                }
            }
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int childPos = parent.getChildAdapterPosition(view);
        int spanCount = gridLayoutManager.getSpanCount();//获取总列数
        // In a vertical grid every cell reserves left and bottom, the first row also reserves top,
        // and the last span also reserves right. This makes each inner gap exactly one
        // horizontalSpace or verticalSpace wide, with a matching outer border.
        if (gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            // With spanCount 3 and getSpanSize() of 1, positions 0–2 count as the first row (span group 0)
            // and position 3 does not.
            boolean isLastRow = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(childPos, spanCount) == 0;
            if (isLastRow) {
                //第一行顶部留出分割线
                outRect.top = verticalSpace;
            }
            boolean isLastColumn = (layoutParams.getSpanIndex() + layoutParams.getSpanSize()) == spanCount;
            if (isLastColumn) {
                //最后一列右边留出分割线
                outRect.right = horizontalSpace;
            }

            //每一项都留出底部和左边的分割线
            outRect.bottom = verticalSpace;
            outRect.left = horizontalSpace;

        } else {

            // A horizontal grid swaps the roles. The first spanCount positions reserve left, cells
            // ending at the last span reserve bottom, and every cell reserves right and top. With
            // spanCount 3 and single spans, position 2 gives 2 + 1 - 1 = 2 < 3, which is true;
            // position 3 is not.
            boolean isLastRow = childPos + layoutParams.getSpanSize() - 1 < spanCount ? true : false;
            if (isLastRow) {
                outRect.left = horizontalSpace;
            }

            boolean isLastColumn = (layoutParams.getSpanIndex() + layoutParams.getSpanSize()) == spanCount;
            if (isLastColumn) {
                outRect.bottom = verticalSpace;
            }
            outRect.right = horizontalSpace;
            outRect.top = verticalSpace;
        }
    }

}
