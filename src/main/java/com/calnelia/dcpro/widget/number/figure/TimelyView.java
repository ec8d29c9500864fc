package com.calnelia.dcpro.widget.number.figure;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Property;
import android.util.TypedValue;
import android.view.View;

import java.security.InvalidParameterException;

/**
 * One digit of a countdown that changes with an animation: the old digit slides up and fades out
 * while the new one slides in from below. Text colour and size come from android:textColor and
 * android:textSize.
 */
public class TimelyView extends View {

    private static final Property<TimelyView, Float> RATIO =
            new Property<TimelyView, Float>(Float.class, "ratio") {
                @Override
                public Float get(TimelyView view) {
                    return view.ratio;
                }

                @Override
                public void set(TimelyView view, Float value) {
                    view.ratio = value;
                    view.invalidate();
                }
            };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int from;
    private int to;
    /** Progress of the change from 0 (from shown) to 1 (to shown). */
    private float ratio = 1f;

    public TimelyView(Context context) {
        this(context, null);
    }

    public TimelyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.textSize, android.R.attr.textColor});
        float defaultSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
                context.getResources().getDisplayMetrics());
        paint.setTextSize(a.getDimension(0, defaultSize));
        paint.setColor(a.getColor(1, Color.BLACK));
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * An animator that changes the shown digit from start to end; set its duration and start it.
     *
     * @throws InvalidParameterException when a digit is outside 0..9
     */
    public ObjectAnimator createAnimator(int start, int end) {
        if (start < 0 || start > 9 || end < 0 || end > 9) {
            throw new InvalidParameterException("digits must be 0..9: " + start + ", " + end);
        }
        from = start;
        to = end;
        ratio = start == end ? 1f : 0f;
        invalidate();
        return ObjectAnimator.ofFloat(this, RATIO, ratio, 1f);
    }

    /**
     * The same as createAnimator.
     */
    public ObjectAnimator animate(int start, int end) {
        return createAnimator(start, end);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One digit's box; the text size is the floor where the font reports no metrics.
        Paint.FontMetrics fm = paint.getFontMetrics();
        float digitWidth = Math.max(paint.measureText("0"), paint.getTextSize() / 2f);
        float digitHeight = Math.max(fm.descent - fm.ascent, paint.getTextSize());
        int width = (int) Math.ceil(digitWidth) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(digitHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = getPaddingTop() + contentHeight / 2f - (fm.ascent + fm.descent) / 2f;
        int alpha = paint.getAlpha();
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        if (ratio < 1f) {
            paint.setAlpha((int) (alpha * (1f - ratio)));
            canvas.drawText(String.valueOf(from), x, baseline - ratio * contentHeight, paint);
        }
        paint.setAlpha((int) (alpha * ratio));
        canvas.drawText(String.valueOf(to), x, baseline + (1f - ratio) * contentHeight, paint);
        paint.setAlpha(alpha);
        canvas.restore();
    }
}
