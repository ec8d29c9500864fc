/*
 * Builds its three children in code: a minus cell, a cell that shows count, and a plus cell, each
 * made by cell. The two click listeners change count and then rewrite the middle cell's text.
 */
package com.calnelia.dcpro.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity stepper of the purchase popup: "-", the quantity, "+". The quantity starts at 1 and
 * never goes below 1.
 */
public class CartView extends LinearLayout {

    private static final int MIN_COUNT = 1;

    private final TextView countView;
    /**
     * Only the two listeners change it, so a newly created view starts at MIN_COUNT.
     */
    private int count = MIN_COUNT;

    public CartView(Context context) {
        this(context, null);
    }

    public CartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView minus = cell(context, "-");
        countView = cell(context, String.valueOf(count));
        TextView plus = cell(context, "+");
        addView(minus);
        addView(countView);
        addView(plus);
        minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 1 the minus click does nothing; otherwise the count drops by one, for example
                // from 3 to 2, and the text follows.
                if (count > MIN_COUNT) {
                    count--;
                    countView.setText(String.valueOf(count));
                }
            }
        });
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                countView.setText(String.valueOf(count));
            }
        });
    }

    private TextView cell(Context context, String text) {
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.DKGRAY);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Converts 32dp to pixels for the screen density, for example 64 px at density 2.0, so
        // each cell is at least a 32dp square.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
                context.getResources().getDisplayMetrics());
        cell.setMinWidth(size);
        cell.setMinHeight(size);
        GradientDrawable border = new GradientDrawable();
        // The stroke width is in pixels, so the border is 1 px thick at any density.
        border.setStroke(1, Color.LTGRAY);
        cell.setBackground(border);
        return cell;
    }
}
