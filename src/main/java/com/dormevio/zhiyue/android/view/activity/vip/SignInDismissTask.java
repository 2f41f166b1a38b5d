/*
 * Runnable that DialogEvents.showPrompt posts with a delay; running it calls that object's
 * dismiss().
 */
package com.dormevio.zhiyue.android.view.activity.vip;

class SignInDismissTask implements Runnable {

	final DialogEvents signInDialog;

	SignInDismissTask(DialogEvents signInDialog) {
		this.signInDialog = signInDialog;
	}

	@Override
	public void run() {
		signInDialog.dismiss();
	}

}
