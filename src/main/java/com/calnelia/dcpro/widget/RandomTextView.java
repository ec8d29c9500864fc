/*
 * Animates the text's digits with a frame Runnable on a main-thread Handler. start copies the text
 * into rollingText and fills rows, the number of steps for each character, and progress, the steps
 * done so far. Every 16 ms a frame adds half a step to each progress until all reach their rows,
 * then invalidates. onDraw draws each digit as a column scrolled by its progress. When rolling is
 * off, or the text has changed since start, onDraw falls back to normal TextView drawing.
 */
package com.calnelia.dcpro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TextView whose digits roll like a slot machine before settling on the text: start() makes each
 * digit scroll through the numbers and stop on its own digit, the i-th digit after rolling
 * setPianyilian's i-th count of numbers (偏移量), so digits with larger counts settle later.
 * Other characters stay still. destroy() stops the rolling.
 */
public class RandomTextView extends TextView {

    private static final int DEFAULT_ROWS = 10;
    /** Numbers each digit rolls per frame. */
    private static final float ROWS_PER_FRAME = 0.5f;
    /**
     * About one frame at 60 Hz. At 0.5 rows per frame, a digit with 10 rows settles after 20
     * frames, about 320 ms.
     */
    private static final long FRAME_MS = 16;

    /**
     * Bound to the main looper, so each frame runs on the UI thread, where invalidate may be
     * called.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int[] pianyilian;
    private String rollingText;
    /**
     * One entry per character of rollingText; characters that are not digits get entries too but
     * never draw from them.
     */
    private int[] rows;
    private float[] progress;
    private boolean rolling;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            boolean done = true;
            for (int i = 0; i < progress.length; i++) {
                // The clamp makes every digit stop exactly on rows[i]; frames keep coming until
                // all have arrived.
                progress[i] = Math.min(rows[i], progress[i] + ROWS_PER_FRAME);
                if (progress[i] < rows[i]) {
                    done = false;
                }
            }
            if (done) {
                rolling = false;
            } else {
                handler.postDelayed(this, FRAME_MS);
            }
            invalidate();
        }
    };

    public RandomTextView(Context context) {
        super(context);
    }

    public RandomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RandomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * How many numbers each digit rolls, by position; digits past the array's end use its last
     * count.
     */
    public void setPianyilian(int[] pianyilian) {
        // The copy keeps later changes to the caller's array out of the next start.
        this.pianyilian = pianyilian == null ? null : pianyilian.clone();
    }

    /**
     * Rolls the digits of the current text.
     */
    public void start() {
        // A pending frame is removed first, so calling start during a roll restarts it instead of
        // running two frame loops.
        handler.removeCallbacks(frame);
        rollingText = getText() == null ? "" : getText().toString();
        int n = rollingText.length();
        rows = new int[n];
        progress = new float[n];
        for (int i = 0; i < n; i++) {
            if (pianyilian == null || pianyilian.length == 0) {
                rows[i] = DEFAULT_ROWS;
            } else {
                // A negative count becomes 0, a digit that does not roll. For example, {5, 8}
                // gives "1234" rows of 5, 8, 8 and 8.
                rows[i] = Math.max(0, pianyilian[Math.min(i, pianyilian.length - 1)]);
            }
        }
        // Empty text posts nothing and is drawn normally.
        rolling = n > 0;
        if (rolling) {
            handler.post(frame);
        }
        invalidate();
    }

    /**
     * Stops rolling and shows the text as it is.
     */
    public void destroy() {
        handler.removeCallbacks(frame);
        rolling = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // If setText is called mid-roll, the new text is drawn normally while the remaining frames
        // run out.
        if (!rolling || !rollingText.contentEquals(getText())) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float baseline = getBaseline();

        // The whole text width places the run by horizontal gravity; when centred, x starts
        // (available - textWidth) / 2 past the left padding.
        float textWidth = paint.measureText(rollingText);
        int left = getCompoundPaddingLeft();
        int available = getWidth() - left - getCompoundPaddingRight();
        int horizontal = Gravity.getAbsoluteGravity(getGravity(), getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        float x = left;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            x += (available - textWidth) / 2f;
        } else if (horizontal == Gravity.RIGHT) {
            x += available - textWidth;
        }

        canvas.save();
        // Clipping to one line, from ascent to descent, hides the digits scrolled above and below
        // it.
        canvas.clipRect(left, baseline + fm.ascent, left + available, baseline + fm.descent);
        for (int i = 0; i < rollingText.length(); i++) {
            char c = rollingText.charAt(i);
            float width = paint.measureText(String.valueOf(c));
            if (c >= '0' && c <= '9') {
                int target = c - '0';
                // The start digit is chosen so that rows[i] steps end on the target. For target 3
                // and 12 rows: ((3 - 12) % 10 + 10) % 10 = 1, and (1 + 12) % 10 = 3.
                int startDigit = ((target - rows[i]) % 10 + 10) % 10;
                int row = (int) progress[i];
                float fraction = progress[i] - row;
                int current = (startDigit + row) % 10;
                int next = (current + 1) % 10;
                // The current digit moves up by fraction of a line while the next rises from
                // below. At progress 2.5, the digit two past the start is half gone and the
                // following one is half visible.
                canvas.drawText(String.valueOf(current), x, baseline - fraction * lineHeight, paint);
                if (fraction > 0f) {
                    canvas.drawText(String.valueOf(next), x,
                            baseline + (1f - fraction) * lineHeight, paint);
                }
            } else {
                canvas.drawText(String.valueOf(c), x, baseline, paint);
            }
            x += width;
        }
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Frames stop on detach, so the handler no longer posts work for a view that is off the
        // window.
        handler.removeCallbacks(frame);
        rolling = false;
        super.onDetachedFromWindow();
    }
}
