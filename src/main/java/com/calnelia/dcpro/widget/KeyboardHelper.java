/*
 * Detects the soft keyboard opening and closing in an activity by watching the height of the
 * window's visible frame on every global layout pass of the decor view. The constructor registers
 * that layout listener, and setKeyboardListener builds a helper and attaches the callback that
 * receives the height change.
 */
package com.calnelia.dcpro.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHelper {

	private View decorView;

	private OnKeyboardChangeListener listener;

	/**
	 * Zero means no height recorded yet, so the first layout pass only stores a baseline.
	 */
	int lastVisibleHeight;// 上次记录的窗口可见高度

	public KeyboardHelper(final Activity activity) {
		decorView = activity.getWindow().getDecorView();
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect rect = new Rect();
				decorView.getWindowVisibleDisplayFrame(rect);//获取可见区域，软键盘弹出或收起时可见区域高度会变化
				int visibleHeight = rect.height();//得到可见区域的高度
				System.out.println("" + visibleHeight);
				if (lastVisibleHeight == 0) {//首次进入页面的时候记录一个初始高度
					lastVisibleHeight = visibleHeight;
				} else if (lastVisibleHeight != visibleHeight) {//窗口Rect没有改变则不需要计算
					// Changes of 200 px or less leave lastVisibleHeight as it was, so small shifts
					// are measured against the old baseline. For example, going from 1800 to 1000
					// reports a shown height of 800 and stores 1000.
					if (lastVisibleHeight - visibleHeight > 200) {//当可见区域高度比记录的高度小200px以上时，我们认为此时有软键盘弹出
						if (listener != null) {
							listener.onKeyboardShown(lastVisibleHeight - visibleHeight);
						}
						lastVisibleHeight = visibleHeight;//更新窗口Rect高度
					} else if (visibleHeight - lastVisibleHeight > 200) {
						if (listener != null) {
							listener.onKeyboardHidden(visibleHeight - lastVisibleHeight);
						}
						lastVisibleHeight = visibleHeight;
					}
				}
			}
		});
	}

	private void setListener(OnKeyboardChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * No reference to the helper is kept; it stays reachable through the layout listener on the
	 * decor view.
	 */
	public static void setKeyboardListener(Activity activity, OnKeyboardChangeListener listener) {
		KeyboardHelper keyboardHelper = new KeyboardHelper(activity);
		keyboardHelper.setListener(listener);
	}

	public interface OnKeyboardChangeListener {
		void onKeyboardShown(int height);
		void onKeyboardHidden(int height);
	}
}
