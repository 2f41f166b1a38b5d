/*
 * Reports the leave request back to the member intro page and shows header progress while it runs.
 * An exception, a missing message or a nonzero code counts as failure and only shows a notice. On
 * success the page's own JOINED extra is set to false and initView rebuilds from it, so the join
 * button appears and finish returns false.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.ActionTask;

class UnjoinResultCallback implements ActionTask.ActionCallback {

	final UnjoinConfirmListener parent;

	UnjoinResultCallback(UnjoinConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void onBegin() {
		parent.parent.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void handle(Exception e, ActionMessage msg) {
		parent.parent.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);

		if (e != null || msg == null || msg.getCode() != 0) {
			parent.parent.activity.notice(R.string.action_fail);
		} else {
			parent.parent.activity.getIntent().putExtra("JOINED", false);
			parent.parent.activity.initView();
		}
	}

}
