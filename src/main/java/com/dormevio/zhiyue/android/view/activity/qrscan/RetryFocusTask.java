/*
 * Second half of the focus loop: one second after each focus completes, it focuses again unless
 * focusAllowed was cleared. Camera errors are only printed.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

class RetryFocusTask implements Runnable {
	final QrScanActivity activity;

	RetryFocusTask(QrScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.focusAllowed) {
			try {
				activity.camera.autoFocus(activity.autoFocusCallback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
