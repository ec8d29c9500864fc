/*
 * Spacing and dividers for a LinearLayoutManager list in either orientation. getItemOffsets opens
 * a leading gap before each item and side gaps around it. onDraw paints one divider into the
 * leading gap of each following item, so the line for child i covers the space between child i and
 * child i + 1.
 */
package com.calnelia.dcpro.widget.recycler.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearItemDecoration extends BaseItemDecoration {

    public LinearItemDecoration(int horizontalSpace, int verticalSpace, int color) {
        super(horizontalSpace, verticalSpace, color);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager gridLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // With no divider color, or nothing attached, drawing is skipped, while the offsets still
        // apply.
        if (divider == null || gridLayoutManager.getChildCount() == 0) {
            return;
        }
        int childCount = parent.getChildCount();

        if (gridLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {//垂直LinearLayoutManager
            // The loop stops at childCount - 1 because each line is drawn below its child and
            // belongs to the gap before the next attached child. The last attached child never
            // gets a line below it, even when more adapter items follow off screen.
            for (int i = 0; i < childCount - 1; i++) {
                View childView = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childView.getLayoutParams();

                // The top decoration height equals verticalSpace on every item, so with a lone
                // decoration the int math gives (8 + 1 - 8) / 2 = 0 for verticalSpace 8. The line
                // then starts exactly at the child's bottom edge.
                float bottomOffset = (gridLayoutManager.getTopDecorationHeight(childView) + 1 - verticalSpace) / 2;

                //bottom
                {
                    // The same left decoration width is taken from both sides, which matches
                    // getItemOffsets setting equal left and right space. The line therefore aligns
                    // with the item edges.
                    int childLeft = gridLayoutManager.getLeftDecorationWidth(childView);
                    int childTop = (int) (bottomOffset + childView.getBottom());
                    int childRight = parent.getWidth() - gridLayoutManager.getLeftDecorationWidth(childView);
                    int childBottom = childTop + verticalSpace;
                    divider.setBounds(childLeft, childTop, childRight, childBottom);
                    divider.draw(c);
                }

            }

        } else {//水平LinearLayoutManager

            for (int i = 0; i < childCount - 1; i++) {
                View childView = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childView.getLayoutParams();

                // In the horizontal case every item reserves horizontalSpace on the left, so
                // rightOffset is 0 with a lone decoration. The line then runs from the child's
                // right edge, across the next item's left gap, between the top and bottom gaps.
                float rightOffset = (gridLayoutManager.getLeftDecorationWidth(childView) + 1 - horizontalSpace) / 2;

                //right
                {
                    int childLeft = (int) (childView.getRight() + rightOffset);
                    int childTop = gridLayoutManager.getTopDecorationHeight(childView);
                    int childRight = childLeft + horizontalSpace;
                    int childBottom = parent.getHeight() - gridLayoutManager.getTopDecorationHeight(childView);
                    divider.setBounds(childLeft, childTop, childRight, childBottom);
                    divider.draw(c);
                }

            }


        }
    }

    /**
     * Every item gets top and side space, and only the position equal to getItemCount() - 1 adds bottom
     * space. Each gap between items is therefore one verticalSpace wide, and the list ends with a
     * border.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager gridLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (gridLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            if (parent.getChildAdapterPosition(view) == gridLayoutManager.getItemCount() - 1) {
                outRect.bottom = verticalSpace;
            }
            outRect.top = verticalSpace;

            outRect.left = horizontalSpace;
            outRect.right = horizontalSpace;
        } else {
            // Horizontal case: top, bottom and left space on every item, plus right space on the
            // position equal to getItemCount() - 1.
            if (parent.getChildAdapterPosition(view) == gridLayoutManager.getItemCount() - 1) {
                outRect.right = horizontalSpace;
            }
            outRect.top = verticalSpace;
            outRect.left = horizontalSpace;
            outRect.bottom = verticalSpace;
        }
    }
}
