package com.dormevio.zhiyue.android.view.activity.order.street;

/**
 * Countdown tick: refreshes the status of the selected rush items and schedules the next tick
 * while any is still waiting or running, unless the screen has been cancelled.
 */
class RefreshTask implements Runnable {
	final OrderStreetFragment host;

	RefreshTask(OrderStreetFragment fragment) {
		this.host = fragment;
	}

	@Override
	public void run() {
		// Does nothing once the host is cancelled, so a delayed tick cannot update a closed screen.
		if (!host.cancel) {
			if (host.pruneExpired()) {
				host.scheduleTick();
			} else {
				host.stopCountdown();
			}
		}
	}
}
