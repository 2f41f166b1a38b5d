/*
 * After the BanNoticeTask finishes, restarts the VIP controller's chat if a controller exists and
 * its chat is not running, then finishes the activity whatever the startup result or exception.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.view.order.StartupCallbacks;

class VipCodeSubmitCallback implements StartupCallbacks.AppStartupCallback {
	private final SubmitClickListener submitListener;

	VipCodeSubmitCallback(SubmitClickListener submitListener) {
		this.submitListener = submitListener;
	}

	@Override
	public void onResult(AppStartup startup, Exception e) {
		VipController controller = submitListener.activity.app.getVipController();
		if (null != controller && !controller.isChatRunning()) {
			controller.restartChat();
		}
		submitListener.activity.finish();
	}

}
