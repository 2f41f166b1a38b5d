/*
 * Receives the confirm callback from ClearMessageController and forwards it to the message list
 * controller, so confirming the dialog clears the list through its clear method.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

class ClearClickListener implements ClearMessageController.ConfirmListener {
	final ContribMessageActivity activity;
	final ContribMessageController presenter;

	ClearClickListener(ContribMessageActivity activity,
			ContribMessageController presenter) {
		this.activity = activity;
		this.presenter = presenter;
	}

	@Override
	public void onConfirm() {
		presenter.clear();
	}
}
