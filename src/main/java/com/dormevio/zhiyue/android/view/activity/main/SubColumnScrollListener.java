/*
 * While the horizontal sub-column strip is dragged, shows or hides the left and right images so
 * each appears only while there is room to scroll that way.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;

/**
 * 子栏目滚动
 *
 */
class SubColumnScrollListener implements View.OnTouchListener {
	final FeedPageFactory host;

	SubColumnScrollListener(FeedPageFactory host) {
		this.host = host;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (((HorizontalScrollView) v).getScrollX() > 0) {
				((ImageView) host.getActivity().findViewById(R.id.sub_column_left_img))
						.setVisibility(View.VISIBLE);
			} else {
				((ImageView) host.getActivity().findViewById(R.id.sub_column_left_img))
						.setVisibility(View.INVISIBLE);
			}
			// The farthest offset is the sub_column_root width minus the scroll view width. For
			// example, 900 minus 360 gives 540, and at 540 or more the right image hides.
			int scrollW = host.getActivity().findViewById(R.id.sub_column_root).getMeasuredWidth()
					- v.getWidth();
			if (((HorizontalScrollView) v).getScrollX() >= scrollW) {
				((ImageView) host.getActivity().findViewById(R.id.sub_column_right_img))
						.setVisibility(View.INVISIBLE);
			} else {
				((ImageView) host.getActivity().findViewById(R.id.sub_column_right_img))
						.setVisibility(View.VISIBLE);
			}
		}
		// Handing the event to the view keeps normal scrolling, and its result becomes the handled
		// flag.
		return v.onTouchEvent(event);
	}
}
