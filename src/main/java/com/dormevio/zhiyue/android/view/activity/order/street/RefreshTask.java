package com.dormevio.zhiyue.android.view.activity.order.street;

/**
 * Refresh task that reloads the product list, with or without location,
 * unless the screen has been cancelled.
 */
class RefreshTask implements Runnable {
	final OrderStreetFragment host;

	RefreshTask(OrderStreetFragment fragment) {
		this.host = fragment;
	}

	@Override
	public void run() {
		// Does nothing once the host is cancelled, so a delayed refresh cannot load into a closed
		// screen.
		if (!host.cancel) {
			if (host.shouldLoadLocation()) {
				host.locateAndLoad();
			} else {
				host.loadWithoutLocation();
			}
		}
	}
}
