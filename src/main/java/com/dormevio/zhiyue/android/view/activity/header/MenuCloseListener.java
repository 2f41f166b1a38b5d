/*
 * Finishes the activity of the owning SlidingMenuFactory when the sliding menu calls Jw.
 */
package com.dormevio.zhiyue.android.view.activity.header;

import com.slidingmenu.lib.SlidingMenu;

class MenuCloseListener implements SlidingMenu.e {

	final SlidingMenuFactory owner;

	MenuCloseListener(SlidingMenuFactory owner) {
		this.owner = owner;
	}

	@Override
	public void Jw() {
		owner.activity.finish();
	}
}
