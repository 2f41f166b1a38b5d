/*
 * Delayed task that resumes scanning after a declined service order, and skips if the camera was
 * already released.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

class RestartAfterResultTask implements Runnable {
	private QrScanActivity activity;

	RestartAfterResultTask(QrScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.camera != null)
			activity.restart();
	}
}
