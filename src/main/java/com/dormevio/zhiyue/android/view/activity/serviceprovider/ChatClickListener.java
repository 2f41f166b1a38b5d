/*
 * Opens a private chat with the provider shown on the detail screen, but only for a signed-in
 * user. Missing or anonymous users get a cancelable login prompt instead, and
 * LoginPromptClickListener handles its button by reaching back through this listener's activity
 * field.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class  ChatClickListener implements View.OnClickListener {

	final ServiceDetailInfoActivity activity;
	ChatClickListener (ServiceDetailInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// A null user and an anonymous user are treated alike, and neither may start a chat.
		User user = ZhiyueApplication.getInstance().getModel().getUser();
		if (user == null || user.isAnonymous()) {
			CommonDialogs.showSimpleCancelableDialog(activity.getActivity(), activity.getActivity().getLayoutInflater(), activity.getActivity().getString(R.string.ask_login),
					activity.getActivity().getString(R.string.action_ask_login), activity.getActivity().getString(R.string.btn_login), true,
					new LoginPromptClickListener(this));
		} else {
			// The chat name and customer id are read from the activity's provider when the click
			// happens, so that field must already be set.
			ChattingStarter.startPrivateChatting(activity.getActivity(), activity.provider.getName(),activity.provider.getApp_customer_id());
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
