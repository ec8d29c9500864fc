// Stand-in for WheelPicker 1.1.x (com.aigestudio.wheelpicker, not served by any registry): a wheel that shows a
// list of items with the selected one in the middle. Dragging turns the wheel (it settles on the nearest item),
// and a tap on an item turns it to the middle; getCurrentItemPosition() is the item in the middle.
package com.aigestudio.wheelpicker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    private static final int VISIBLE_ITEM_COUNT = 7;

    private List mData = new ArrayList();
    private int mSelectedItemPosition;

    private int mItemTextColor = 0xFF888888;
    private int mSelectedItemTextColor = Color.BLACK;
    private int mIndicatorColor = 0xEE3333EE;
    private final int mCurtainColor = 0x88FFFFFF;
    private boolean hasIndicator;
    private boolean isCurved;
    private boolean hasAtmospheric;
    private boolean hasCurtain;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final float mTextSize;
    private final int mItemHeight;
    private final int mIndicatorSize;
    private final int mTouchSlop;

    /** Pixels the wheel is turned away from the selected item while dragging or settling. */
    private float mScrollOffset;
    private float mDownY;
    private boolean mDragging;
    private VelocityTracker mVelocityTracker;
    private ValueAnimator mSettleAnimator;
    private OnItemSelectedListener mOnItemSelectedListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    /**
     * attrs goes only to View here: this stub reads none of its own XML attributes, unlike the
     * library, which takes its data, text size, colours and indicator settings from them.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mItemHeight = (int) (mTextSize + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        mIndicatorSize = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextSize(mTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The items are shown by their toString(). The selection stays where it was, or moves to the
     * last item when the new list is shorter.
     */
    public void setData(List data) {
        mData = data == null ? new ArrayList() : data;
        if (mSelectedItemPosition > mData.size() - 1) {
            mSelectedItemPosition = Math.max(0, mData.size() - 1);
        }
        stopSettling();
        requestLayout();
        invalidate();
    }

    public int getCurrentItemPosition() {
        return mSelectedItemPosition;
    }

    /**
     * Turns the wheel to the given item (clamped to the list) and tells the listener.
     */
    public void setSelectedItemPosition(int position) {
        int target = Math.max(0, Math.min(position, mData.size() - 1));
        stopSettling();
        if (target != mSelectedItemPosition) {
            mSelectedItemPosition = target;
            notifySelected();
        }
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setItemTextColor(int color) {
        mItemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        mSelectedItemTextColor = color;
        invalidate();
    }

    public void setIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    /** Items further from the middle are drawn flatter, as on a drum. */
    public void setCurved(boolean isCurved) {
        this.isCurved = isCurved;
        invalidate();
    }

    /** Items further from the middle fade out. */
    public void setAtmospheric(boolean hasAtmospheric) {
        this.hasAtmospheric = hasAtmospheric;
        invalidate();
    }

    /** The middle item gets a light band behind it. */
    public void setCurtain(boolean hasCurtain) {
        this.hasCurtain = hasCurtain;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (Object item : mData) {
            maxWidth = Math.max(maxWidth, mPaint.measureText(String.valueOf(item)));
        }
        int width = (int) Math.ceil(maxWidth) + getPaddingLeft() + getPaddingRight();
        int height = mItemHeight * VISIBLE_ITEM_COUNT + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(
                resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = centerY();
        float halfHeight = Math.max(1, (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f);
        float halfItem = mItemHeight / 2f;

        if (hasCurtain) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mCurtainColor);
            canvas.drawRect(getPaddingLeft(), centerY - halfItem, getWidth() - getPaddingRight(), centerY + halfItem, mPaint);
        }
        if (hasIndicator) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mIndicatorColor);
            canvas.drawRect(getPaddingLeft(), centerY - halfItem - mIndicatorSize, getWidth() - getPaddingRight(), centerY - halfItem, mPaint);
            canvas.drawRect(getPaddingLeft(), centerY + halfItem, getWidth() - getPaddingRight(), centerY + halfItem + mIndicatorSize, mPaint);
        }

        for (int i = 0; i < mData.size(); i++) {
            float itemCenter = centerY + (i - mSelectedItemPosition) * mItemHeight + mScrollOffset;
            float distance = Math.abs(itemCenter - centerY);
            if (distance > halfHeight + halfItem) {
                continue;
            }
            float ratio = Math.min(1f, distance / halfHeight);
            mPaint.setColor(distance < halfItem ? mSelectedItemTextColor : mItemTextColor);
            if (hasAtmospheric) {
                mPaint.setAlpha((int) (255 * (1f - 0.8f * ratio)));
            }
            float scale = isCurved ? (float) Math.cos(ratio * Math.PI / 2 * 0.9) : 1f;
            mPaint.setTextSize(mTextSize * Math.max(0.3f, scale));
            float baseline = itemCenter - (mPaint.descent() + mPaint.ascent()) / 2f;
            canvas.drawText(String.valueOf(mData.get(i)), centerX, baseline, mPaint);
        }
        mPaint.setAlpha(255);
        mPaint.setTextSize(mTextSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mData.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                cancelSettleAnimation();
                mDownY = event.getY() - mScrollOffset;
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float offset = event.getY() - mDownY;
                if (!mDragging && Math.abs(offset) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    mScrollOffset = offset;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                int target;
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    // A quick flick carries the wheel on for about a tenth of a second.
                    float travel = mScrollOffset + mVelocityTracker.getYVelocity() * 0.1f;
                    target = mSelectedItemPosition - Math.round(travel / mItemHeight);
                } else {
                    target = mSelectedItemPosition + Math.round((event.getY() - centerY()) / mItemHeight);
                }
                settleTo(target);
                releaseTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settleTo(mSelectedItemPosition - Math.round(mScrollOffset / mItemHeight));
                releaseTracker();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void releaseTracker() {
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * The selection changes at once; the wheel then turns smoothly onto it.
     */
    private void settleTo(int position) {
        int target = Math.max(0, Math.min(position, mData.size() - 1));
        // Keep the drawing where it is while the selection jumps to the target.
        mScrollOffset += (target - mSelectedItemPosition) * mItemHeight;
        boolean changed = target != mSelectedItemPosition;
        mSelectedItemPosition = target;
        if (changed) {
            notifySelected();
        }
        cancelSettleAnimation();
        mSettleAnimator = ValueAnimator.ofFloat(mScrollOffset, 0f);
        mSettleAnimator.setDuration(200);
        mSettleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mScrollOffset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mSettleAnimator.start();
    }

    private void cancelSettleAnimation() {
        if (mSettleAnimator != null) {
            mSettleAnimator.cancel();
            mSettleAnimator = null;
        }
    }

    private void stopSettling() {
        cancelSettleAnimation();
        mScrollOffset = 0;
    }

    private void notifySelected() {
        if (mOnItemSelectedListener != null && mSelectedItemPosition < mData.size()) {
            mOnItemSelectedListener.onItemSelected(this, mData.get(mSelectedItemPosition), mSelectedItemPosition);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
