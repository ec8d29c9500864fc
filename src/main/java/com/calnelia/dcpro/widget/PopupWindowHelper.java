/*
 * Wraps a PopupWindow built from collected options. The nested Builder writes settings into a
 * private helper, and create() (or its alias build()) calls the helper's build(), which inflates
 * or reuses the content view, sizes the window, applies the options and records the measured size.
 * The show, dismiss and query methods forward to that window and do nothing, or return false or
 * null, while it is null, which is the case until create() runs. A value of -1 on animationStyle
 * and the two input modes, and 0 on width or height, mean "not set".
 */
package com.calnelia.dcpro.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupWindowHelper {
	private boolean focusable = true;
	private boolean outsideTouchable = true;
	private View contentView;
	private Context context;
	private PopupWindow popupWindow;
	private int layoutId = -1;
	/**
	 * Zero means not set; build() then uses WRAP_CONTENT and replaces width and height with the
	 * content's measured size.
	 */
	private int width;
	private int height;
	private int animationStyle = -1;
	private boolean clippingEnabled = true;
	private boolean ignoreCheekPress = false;
	/**
	 * -1 leaves the window's own mode in place; any other value is passed on in configure(), and
	 * the same holds for softInputMode.
	 */
	private int inputMethodMode = -1;
	private int softInputMode = -1;
	private PopupWindow.OnDismissListener onDismissListener;
	private boolean touchable = true;
	private View.OnTouchListener onTouchListener;

	/**
	 * Before create() this returns the value from setSize, or 0; afterwards it returns the
	 * measured width if either dimension was 0.
	 */
	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	private PopupWindowHelper(Context context) {
		this.context = context;
	}

	public PopupWindowHelper showAsDropDown(View anchor, int xoff, int yoff) {
		if (popupWindow != null) {
			popupWindow.showAsDropDown(anchor, xoff, yoff);
		}
		return this;
	}

	public PopupWindowHelper showAsDropDown(View anchor) {
		if (popupWindow != null) {
			popupWindow.showAsDropDown(anchor);
		}
		return this;
	}

	/**
	 * The showAsDropDown overload that takes a gravity exists only from API 19, hence the
	 * annotation.
	 */
	@RequiresApi(api = 19)
	public PopupWindowHelper showAsDropDownWithGravity(View anchor, int xoff, int yoff, int gravity) {
		if (popupWindow != null) {
			popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
		}
		return this;
	}

	public PopupWindowHelper showAtLocation(View parent, int gravity, int x, int y) {
		if (popupWindow != null) {
			popupWindow.showAtLocation(parent, gravity, x, y);
		}
		return this;
	}

	/**
	 * Applies the optional settings; cheek-press ignoring can only be switched on, and a false
	 * flag keeps the window default.
	 */
	private void configure(PopupWindow popupWindow) {
		popupWindow.setClippingEnabled(clippingEnabled);
		if (ignoreCheekPress) {
			popupWindow.setIgnoreCheekPress();
		}
		if (inputMethodMode != -1) {
			popupWindow.setInputMethodMode(inputMethodMode);
		}
		if (softInputMode != -1) {
			popupWindow.setSoftInputMode(softInputMode);
		}
		if (onDismissListener != null) {
			popupWindow.setOnDismissListener(onDismissListener);
		}
		if (onTouchListener != null) {
			popupWindow.setTouchInterceptor(onTouchListener);
		}
		popupWindow.setTouchable(touchable);
	}

	private PopupWindow build() {
		// A view from setContentView is used as is; otherwise layoutId is inflated, so one of
		// setLayoutId or setContentView must have been called.
		if (contentView == null) {
			contentView = LayoutInflater.from(context).inflate(layoutId, null);
		}

		// If either dimension is 0 both fall back to WRAP_CONTENT, so setSize(300, 0) yields a
		// wrap-content window, not one 300 px wide.
		if (width == 0 || height == 0) {
			popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		} else {
			popupWindow = new PopupWindow(contentView, width, height);
		}

		if (animationStyle != -1) {
			popupWindow.setAnimationStyle(animationStyle);
		}

		configure(popupWindow);

		popupWindow.setFocusable(focusable);
		// A fully transparent background drawable is set; on older Android versions PopupWindow
		// needs a background for outside touches to dismiss it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.setOutsideTouchable(outsideTouchable);

		if (width == 0 || height == 0) {
			// MeasureSpec value 0 is UNSPECIFIED with size 0, so the content reports its natural
			// size, which is then stored for getWidth and getHeight.
			popupWindow.getContentView().measure(0, 0);
			width = popupWindow.getContentView().getMeasuredWidth();
			height = popupWindow.getContentView().getMeasuredHeight();
		}

		popupWindow.update();
		return popupWindow;
	}

	public void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	public boolean isShowing() {
		if (popupWindow != null) {
			return popupWindow.isShowing();
		} else {
			return false;
		}
	}

	/**
	 * Returns null until create() has run.
	 */
	public PopupWindow getPopupWindow() {
		if (popupWindow != null) {
			return popupWindow;
		} else {
			return null;
		}
	}

	public static class Builder {

		private PopupWindowHelper popupHelper;

		public Builder(Context context) {
			popupHelper = new PopupWindowHelper(context);
		}

		/**
		 * Width and height are used only when both are non-zero.
		 */
		public Builder setSize(int width, int height) {
			this.popupHelper.width = width;
			this.popupHelper.height = height;
			return this;
		}

		public Builder setFocusable(boolean focusable) {
			this.popupHelper.focusable = focusable;
			return this;
		}

		/**
		 * Clears any content view so build() inflates this layout; setContentView in turn resets
		 * layoutId to -1, so the last call wins.
		 */
		public Builder setLayoutId(int layoutId) {
			this.popupHelper.layoutId = layoutId;
			this.popupHelper.contentView = null;
			return this;
		}

		public Builder setContentView(View contentView) {
			this.popupHelper.contentView = contentView;
			this.popupHelper.layoutId = -1;
			return this;
		}

		public Builder setOutsideTouchable(boolean outsideTouchable) {
			this.popupHelper.outsideTouchable = outsideTouchable;
			return this;
		}

		public Builder setAnimationStyle(int animationStyle) {
			this.popupHelper.animationStyle = animationStyle;
			return this;
		}

		public Builder setClippingEnabled(boolean clippingEnabled) {
			this.popupHelper.clippingEnabled = clippingEnabled;
			return this;
		}

		public Builder setIgnoreCheekPress(boolean ignoreCheekPress) {
			this.popupHelper.ignoreCheekPress = ignoreCheekPress;
			return this;
		}

		public Builder setInputMethodMode(int inputMethodMode) {
			this.popupHelper.inputMethodMode = inputMethodMode;
			return this;
		}

		public Builder setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
			this.popupHelper.onDismissListener = onDismissListener;
			return this;
		}

		public Builder setSoftInputMode(int softInputMode) {
			this.popupHelper.softInputMode = softInputMode;
			return this;
		}

		public Builder setTouchable(boolean touchable) {
			this.popupHelper.touchable = touchable;
			return this;
		}

		public Builder setOnTouchListener(View.OnTouchListener onTouchListener) {
			this.popupHelper.onTouchListener = onTouchListener;
			return this;
		}

		public PopupWindowHelper create() {
			this.popupHelper.build();
			return this.popupHelper;
		}

		/**
		 * Same as setContentView.
		 */
		public Builder setView(View contentView) {
			return setContentView(contentView);
		}

		/**
		 * Same as create.
		 */
		public PopupWindowHelper build() {
			return create();
		}
	}
}
