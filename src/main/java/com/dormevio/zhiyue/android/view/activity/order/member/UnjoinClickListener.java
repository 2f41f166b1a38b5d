/*
 * Handles the leave button on the member intro page by showing the red delete dialog built from
 * the unjoin strings. It holds the page, the app and the item id, so UnjoinConfirmListener and
 * UnjoinResultCallback can reach them through their parent fields once the user confirms.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UnjoinClickListener implements View.OnClickListener {

	final MemberFunctionViewActivity activity;
	final ZhiyueApplication application;
	final String itemId;

	UnjoinClickListener(MemberFunctionViewActivity activity,
			ZhiyueApplication application, String orderItemId) {
		this.activity = activity;
		this.application = application;
		this.itemId = orderItemId;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		CommonDialogs.showRedDeleteDialog(
				activity.getActivity(),
				activity.getLayoutInflater(),
				activity.getString(R.string.member_unjoin_confirm),
				null,
				activity.getString(R.string.member_unjoin_btn),
				new UnjoinConfirmListener(this));
		NBSEventTraceEngine.onClickEventExit();
	}
}
