/*
 * Clears the owner's login-pending flag, but only once more than 800 ms have passed since the
 * pending time.
 */
package com.dormevio.zhiyue.android.view.widget;

class ResetRecordingFlagTask implements Runnable {
	final CommentInputView owner;

	ResetRecordingFlagTask(CommentInputView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (System.currentTimeMillis() > owner.loginPendingTime + 800L)
			owner.loginPending = false;
	}
}
