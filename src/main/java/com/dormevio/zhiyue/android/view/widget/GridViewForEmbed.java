package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class GridViewForEmbed extends GridView {

	public GridViewForEmbed(Context context) {
		super(context);
		super.clearFocus();
		super.setFocusable(false);
	}

	public GridViewForEmbed(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.clearFocus();
		super.setFocusable(false);
	}

	public GridViewForEmbed(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.clearFocus();
		super.setFocusable(false);
	}

	/**
	 * Set the expanded size
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// AT_MOST with a huge size lets the grid report the height of every row. The value is
		// shifted right by 2 because the top two bits of a MeasureSpec hold the mode.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Never intercepts, and its own onTouchEvent never consumes, so touches reach the items
		// only by dispatch and unhandled ones go back to the parent.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
