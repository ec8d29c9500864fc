/*
 * Reserves space after each list item except the last through getItemOffsets, and paints the
 * theme's listDivider drawable into that space in onDraw, below items for a vertical list or to
 * their right for a horizontal one. Both methods use isLast, so an item without a known adapter
 * position is treated like the last one and gets neither space nor divider.
 */
package com.calnelia.dcpro.widget.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider between the items of a linear list, drawn with the theme's list divider. No divider
 * follows the last item.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final Drawable divider;
    private final int orientation;
    /** Thickness in pixels; the divider's own size when not given. */
    private final int size;

    public ListDividerDecoration(Context context, int orientation) {
        this(context, orientation, -1);
    }

    /**
     * @param size divider thickness in pixels
     */
    public ListDividerDecoration(Context context, int orientation, int size) {
        // Only the two LinearLayoutManager orientations are accepted; any other value fails at
        // construction.
        if (orientation != LinearLayoutManager.HORIZONTAL
                && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation: " + orientation);
        }
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
        // A size of 0 or more is used as given. The default -1 falls through to the drawable's
        // intrinsic thickness, floored at 1 because getIntrinsicHeight and getIntrinsicWidth
        // return -1 when the drawable has none. When the theme gives no drawable, 1 is used.
        if (size >= 0) {
            this.size = size;
        } else if (divider == null) {
            this.size = 1;
        } else {
            this.size = orientation == LinearLayoutManager.VERTICAL
                    ? Math.max(divider.getIntrinsicHeight(), 1)
                    : Math.max(divider.getIntrinsicWidth(), 1);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The divider starts below the child's bottom margin and follows translationY, so
                // it moves with an item during animations.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + size);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(), left + size,
                        parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    private static boolean isLast(View child, RecyclerView parent, RecyclerView.State state) {
        // For example, with 5 items position 4 is the last; NO_POSITION comes from a child that
        // has no current adapter position.
        int position = parent.getChildAdapterPosition(child);
        return position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1;
    }
}
