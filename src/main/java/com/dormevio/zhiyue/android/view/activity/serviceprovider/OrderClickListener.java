/*
 * Routes the order button by user state. Missing or anonymous users go to login, tagged with the
 * call-service-order source and the product id. Signed-in users without a bound phone go to phone
 * binding, and only bound users reach order confirmation with the activity's product and provider.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class  OrderClickListener implements View.OnClickListener {
	final ServiceDetailInfoActivity activity;
	 OrderClickListener	(ServiceDetailInfoActivity activity){
		 this.activity = activity;
	 }
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		User user = ZhiyueApplication.getInstance().getModel().getUser();
		// Because the checks run in this order, isBinded is only called on a non-null user.
		if (null == user || user.isAnonymous()) {
			VipLoginActivity.startWithSource(activity.getActivity(), ActionSource.ActionSourceType.CALLSERVICEORDER, activity.product.getProduct_id());
		} else if (!user.isBinded()) {
			// Request code 10, null and "bind" are passed exactly as given.
			VipBindPhoneActivity.startForResult(activity.getActivity(), 10, null, "bind");
		} else {
			ServiceOrderConfirmActivity.start(activity.getActivity(), activity.product,activity.provider);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
