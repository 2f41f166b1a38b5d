/*
 * Drags a ScrollPeekController's scroll view down from its resting offset while a touch that began
 * in the top band moves down, then animates it back on release. This listener, ScrollDownTask and
 * ScrollBackTask share currentOffset, which starts at maxOffset to match the scroll set in
 * ScrollPeekController.start.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

class OffsetTouchListener implements View.OnTouchListener {
	final ScrollPeekController owner;
	final int maxOffset;
	final int threshold;
	private float startY;
	private int delta;
	int currentOffset;
	private boolean cancel;

	OffsetTouchListener(ScrollPeekController owner, int maxOffset, int threshold) {
		this.owner = owner;
		this.maxOffset = maxOffset;
		this.threshold = threshold;
		this.startY = 0.0F;
		this.delta = 0;
		this.currentOffset = maxOffset;
		this.cancel = false;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.cancel = false;

			// Only presses above threshold, which is the header height, arm the drag; a startY of
			// 0 means disarmed.
			if (event.getY() < threshold) {
				this.startY = event.getY();
			} else {
				this.startY = 0.0F;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
			// Setting cancel makes smoothScrollBy drop any downward steps still queued before the
			// return animation starts.
			this.cancel = true;

			if (this.maxOffset > currentOffset) {
				smoothScrollBack(this.maxOffset - this.currentOffset, 1);
				this.delta = 0;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if ((startY <= 0.0F) || (event.getY() <= this.startY)) {
				break;
			}

			// Scrolls by half the finger travel since the last move, so 60 px down scrolls by 30.
			// startY then advances, so each move adds only its own part.
			this.delta = ((int) ((event.getY() - startY) / 2.0F));
			this.startY = event.getY();
			smoothScrollBy(delta, 1);
		}

		return false;
	}

	final void smoothScrollBack(int origDelta, int delay) {
		int step = this.maxOffset / 10;
		new Handler().postDelayed(new ScrollBackTask(this, origDelta, step,
				delay), delay > 0 ? delay : 1);
	}

	final void smoothScrollBy(int delta, int delay) {
		if (this.cancel)
			return;
		int step = this.maxOffset / 20;
		new Handler().postDelayed(new ScrollDownTask(this, delta, step, delay),
				delay > 0 ? delay : 1);
	}
}
