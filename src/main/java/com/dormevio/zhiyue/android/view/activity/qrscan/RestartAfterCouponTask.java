/*
 * Delayed task that resumes scanning after the coupon notice, and skips if the camera was already
 * released.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

class RestartAfterCouponTask implements Runnable {
	private QrScanActivity activity;

	RestartAfterCouponTask(QrScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.camera != null)
			activity.restart();
	}

}
