/*
 * Handles a tap on the delete button of the customer's comment screen by opening a cancelable
 * confirmation dialog. The confirm action goes to a DeleteConfirmListener built around this
 * listener, which reads this listener's activity field to find the comment to delete.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteCommentClickListener implements View.OnClickListener {

	DeleteCommentClickListener(ProductCommentCustomerActivity parent,
			Button deleteButton) {
		this.activity = parent;
		this.button = deleteButton;
	}

	/**
	 * DeleteConfirmListener reads this to reach the order product and review ids.
	 */
	final ProductCommentCustomerActivity activity;
	final Button button;

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The button is passed to ViewUtils.disableBriefly before the dialog opens.
		ViewUtils.disableBriefly(button);
		CommonDialogs.showSimpleCancelableDialog(activity.getActivity(),
				activity.getLayoutInflater(),
				activity.getString(R.string.product_comment_delete_text), "",
				activity.getString(R.string.btn_ok), false,
				new DeleteConfirmListener(this));
		NBSEventTraceEngine.onClickEventExit();
	}

}
