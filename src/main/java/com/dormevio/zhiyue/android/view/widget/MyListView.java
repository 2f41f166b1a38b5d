/*
 * ListView that lets the list be pulled past its top or bottom edge and springs back after
 * release. onTouchEvent records the starting Y on down and, while the list sits at the matching
 * edge, shifts the content by half the pull. On up it posts itself as a Runnable, and run then
 * steps the offset back to zero by a step that grows by one pixel every 10 ms.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MyListView extends ListView implements Runnable {
	private float startY = 0;// 开始滑动的y坐标
	private int pullOffset = 0;// 距离开始滑动的y坐标的偏移量
	private int step = 10;// 反弹平衡的步长
	private boolean returning;// 表示是向顶部反弹还是向底部反弹

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// When startY and pullOffset are both zero, no gesture or spring-back is in progress;
			// returning true claims the rest of the gesture.
			if (startY == 0 && pullOffset == 0) {

				startY = ev.getY();// 保存开始滑动的y坐标
				return true;
			} // 按下，记录startY和pullOffset的初始值
			break;
		case MotionEvent.ACTION_UP:

			if (pullOffset != 0) {// 抬起并且有偏移，开始平衡
				step = 1;
				returning = pullOffset >= 0 ? true : false;
				post(this);
				return true;// 启动平衡的Runnable，并返回true
			} else {// 抬起并且无偏移 没有平衡动作 重置startY和pullOffset
				startY = 0;
				pullOffset = 0;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (startY != 0) {// 滑动，偏移量发生改变 改变子View位置
				// Positive when the finger has moved up. Example: a start of 500 and a current 600
				// give -100, which is scrolled as -50 at the top edge.
				pullOffset = (int) (startY - ev.getY());
				if (pullOffset < 0 && getFirstVisiblePosition() == 0 && getChildAt(0) != null && getChildAt(0).getTop() == 0 || pullOffset > 0 && getLastVisiblePosition() == getCount() - 1) {
					scrollTo(0, pullOffset /= 2);
					return true;// 手势向下 且 ListView已经在顶端则 追加偏移 返回true
				}
			}// 手势向上 且 ListView已经在底部则 追加偏移 返回true
			// Away from an edge the offset is dropped and normal list scrolling takes over.
			pullOffset = 0;
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void run() {
		// 回归
		pullOffset += pullOffset > 0 ? -step : step;
		scrollTo(0, pullOffset);
		if (returning && pullOffset <= 0 || !returning && pullOffset >= 0) {
			scrollTo(0, pullOffset = 0);
			startY = 0;
		} else {
			step++;
			postDelayed(this, 10);
		}
	}

}
