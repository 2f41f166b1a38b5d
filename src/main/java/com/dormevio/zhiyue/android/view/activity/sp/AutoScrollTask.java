/*
 * Moves the headline pager forward by one page each time it runs, then asks the manager to
 * schedule it again. It shares the headline position and the touch and pause flags with other
 * listeners.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import com.dormevio.zhiyue.android.view.widget.UninterceptableViewPager;

class AutoScrollTask implements Runnable {

	final SaManager manager;
	final UninterceptableViewPager pager;
	final int index;

	AutoScrollTask(SaManager manager, UninterceptableViewPager pager, int index) {
		this.manager = manager;
		this.pager = pager;
		this.index = index;
	}

	@Override
	public void run() {
		if (manager.headlineAdapter.getCount() > 0) {
			int current = pager.getCurrentItem();
			// It only advances if the pager still shows the remembered page and no finger is down.
			// For example, with 3 headlines, position 2 wraps to 0. When paused, the position
			// still advances but the pager is not moved.
			if (current == manager.headlinePosition && !manager.headerTouched) {
				manager.headlinePosition = (manager.headlinePosition + 1) % manager.headlineAdapter.getCount();
				if (!manager.paused)
					pager.setCurrentItem(manager.headlinePosition);
			} else {
				// If the user swiped to another page, that page becomes the new starting point.
				manager.headlinePosition = current;
			}
		}
		manager.scheduleAutoScroll(pager, index);
	}
}
