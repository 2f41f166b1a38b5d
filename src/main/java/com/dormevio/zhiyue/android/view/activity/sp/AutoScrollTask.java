package com.dormevio.zhiyue.android.view.activity.sp;

import com.dormevio.zhiyue.android.view.widget.UninterceptableViewPager;

class AutoScrollTask implements Runnable {

	final CallHomeManager manager;
	final UninterceptableViewPager pager;
	final int index;

	AutoScrollTask(CallHomeManager manager, UninterceptableViewPager pager, int index) {
		this.manager = manager;
		this.pager = pager;
		this.index = index;
	}

	@Override
	public void run() {
		if (manager.adapter.getCount() > 0) {
			int current = pager.getCurrentItem();
			// Advance only when the pager still sits where the last tick left it and no finger is
			// down. Otherwise adopt the page the user moved to, so the next tick continues from
			// there.
			if (current == manager.currentIndex && !manager.touching) {
				// Wraps to the first page after the last, e.g. with 4 pages: 3 becomes 0.
				manager.currentIndex = (manager.currentIndex + 1) % manager.adapter.getCount();
				// While scrolling is locked the index still advances, but the pager is not moved.
				if (!manager.scrollLocked)
					pager.setCurrentItem(manager.currentIndex);
			} else {
				manager.currentIndex = current;
			}
		}
		// Reschedules itself even when the adapter is empty, so auto scroll keeps running until
		// the manager stops it.
		manager.startAutoScroll(pager, index);
	}
}
