/*
 * Runnable that the notifier posts on its handler; when it fires, it removes the pop-up banner
 * through dismiss.
 */
package com.dormevio.zhiyue.android.view.widget;

class AutoDismissTask implements Runnable {

	final PopNotifier notifier;

	AutoDismissTask(PopNotifier notifier) {
		super();
		this.notifier = notifier;
	}

	@Override
	public void run() {
		notifier.dismiss();
	}

}
