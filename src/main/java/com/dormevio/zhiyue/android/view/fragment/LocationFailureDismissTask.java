package com.dormevio.zhiyue.android.view.fragment;

import android.app.Dialog;

/**
 * Dismisses the failure dialog and shows the retry layout after the location
 * could not be fetched.
 * 
 */
class LocationFailureDismissTask implements Runnable {
	final LocationFetchCallback callback;
	final Dialog dialog;

	LocationFailureDismissTask(LocationFetchCallback callback, Dialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dismiss();
		callback.location.showLoadFailure();
	}
}
