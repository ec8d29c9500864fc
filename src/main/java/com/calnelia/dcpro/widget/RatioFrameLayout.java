/*
 * Frame layout that, when its width is exact, derives its height from that width and a
 * width-to-height ratio read from attributes, then measures its children to fill that box. For any
 * other width mode it keeps the ordinary FrameLayout measurement.
 */
package com.calnelia.dcpro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.calnelia.dcpro.AppResources;

public class RatioFrameLayout extends FrameLayout{

	/**
	 * Width divided by height of the content area inside the padding.
	 */
	private float ratio = 1f;

	public RatioFrameLayout(@NonNull Context context) {
		this(context, null);
	}

	public RatioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RatioFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray array = context.obtainStyledAttributes(attrs, AppResources.Styleable.RatioView);
		// ratio comes from the first attribute of the RatioView styleable and defaults to 1.
		ratio = array.getFloat(0, ratio);
		array.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
			int width = View.MeasureSpec.getSize(widthMeasureSpec);

			int expectWidth = width - getPaddingLeft() - getPaddingRight();
			// Adding 0.5 before the cast rounds to the nearest pixel: a 300 px content width with
			// ratio 1.5 gives 200, and with ratio 1.6 gives 187.5 + 0.5, stored as 188.
			int expectHeight = (int)(expectWidth / ratio + 0.5f);

			int height = expectHeight + getPaddingTop() + getPaddingBottom();

			// measureChildren subtracts this layout's padding itself and skips GONE children, so
			// passing the outer size here gives each child the content box.
			measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			setMeasuredDimension(width, height);
		} else {
			// Keeps the FrameLayout measurement for AT_MOST and UNSPECIFIED widths.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
