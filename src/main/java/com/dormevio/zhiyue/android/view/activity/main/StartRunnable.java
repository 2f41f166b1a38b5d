/*
 * Runs the delayed draft step for FeedNavigator: it starts UiUpdateIntentHelper on the navigator's
 * activity, then calls finishLaunch to clear the draft and push.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.view.activity.intent.UiUpdateIntentHelper;

class StartRunnable implements Runnable {
	final FeedNavigator helper;

	StartRunnable(FeedNavigator helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		// 草稿
		UiUpdateIntentHelper.start(helper.activity);
		helper.finishLaunch();
	}
}
