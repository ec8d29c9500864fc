// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): a layout that hosts one content view with a
// header above it. Pulling the content down past the header's height and letting go (or autoRefresh)
// enters Refreshing and calls the refresh listener; finishRefresh closes the header again. Loading
// more is left to the app's adapters here, so the footer is only placed below the bottom edge, out of sight, or
// removed (GONE) when loading more is off; the header shows only while the content is pulled down.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreater sHeaderCreator;
    private static DefaultRefreshFooterCreater sFooterCreator;

    /** How far the content follows the finger: half the finger's travel. */
    private static final float DRAG_RATE = 0.5f;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mRefreshContent;

    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;

    private OnRefreshListener mRefreshListener;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mDefaultTriggerHeight;
    private int mSpinner;
    private float mDownY;
    private boolean mIsBeingDragged;
    private ValueAnimator mReboundAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipToPadding(false);
        // The header is drawn last, over the content's area while it slides in.
        setChildrenDrawingOrderEnabled(true);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultTriggerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creator) {
        sFooterCreator = creator;
    }

    // ---------------------------------------------------------------- parts

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureParts();
    }

    /**
     * The first child that is neither header nor footer is the content; header and footer come
     * from the default creators when the app registered them.
     */
    private void ensureParts() {
        // The content is simply the first child that is not the header or footer, and the header
        // and footer come only from the registered creators or the classic defaults. A header or
        // footer written as a child in the layout XML is therefore not picked up as such; when it
        // is the first child, it becomes the content. The library instead uses such a child as its
        // header or footer.
        if (mRefreshContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!isHeaderOrFooter(child)) {
                    mRefreshContent = child;
                    break;
                }
            }
        }
        if (mRefreshHeader == null) {
            mRefreshHeader = sHeaderCreator != null
                    ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext());
            addView(mRefreshHeader.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mRefreshFooter == null) {
            mRefreshFooter = sFooterCreator != null
                    ? sFooterCreator.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext());
            addView(mRefreshFooter.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mRefreshFooter.getView().setVisibility(mEnableLoadmore ? INVISIBLE : GONE);
        }
    }

    private boolean isHeaderOrFooter(View child) {
        return (mRefreshHeader != null && child == mRefreshHeader.getView())
                || (mRefreshFooter != null && child == mRefreshFooter.getView());
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mRefreshContent == null && !isHeaderOrFooter(child)) {
            mRefreshContent = child;
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int headerIndex = mRefreshHeader != null ? indexOfChild(mRefreshHeader.getView()) : -1;
        if (headerIndex < 0) {
            return i;
        }
        if (i == childCount - 1) {
            return headerIndex;
        }
        return i < headerIndex ? i : i + 1;
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mRefreshContent) {
            mRefreshContent = null;
        }
    }

    // ---------------------------------------------------------------- measuring and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (isHeaderOrFooter(child)) {
                int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                        getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
                int childHeightSpec = lp.height >= 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(childWidthSpec, childHeightSpec);
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                if (child == mRefreshContent) {
                    contentWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                    contentHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                }
            }
        }
        setMeasuredDimension(
                resolveSize(Math.max(contentWidth + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(contentHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                // A translating header waits just above the top edge; any other sits behind the
                // content at the top.
                int headerTop = mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Translate ? top - height : top;
                child.layout(childLeft, headerTop, childLeft + width, headerTop + height);
            } else if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
                int footerTop = mRefreshFooter.getSpinnerStyle() == SpinnerStyle.Translate ? bottom : bottom - height;
                child.layout(childLeft, footerTop, childLeft + width, footerTop + height);
            } else {
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + width, childTop + height);
            }
        }
        applySpinner();
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    // ---------------------------------------------------------------- pulling

    private int getTriggerHeight() {
        int height = mRefreshHeader != null ? mRefreshHeader.getView().getHeight() : 0;
        return height > 0 ? height : mDefaultTriggerHeight;
    }

    private boolean canChildScrollUp() {
        return mRefreshContent != null && mRefreshContent.canScrollVertically(-1);
    }

    private boolean canStartPull() {
        return isEnabled() && mEnableRefresh && mRefreshContent != null && mState == RefreshState.None;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canStartPull() && !mIsBeingDragged) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged && ev.getY() - mDownY > mTouchSlop && !canChildScrollUp()) {
                    mIsBeingDragged = true;
                    mDownY = mDownY + mTouchSlop;
                    cancelRebound();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!canStartPull()) {
                    return false;
                }
                // Nothing below took the touch, so a pull may start from an empty area too.
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    if (canStartPull() && ev.getY() - mDownY > mTouchSlop && !canChildScrollUp()) {
                        mIsBeingDragged = true;
                        mDownY = mDownY + mTouchSlop;
                        cancelRebound();
                    } else {
                        return canStartPull();
                    }
                }
                // The content follows the finger at a fixed half rate with no upper limit. The
                // library instead damps the drag more and more past the header's height and caps
                // how far it can be pulled.
                moveSpinner(Math.max(0, (int) ((ev.getY() - mDownY) * DRAG_RATE)));
                setState(mSpinner >= getTriggerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && mState == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else {
                        setState(RefreshState.None);
                        animateSpinner(0);
                    }
                    return true;
                }
                return false;
        }
        return super.onTouchEvent(ev);
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        applySpinner();
    }

    private void applySpinner() {
        if (mRefreshContent != null) {
            mRefreshContent.setTranslationY(mSpinner);
        }
        if (mRefreshHeader != null && mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Translate) {
            mRefreshHeader.getView().setTranslationY(mSpinner);
        }
        if (mRefreshHeader != null) {
            // Out of sight until the content is pulled down.
            mRefreshHeader.getView().setVisibility(mSpinner > 0 ? VISIBLE : INVISIBLE);
        }
        if (mRefreshFooter != null && mRefreshFooter.getSpinnerStyle() == SpinnerStyle.Translate) {
            mRefreshFooter.getView().setTranslationY(mSpinner);
        }
    }

    private void cancelRebound() {
        if (mReboundAnimator != null) {
            mReboundAnimator.cancel();
            mReboundAnimator = null;
        }
    }

    private void animateSpinner(int target) {
        cancelRebound();
        if (mSpinner == target) {
            return;
        }
        mReboundAnimator = ValueAnimator.ofInt(mSpinner, target);
        mReboundAnimator.setDuration(250);
        mReboundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        mReboundAnimator.start();
    }

    private void setState(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState != state) {
            mState = state;
            if (mRefreshHeader != null) {
                mRefreshHeader.onStateChanged(this, oldState, state);
            }
        }
    }

    /**
     * Enters Refreshing at once (so a second request sees it), opens the header and calls the
     * refresh listener from the main looper.
     */
    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(getTriggerHeight());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing) {
                    return;
                }
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    // ---------------------------------------------------------------- public members

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().setVisibility(enable ? INVISIBLE : GONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    /**
     * One refresh listener is kept.
     */
    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /**
     * finishRefresh: the header tells that the refresh is done and closes; the layout is ready for
     * the next pull or autoRefresh at once.
     */
    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            if (mRefreshHeader != null) {
                mRefreshHeader.onFinish(this, true);
            }
            // The state goes straight to None without onStateChanged reaching the header, and the
            // header starts closing at once. The library keeps the finished header open for the
            // delay its onFinish returns before closing.
            mState = RefreshState.None;
            animateSpinner(0);
        }
        return this;
    }

    /**
     * autoRefresh: refreshes as if the user had pulled; false when refreshing is off or a pull
     * or refresh is already under way.
     */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        ensureParts();
        startRefresh();
        return true;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }
}
