/*
 * Runs the delayed push step for FeedNavigator: it dispatches the args' PushVO through a new
 * PushTask, then has the navigator clear the draft and push and rewrite the Intent.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.ZhiyueApplication;

class PushRunnable implements Runnable {
	final FeedNavigator helper;

	final ZhiyueApplication application;

	PushRunnable(FeedNavigator helper, ZhiyueApplication application) {
		this.helper = helper;
		this.application = application;
	}

	@Override
	public void run() {
		new PushTask(this, helper.apiModel, helper.activity, application, helper.callback).dispatch(helper.feedParams.getPushVO());
		helper.finishLaunch();
	}
}
