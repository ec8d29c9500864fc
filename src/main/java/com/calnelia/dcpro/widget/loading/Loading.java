/*
 * Stacks three full-size columns in a FrameLayout (a spinner with a label, an icon with a text,
 * and a retry text) and shows at most one of them through switchTo. Each public show method first
 * picks the child, then sets this view's own visibility, then reports to the listener if one is
 * set. The content state hides every child and the view itself. The alias methods only forward to
 * showError or showContent, and the constructor enters the loading state without calling the
 * listener.
 */
package com.calnelia.dcpro.widget.loading;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * State view over a screen's content or a list: a spinner while loading, an icon and text when
 * there is no data, a tap-to-retry text when the request failed. Success hides the view. Starts in
 * the loading state. Every state change is reported to the listener (see LoadingListener for the
 * callback names).
 */
public class Loading extends FrameLayout {

    private static final int STATE_LOADING = 0;
    private static final int STATE_EMPTY = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_CONTENT = 3;

    private final LinearLayout loadingView;
    private final LinearLayout emptyView;
    private final ImageView emptyIcon;
    private final TextView emptyText;
    private final LinearLayout errorView;

    /**
     * May be null; every callback site checks for it, so the states change the same way with or
     * without a listener.
     */
    private LoadingListener listener;

    public Loading(Context context) {
        this(context, null);
    }

    public Loading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Loading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingView = column(context);
        loadingView.addView(new ProgressBar(context));
        loadingView.addView(label(context, "加载中..."));

        emptyView = column(context);
        emptyIcon = new ImageView(context);
        emptyView.addView(emptyIcon);
        emptyText = label(context, "暂无数据");
        emptyView.addView(emptyText);
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEmptyClick();
                }
            }
        });

        errorView = column(context);
        errorView.addView(label(context, "加载失败，点击重试"));
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A tap only reports to the listener; the view stays in the error state until
                    // the screen calls showLoading or another show method.
                    listener.onErrorClick();
                    listener.onRetry();
                    listener.onReload();
                }
            }
        });

        addView(loadingView);
        addView(emptyView);
        addView(errorView);
        // No listener can be set yet, so this first state is never reported.
        switchTo(STATE_LOADING);
    }

    public void setOnLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void showLoading() {
        switchTo(STATE_LOADING);
        // Visibility is restored here because showContent sets the whole view GONE.
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onShow();
        }
    }

    /**
     * @param icon drawable shown above the text, or -1 (or 0) for none
     */
    public void showEmpty(@DrawableRes int icon, String text) {
        // Resource ids are positive, so -1 or 0 hides the icon and clears its old drawable; for
        // example, showEmpty(0, text) shows only the text.
        if (icon > 0) {
            emptyIcon.setImageResource(icon);
            emptyIcon.setVisibility(VISIBLE);
        } else {
            emptyIcon.setImageDrawable(null);
            emptyIcon.setVisibility(GONE);
        }
        emptyText.setText(text);
        switchTo(STATE_EMPTY);
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onEmpty();
            listener.onShow();
        }
    }

    public void showError() {
        switchTo(STATE_ERROR);
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onError();
            listener.onLoadFailed();
            listener.onFailed();
            listener.onFailure();
            listener.onShow();
        }
    }

    public void loadFailed() {
        showError();
    }

    public void showContent() {
        switchTo(STATE_CONTENT);
        // switchTo with STATE_CONTENT hides all three children, and GONE also gives up this view's
        // space, so the content beneath is laid out without it.
        setVisibility(GONE);
        if (listener != null) {
            listener.onSuccess();
            listener.onLoadSuccess();
            listener.onLoaded();
            listener.onHide();
        }
    }

    public void showSuccess() {
        showContent();
    }

    public void loadSuccess() {
        showContent();
    }

    private void switchTo(int state) {
        // Each child's visibility is set from the state on every call, so no call leaves two
        // children visible.
        loadingView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        emptyView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        errorView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
    }

    private static LinearLayout column(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        // This is 24dp converted to pixels for the current screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                context.getResources().getDisplayMetrics());
        column.setPadding(padding, padding, padding, padding);
        // Each column fills the FrameLayout, so its centred content sits in the middle of the
        // covered area.
        column.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return column;
    }

    private static TextView label(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.GRAY);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setGravity(Gravity.CENTER);
        return label;
    }
}
