/*
 * Receives the result of the order-cancel request that CancelOrderDialogListener starts. onBegin
 * shows the header progress bar, and the result hides it again and dismisses the holder's dialog.
 * A reply with code 0 and no exception counts as success and reloads the list; any other outcome
 * shows a failure notice.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class CancelOrderCallback implements AsyncQueryTask.QueryCallback {
	final CancelOrderDialogListener parent;

	CancelOrderCallback(CancelOrderDialogListener parent) {
		this.parent = parent;
	}

	@Override
	public void handle(Exception e, Object res, int action) {
		// The result object is cast to ActionMessage, so the loader must deliver an ActionMessage
		// or null here.
		onActionResult(e, (ActionMessage) res, action);
	}

	@Override
	public void onBegin() {
		parent.parent.adapter.owner.findViewById(R.id.header_progress).setVisibility(
				View.VISIBLE);
	}

	public void onActionResult(Exception e, ActionMessage ret, int action) {
		parent.parent.adapter.owner.findViewById(R.id.header_progress).setVisibility(
				View.GONE);
		// The dialog is the one showDialog opened before the request; the null check covers a
		// holder that never opened one.
		if (parent.parent.adapter.dialog!=null) {
			parent.parent.adapter.dialog.dismiss();
		}

		// Success needs all three conditions: no exception, a non-null reply and a code of 0.
		if (e == null && ret!=null && ret.getCode()==0) {
			// changedCount is raised before the reload, so the screen keeps a running count of
			// orders changed in this session.
			parent.parent.adapter.owner.changedCount++;
			parent.parent.adapter.owner.loadOrders();
			parent.parent.adapter.owner.noticeRes(R.string.order_cancel_success_text);
		} else {
			// The notice is the failure text followed by each available message. With no exception
			// and a reply saying "closed", it reads failure text plus "closed".
			final String msg = parent.parent.adapter.owner.getString(R.string.action_fail)+
					(e!=null?e.getMessage():"")+
					(ret!=null?ret.getMessage():"");
			parent.parent.adapter.owner.notice(msg);
		}
	}
}
