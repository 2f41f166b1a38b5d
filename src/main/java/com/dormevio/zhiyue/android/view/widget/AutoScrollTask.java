/*
 * Each run advances the headline pager by one page, wrapping at the end, then posts itself again
 * with the same interval; a user swipe or touch makes it adopt the pager's page instead.
 */
package com.dormevio.zhiyue.android.view.widget;

class AutoScrollTask implements Runnable {
	
	final CardListView owner;
	final int interval;
	
	AutoScrollTask(CardListView owner, int interval) {
		this.owner = owner;
		this.interval = interval;
	}
	
	@Override
	public void run() {
		if (owner.adapter.getCount() > 0) {
			int pagerCurrentItem = owner.pager.getCurrentItem();
			if (pagerCurrentItem == owner.currentPage && !owner.touching) {
				// With 3 pages, page 2 wraps to 0. While paused the counter still moves but the
				// pager does not, so the next run sees a mismatch and resyncs.
				owner.currentPage = (owner.currentPage + 1) % owner.adapter.getCount();
				if (!owner.paused)
					owner.pager.setCurrentItem(owner.currentPage);
			} else {
				owner.currentPage = pagerCurrentItem;
			}
		}
		owner.scheduleAutoScroll(interval);
	}
	
}
