/*
 * Submits the customer's rating, text and images for one order product. It checks the rating,
 * locks the inputs, then sends everything through OrderItemLoader.submitComment with the
 * activity's SubmitCommentCallback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitCommentClickListener implements View.OnClickListener {

	SubmitCommentClickListener(ProductCommentCustomerActivity parent) {
		this.activity = parent;
	}

	final ProductCommentCustomerActivity activity;

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// A zero rating stops with a toast, and nothing is sent or locked.
		if (activity.ratingBar.getRating() == 0) {
			activity.showToast("评分不能为空");
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		// The image drafts are stored on the activity before sending, so the activity holds what
		// was submitted.
		activity.imageDrafts = activity.imageDraftHelper.getImageInfos();
		final String content = activity.commentEdit.getText().toString()
				.trim();
		// The rating bar and text box are locked before the request, so they cannot change while
		// it is pending.
		activity.ratingBar.setIsIndicator(true);
		activity.commentEdit.setEnabled(false);
		OrderItemLoader loader = new OrderItemLoader(
				((ZhiyueApplication) activity.getApplication()).getModel());
		// The float rating is truncated, so 3.5 is sent as 3.
		loader.submitComment(activity.orderProductCountMeta.getId(),
				activity.orderId, content, activity.imageDrafts,
				(int) activity.ratingBar.getRating(), activity.new SubmitCommentCallback());
		NBSEventTraceEngine.onClickEventExit();
	}

}
