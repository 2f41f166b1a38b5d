/*
 * Receives the result of the confirm-receipt request that ConfirmReceiptClickListener sends. It
 * shows the header progress bar on begin and hides it on the result. It also enables the tapped
 * button again and then reloads the list on success or shows a failure notice.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ConfirmReceiptCallback implements AsyncQueryTask.QueryCallback {
	final ConfirmReceiptClickListener parent;
	/**
	 * The button that ConfirmReceiptClickListener disabled; it is held here so either outcome can
	 * enable it again.
	 */
	final View v;

	ConfirmReceiptCallback(ConfirmReceiptClickListener parent, View v) {
		this.parent = parent;
		this.v = v;
	}

	@Override
	public void handle(Exception e, Object res, int action) {
		// The result is cast to ActionMessage, so the loader must hand over an ActionMessage or
		// null.
		onActionResult(e, (ActionMessage) res, action);
	}

	@Override
	public void onBegin() {
		parent.adapter.owner.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void onActionResult(Exception e, ActionMessage ret, int action) {
		parent.adapter.owner.findViewById(R.id.header_progress).setVisibility(View.GONE);
		// The button is enabled again on both success and failure, so a failed request can be
		// retried.
		v.setEnabled(true);

		// No dialog is dismissed on this path because the click listener opens none. Success also
		// shows no notice, only a reload.
		if (e == null && ret!=null && ret.getCode()==0) {
			parent.adapter.owner.changedCount++;
			parent.adapter.owner.loadOrders();
		} else {
			final String msg = parent.adapter.owner.getString(R.string.action_fail)+
					(e!=null?e.getMessage():"")+
					(ret!=null?ret.getMessage():"");
			parent.adapter.owner.notice(msg);
		}
	}
}
