/*
 * Confirm button for dialing a phone offered through the gallery's PhoneCallItem. It passes that
 * item's phone as a tel: URI to ViewUtils.callNumber, then records the call against the
 * presenter's current shopInfo order with a ShopPhoneCallResultCallback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopPhoneCallConfirmListener implements CommonDialogs.ViewClickListener {

	final OrderShopPresenter.PhoneCallItem parent;

	ShopPhoneCallConfirmListener(OrderShopPresenter.PhoneCallItem parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// 打电话
		ViewUtils.callNumber(parent.presenter.activity, "tel:" + parent.phone);

		// The number is dialed before these checks, so a shop with no meta or a blank order id
		// still gets the call, only without recording.
		if (parent.presenter.shopInfo.getMeta() == null) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		// 调用接口
		if (StringUtils.isBlank(parent.presenter.shopInfo.getOrderId())) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		// Unlike CallConfirmListener, the recorded phone is the item's phone, while the meta and
		// order id come from presenter.shopInfo at click time.
		CallAction callAction = new CallAction(
				(ZhiyueApplication) parent.presenter.activity.getApplication());
		callAction.recordCall(parent.phone, parent.presenter.shopInfo
				.getOrderId(), new ShopPhoneCallResultCallback(ShopPhoneCallConfirmListener.this));
		NBSEventTraceEngine.onClickEventExit();
	}
}
