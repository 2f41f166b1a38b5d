/*
 * Dismisses the pop-up banner when the finger moves upward faster than the minimum fling velocity
 * plus 200 pixels per second, measured with the notifier's shared velocity tracker. Returning
 * false in all other cases leaves the touch for the click listener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

class PopTouchListener implements View.OnTouchListener {

	final PopNotifier notifier;

	PopTouchListener(PopNotifier notifier) {
		super();
		this.notifier = notifier;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (notifier.velocityTracker == null) {
				// 如果为空，则初始化成员变量
				notifier.velocityTracker = VelocityTracker.obtain();
			} else {
				// 如果不为空，表示已经初始化,则先将成员变量清空
				notifier.velocityTracker.clear();
			}
			// 开始追踪
			notifier.velocityTracker.addMovement(event);
			break;
		case MotionEvent.ACTION_MOVE:
			// 将当前的滑动位置添加到velocityTracker
			notifier.velocityTracker.addMovement(event);
			// 设置units的值为1000，意思为一秒时间内所滑动的像素数
			notifier.velocityTracker.computeCurrentVelocity(1000);
			float yVelocity = notifier.velocityTracker.getYVelocity();
			// Upward motion has a negative y velocity; for example, with a minimum of 100 the
			// banner closes once the velocity is below -300 px/s.
			if (yVelocity < -notifier.mMinimumVelocity - 200) {
				notifier.dismiss();
				// The move event is consumed once the banner has been dismissed.
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			// 当执行到ACTION_UP时回收掉VelocityTracker
			notifier.velocityTracker.recycle();
			notifier.velocityTracker = null;
			break;
		default:
			break;
		}
		return false;
	}

}
