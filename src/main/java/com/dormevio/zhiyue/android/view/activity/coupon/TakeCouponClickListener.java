/*
 * Gate for taking a coupon on the customer detail screen: it reads the current user from the
 * application model and branches. Null or anonymous users see a login prompt whose button is
 * handled by LoginDialogListener; any other user goes straight to the activity's phone binding
 * check.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A click that needs a signed-in user. A null or anonymous user gets a cancelable login prompt.
 */
@NBSInstrumented
class TakeCouponClickListener implements android.view.View.OnClickListener {
	final /* synthetic */CouponCustomerDetailCheckActivity activity;
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		// The user is fetched on every click, so a login finished after the screen opened is
		// picked up on the next tap.
		final User userMeta = ((ZhiyueApplication)activity.getApplication()).getModel().getUser();
		if (userMeta == null || userMeta.isAnonymous()) {
			// LoginDialogListener is handed this listener so its handler can reach the activity.
			LoginDialogListener viewClickListener = new LoginDialogListener(this);
			CommonDialogs.showSimpleCancelableDialog(
					activity.getActivity(), activity.getLayoutInflater(),
					activity.getString(R.string.ask_login),
					activity.getString(R.string.action_ask_login),activity.getString(R.string.btn_login),
					true,
					viewClickListener);
		} else {
			// Only a signed-in user reaches the phone binding check, which is passed true.
			activity.ensurePhoneBound(userMeta,true);
		}
	NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * The activity is the only state kept; every decision uses the model's user as it is at click
	 * time.
	 */
	TakeCouponClickListener(CouponCustomerDetailCheckActivity activity) {
		this.activity = activity;
	}
}
