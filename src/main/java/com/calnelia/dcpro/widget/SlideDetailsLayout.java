/*
 * Measures every child to the layout's exact size, lays out the first two one height apart, and
 * moves both together through translationY in setOffset. onInterceptTouchEvent takes over a
 * vertical drag only when the visible page cannot scroll further that way. onTouchEvent then
 * follows the finger within 0 to -height. On release, animateTo slides to the page that
 * showingDetails now names. downY, dragging and offset are shared by both touch methods and the
 * animator.
 */
package com.calnelia.dcpro.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages stacked vertically, each as tall as the layout: the first child (the summary) and the
 * second (the details). Pulling up past the end of the summary slides the details in; pulling down
 * at the top of the details slides the summary back. A pull shorter than a fifth of the height
 * springs back.
 */
public class SlideDetailsLayout extends ViewGroup {

    /**
     * At a height of 1000 px, a pull must pass 200 px to switch pages.
     */
    private static final float SWITCH_FRACTION = 0.2f;
    private static final long ANIMATION_MS = 300;

    /**
     * The smallest movement counted as a drag, so taps and small jitters still reach the children.
     */
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private boolean showingDetails;
    /** Vertical shift of both pages: 0 shows the summary, -height the details. */
    private float offset;
    private ValueAnimator animator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // EXACTLY forces each child to the full size, so each page fills the layout exactly.
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        // Only the first two children are placed, one at the top and one a full height below.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            // Child coordinates are relative to this layout, so the right edge is the width r - l,
            // not r.
            child.layout(0, i * height, r - l, i * height + height);
        }
        if (changed) {
            // On a size change the offset is set again for the current page, because the old pixel
            // offset may no longer equal -height.
            setOffset(showingDetails ? -height : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two children nothing is intercepted, and touches reach the children as
        // usual.
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    // A pull up is taken only when the summary cannot scroll further down;
                    // likewise, a pull down is taken only when the details are at their top.
                    if (!showingDetails && dy < 0 && !getChildAt(0).canScrollVertically(1)) {
                        dragging = true;
                    } else if (showingDetails && dy > 0 && !getChildAt(1).canScrollVertically(-1)) {
                        dragging = true;
                    }
                    if (dragging) {
                        // Measuring again from where the drag was recognised keeps the page from
                        // jumping by the slop distance.
                        downY = ev.getY();
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        int height = getHeight();
        // The resting offset of the current page, to which the finger's movement is added. For
        // example, on the details at height 1000, a pull down of 300 gives -700.
        float base = showingDetails ? -height : 0;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                if (animator != null) {
                    animator.cancel();
                }
                // Clamped to 0 and -height, so the pages never slide past either end.
                setOffset(Math.max(-height, Math.min(0, base + dy)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // dy is the whole pull since the drag began, so a slow or a fast pull of the
                    // same length gives the same result.
                    boolean far = Math.abs(dy) > height * SWITCH_FRACTION;
                    if (far && !showingDetails && dy < 0) {
                        showingDetails = true;
                    } else if (far && showingDetails && dy > 0) {
                        showingDetails = false;
                    }
                    // Whether or not the page switched, the animation ends at a resting offset,
                    // which makes short pulls spring back.
                    animateTo(showingDetails ? -height : 0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Slides the summary back in, as a pull down at the top of the details does. */
    public void smoothClose() {
        // The flag is set before animating, so a drag that starts during the slide uses the
        // summary as its base.
        showingDetails = false;
        animateTo(0);
    }

    private void animateTo(float target) {
        // Any running animation is cancelled first, so two animators do not both set the offset.
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the current offset continues smoothly from wherever a drag or an earlier
        // animation stopped.
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setOffset(float value) {
        offset = value;
        // Both pages get the same shift, so they move as one strip.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the update listener from moving children of a detached view.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
