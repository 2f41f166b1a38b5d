/*
 * Delayed step after a failed location lookup. It closes the failure dialog it was given and then
 * tells the owning activity to show its load-failed state.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Dialog;

class RegionFailedDismissTask implements Runnable {
	final RegionLocationCallback callback;
	final Dialog dialog;

	RegionFailedDismissTask(RegionLocationCallback callback, Dialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}
	@Override
	public void run() {
		this.dialog.dismiss();
		this.callback.activity.showLoadFailed();
	}
}
