/*
 * Handles a tap on the add-product-group entry of OrderStreetFragment: an anonymous user gets a
 * cancelable login prompt, and a logged-in user goes straight to the fragment's join request.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginPromptClickListener implements android.view.View.OnClickListener {
	final OrderStreetFragment page;

	LoginPromptClickListener(OrderStreetFragment page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		// Tracing hooks bracket the handling of each tap, so the exit call must stay after both
		// branches.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The login button of the prompt is handled by VipLoginClickListener, which starts login
		// for a result.
		if (page.zhiyueModel.isUserAnonymous()) {
			CommonDialogs.showSimpleCancelableDialog(
					page.getActivity(),
					page.getActivity().getLayoutInflater(),
					page.getString(R.string.ask_login),
					page.getString(R.string.action_ask_login),
					page.getString(R.string.btn_login), true,
					new VipLoginClickListener(this));
		} else
			page.requestJoin();
		NBSEventTraceEngine.onClickEventExit();
	}
}
