/*
 * Guards the chat button on the coupon QR-code screen. It reads the current user from the
 * application model. An absent or anonymous user gets a cancelable login prompt whose confirm
 * button runs LoginDialogConfirmListener. A logged-in user goes straight into a chat with the user
 * stored in this listener.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginGuardClickListener implements View.OnClickListener {
	final CouponCustomerInfoQrcodeActivity activity;
	final String userId;
	final String userName;
	LoginGuardClickListener(CouponCustomerInfoQrcodeActivity activity, String userId, String userName) {
		this.activity = activity;
		this.userId = userId;
		this.userName = userName;
	}

	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		User user = ((ZhiyueApplication) this.activity.getApplication()).getModel().getUser();
		// A null user and an anonymous user are treated alike, e.g. a guest session gets the login
		// dialog rather than the chat.
		if ((user == null) || (user.isAnonymous())) {
			CommonDialogs.showSimpleCancelableDialog(this.activity.getActivity(), this.activity.getLayoutInflater(), this.activity.getString(R.string.ask_login), this.activity.getString(R.string.action_ask_login), activity.getString(R.string.btn_login), true, new LoginDialogConfirmListener(this));
		}else {
			// userId and userName are fixed when the listener is built, so the chat goes to the
			// user bound at that time.
			this.activity.startChat(this.userId, this.userName);
	    }
		NBSEventTraceEngine.onClickEventExit();
	}
}
