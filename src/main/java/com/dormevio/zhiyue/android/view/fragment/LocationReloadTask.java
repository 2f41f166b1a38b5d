package com.dormevio.zhiyue.android.view.fragment;

/**
 * Loads the regions with the last known coordinates after a delay.
 *
 */
class LocationReloadTask implements Runnable {
	final LocationFetchCallback callback;

	LocationReloadTask(LocationFetchCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.location.loadRegions(callback.location.lbs);
	}
}
