/*
 * Delayed task that resumes scanning after the order notice, and skips if the camera was already
 * released.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

class RestartAfterOrderTask implements Runnable {
	private QrScanActivity activity;

	RestartAfterOrderTask(QrScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.camera != null)
			activity.restart();
	}

}
