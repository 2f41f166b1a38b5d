package com.dormevio.zhiyue.android.view.fragment;

import android.app.Dialog;

/**
 * Task which dismiss dialog and show loading failure on it's screen.
 * 
 */
class LocationDialogDismissTask implements Runnable {
	final FragmentGuideLocation location;
	final Dialog dialog;

	LocationDialogDismissTask(FragmentGuideLocation location, Dialog dialog) {
		this.location = location;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dismiss();
		location.showLoadFailure();
	}
}
