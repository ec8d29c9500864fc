/*
 * Dims the area around the rectangle given to setCenterRect with a translucent black fill and
 * outlines that rectangle in white; until a rectangle is set, onDraw draws nothing over the view.
 */
package com.calnelia.dcpro.widget.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims everything but the centre rectangle, where the card is to be framed, and outlines that
 * rectangle. Draws nothing until setCenterRect is called.
 */
public class MaskView extends View {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect centerRect;

    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 160 of 255 darkens what lies behind the mask while leaving it partly visible.
        maskPaint.setColor(Color.argb(160, 0, 0, 0));
        maskPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * @param rect the clear area, in this view's coordinates
     */
    public void setCenterRect(Rect rect) {
        // The rectangle is copied, so later changes to the caller's Rect don't move the frame
        // until setCenterRect is called again; postInvalidate lets this be called from a thread
        // other than the main one.
        centerRect = rect == null ? null : new Rect(rect);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (centerRect == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // The top and bottom bands span the full width, and the side bands cover only the rows
        // between them, so no area is dimmed twice.
        canvas.drawRect(0, 0, w, centerRect.top, maskPaint);
        canvas.drawRect(0, centerRect.bottom, w, h, maskPaint);
        canvas.drawRect(0, centerRect.top, centerRect.left, centerRect.bottom, maskPaint);
        canvas.drawRect(centerRect.right, centerRect.top, w, centerRect.bottom, maskPaint);
        // The stroke is centred on the rectangle's edges, so half of its width falls inside the
        // clear area.
        canvas.drawRect(centerRect, borderPaint);
    }
}
