package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Sends the delete request once the user confirms in the dialog.
 */
@NBSInstrumented
class DeleteConfirmListener implements CommonDialogs.ViewClickListener {

	DeleteConfirmListener(DeleteCommentClickListener parent) {
		this.parent = parent;
	}

	final DeleteCommentClickListener parent;

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		OrderItemLoader loader = new OrderItemLoader(
				((ZhiyueApplication) parent.activity
						.getApplication()).getModel());
		// Product id and review id are read from the activity when the user confirms, not when the
		// dialog opened.
		loader.deleteComment(parent.activity.orderProductCountMeta.getId(),
				parent.activity.reviewMeta.getReviewId(), parent.activity.new DeleteCallback());
		NBSEventTraceEngine.onClickEventExit();
	}

}
