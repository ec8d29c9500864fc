/*
 * Shows a custom-layout alert dialog whose title, message and up to two button views are found by
 * id inside an inflated layout or a supplied view. The nested Builder writes straight into one
 * MessageDialog's fields, and its create() calls show(). show() inflates or reuses the view, fills
 * each view whose id is not -1, wires button clicks to the listener and builds a fresh
 * AlertDialog. showIfHidden and hide act only on the dialog from the latest show() call, so show()
 * must have run first.
 */
package com.calnelia.dcpro.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class MessageDialog {
	private Context context;

	private int layoutId;

	private View view;

	/**
	 * For all four ids, -1 means the view is not used, and show() skips its lookup and setup.
	 */
	private int firstButtonId = -1;

	private int secondButtonId = -1;

	private int titleId = -1;

	private int messageId = -1;

	private String secondButtonText;

	private String firstButtonText;

	private String titleText;

	private String messageText;

	private TextView firstButton;

	private TextView secondButton;

	private TextView titleView;

	private TextView messageView;

	/**
	 * Applied only through setCanceledOnTouchOutside; the dialog's back-key cancel setting is left
	 * untouched.
	 */
	private boolean cancelable = true;

	private android.support.v7.app.AlertDialog alertDialog;

	public OnDialogButtonListener listener;

	public MessageDialog(Context context) {
		this.context = context;
	}

	public void show() {
		// A view from setView is reused; otherwise layoutId is inflated once and kept for later
		// show() calls.
		if (view == null)
			view = LayoutInflater.from(context).inflate(layoutId, null);

		if (firstButtonId != -1) {
			firstButton = (TextView) view.findViewById(firstButtonId);
			firstButton.setText(firstButtonText);
			firstButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onFirstButtonClick();
					}
				}
			});
		}

		if (secondButtonId != -1) {
			secondButton = (TextView) view.findViewById(secondButtonId);
			secondButton.setText(secondButtonText);
			secondButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onSecondButtonClick();
					}
				}
			});
		}

		if (titleId != -1) {
			titleView = (TextView) view.findViewById(titleId);
			// A null or empty title falls back to the text "提示".
			if (TextUtils.isEmpty(titleText)) {
				titleView.setText("提示");
			} else {
				titleView.setText(titleText);
			}
		}

		if (messageId != -1) {
			messageView = (TextView) view.findViewById(messageId);
			// With no message text the message view is hidden rather than shown empty.
			if (TextUtils.isEmpty(messageText)) {
				messageView.setVisibility(View.GONE);
			} else {
				messageView.setText(messageText);
			}
		}

		android.support.v7.app.AlertDialog.Builder alertBuilder = new android.support.v7.app.AlertDialog.Builder(
				context);
		alertBuilder.setView(view);

		// Each show() creates a new AlertDialog and overwrites this field, so hide() and
		// showIfHidden reach only the newest one.
		alertDialog = alertBuilder.create();
		alertDialog.setCanceledOnTouchOutside(cancelable);
		alertDialog.show();
	}

	public void showIfHidden() {
		// Requires show() to have run, since alertDialog is only assigned there.
		if (!alertDialog.isShowing()) {
			alertDialog.show();
		}
	}

	public void hide() {
		if (alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
	}

	public void setListener(OnDialogButtonListener listener) {
		this.listener = listener;
	}

	public interface OnDialogButtonListener {
		void onFirstButtonClick();
		void onSecondButtonClick();
	}

	/**
	 * Holds a single MessageDialog from construction, so each setter changes that instance
	 * directly and calling create() twice shows it twice.
	 */
	public static class Builder {
		private MessageDialog dialog;

		public Builder(Context context) {
			dialog = new MessageDialog(context);
		}

		/**
		 * Setting a layout clears any view given to setView, and setView resets layoutId to -1, so
		 * whichever of the two is called last wins.
		 */
		public Builder setLayoutId(int layoutId) {
			this.dialog.layoutId = layoutId;
			this.dialog.view = null;
			return this;
		}

		public Builder setView(View view) {
			this.dialog.view = view;
			this.dialog.layoutId = -1;
			return this;
		}

		public Builder setSecondButton(int secondButtonId,
				String secondButtonText) {
			this.dialog.secondButtonId = secondButtonId;
			this.dialog.secondButtonText = secondButtonText;
			return this;
		}

		public Builder setFirstButton(int firstButtonId,
				String firstButtonText) {
			this.dialog.firstButtonId = firstButtonId;
			this.dialog.firstButtonText = firstButtonText;
			return this;
		}

		public Builder setTitle(int titleId, String titleText) {
			this.dialog.titleId = titleId;
			this.dialog.titleText = titleText;
			return this;
		}

		public Builder setMessage(int messageId, String messageText) {
			this.dialog.messageId = messageId;
			this.dialog.messageText = messageText;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.dialog.cancelable = cancelable;
			return this;
		}

		/**
		 * Shows the dialog immediately as well as returning it.
		 */
		public MessageDialog create() {
			this.dialog.show();

			return this.dialog;
		}

	}
}
