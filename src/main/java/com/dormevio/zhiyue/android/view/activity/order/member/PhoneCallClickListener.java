/*
 * Asks for confirmation before calling the shop phone from the member intro page. The dialog
 * content is the call string with the number formatted in. Confirming goes to
 * PhoneCallConfirmListener, which reads the activity and phone from this listener.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PhoneCallClickListener implements View.OnClickListener {

	final MemberFunctionViewActivity activity;
	final String phone;

	PhoneCallClickListener(MemberFunctionViewActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		CommonDialogs.showSimpleCancelableDialog(activity.getActivity(),
				activity.getLayoutInflater(),
				activity.getString(R.string.called_action_title),
				String.format(activity.getString(R.string.called_action_content), phone),
				activity.getString(R.string.called_action), true,
				new PhoneCallConfirmListener(this));
		NBSEventTraceEngine.onClickEventExit();
	}

}
