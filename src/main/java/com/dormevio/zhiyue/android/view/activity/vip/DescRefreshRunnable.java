/*
 * Calls VipDescEditActivity.refreshDesc on whatever thread runs or posts this runnable.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

class DescRefreshRunnable implements Runnable {
	private final VipDescEditActivity activity;

	DescRefreshRunnable(VipDescEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshDesc();
	}
}
