/*
 * Relays the pay manager's success, failure and notice callbacks unchanged to the activity's
 * matching methods, so each screen decides how a result sets its outcome or closes it.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import com.dormevio.zhiyue.android.feed.PayManager;

class PayResultForwarder implements PayManager.PayResultListener {

	final PayFrameActivity activity;

	PayResultForwarder(PayFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		activity.onPaySuccess(result);
	}

	@Override
	public void onFailed(String msg, String result) {
		activity.onPayFailed(msg, result);
	}
	
	@Override
	public void onNotice(String msg,String result) {
		activity.onPayNotice(msg, result);
	}

}
