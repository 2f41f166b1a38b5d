/*
 * Keeps the autofocus loop running: every focus completion, successful or not, schedules the
 * activity's focus retry task one second later.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback {
	final QrScanActivity activity;

	AutoFocusListener(QrScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		activity.handler.postDelayed(activity.focusRetryTask, 1000);
	}
}
