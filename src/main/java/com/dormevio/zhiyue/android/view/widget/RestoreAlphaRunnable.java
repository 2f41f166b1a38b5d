/*
 * Sets the activity window's alpha back to 1.0, undoing the 0.7 applied when the price dialog was
 * shown; it reaches the activity through the dismiss listener's owner.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.WindowManager;

class RestoreAlphaRunnable implements Runnable {
	final RestoreAlphaDismissListener owner;

	RestoreAlphaRunnable(RestoreAlphaDismissListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		WindowManager.LayoutParams lp = this.owner.owner.activity
				.getWindow().getAttributes();
		lp.alpha = 1.0F;
		this.owner.owner.activity.getWindow().setAttributes(lp);
	}
}
