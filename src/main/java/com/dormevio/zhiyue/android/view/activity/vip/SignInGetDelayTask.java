/*
 * Runnable that SignInGetDialog.showIntegral posts with a 2000 ms delay; running it calls the
 * dialog's dismiss().
 */
package com.dormevio.zhiyue.android.view.activity.vip;

class SignInGetDelayTask implements Runnable {

	final SignInGetDialog signInGetDialog;

	SignInGetDelayTask(SignInGetDialog signInGetDialog) {
		this.signInGetDialog = signInGetDialog;
	}

	@Override
	public void run() {
		signInGetDialog.dismiss();
	}

}
