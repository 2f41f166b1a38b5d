/*
 * Confirm handler of the login prompt shown by LoginCheckClickListener. It starts the login screen
 * for a result with request code 4 from the detail activity, which it reaches through the parent
 * listener.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginConfirmListener implements CommonDialogs.ViewClickListener {

	final LoginCheckClickListener parentClick;

	LoginConfirmListener(LoginCheckClickListener parentClick) {
		this.parentClick = parentClick;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// 转到登录界面
		VipLoginActivity.startForResultDefault(parentClick.activity.getActivity(),
				4);
		NBSEventTraceEngine.onClickEventExit();
	}

}
