/*
 * Routes a tap either to the VIP login or to the VIP center, depending on whether the application
 * model holds a signed-in user.
 */
package com.dormevio.zhiyue.android.view.utils.listener.action;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.navigation.clip.NavigationCallback;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class LoginClickListener extends ActionBaseListener implements View.OnClickListener {

	private ZhiyueApplication application;

	public LoginClickListener(NavigationCallback navigator, ZhiyueApplication application) {
		super(navigator);
		this.application = application;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		User user = application.getModel().getUser();
		// A missing user and an anonymous user both count as signed out and go to the VIP login;
		// only a non-anonymous user reaches the VIP center, which is opened with a null argument.
		if (user == null || user.isAnonymous()) {
			navigator.openVipLogin();
		} else {
			navigator.openVipCenter(null);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
