/*
 * Runs when the splash wait expires. It logs a start exception with the message "splash time out"
 * and finishes the splash activity with its timeoutTarget.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import com.dormevio.zhiyue.android.utils.analytics.EventReporter;

class SplashTimeoutRunnable implements Runnable {

	final SplashWaitTask splashTask;

	SplashTimeoutRunnable(SplashWaitTask splashTask) {
		this.splashTask = splashTask;
	}

	@Override
	public void run() {
		EventReporter.logStartException(splashTask.activity.getActivity(), "splash time out");
		splashTask.activity.finish(splashTask.activity.timeoutTarget);
	}
}
