/*
 * Dial handler for the phone dialog. Each choice calls one of the two numbers captured at
 * construction, then reports that call together with the activity's product id.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.CallAction;

class PhoneDialCallback implements com.dormevio.zhiyue.android.view.widget.CommonDialogs.PhoneCallCallback{

	final String primaryPhone;
	final String secondaryPhone;
	final ServiceDetailInfoActivity activity;

	PhoneDialCallback (ServiceDetailInfoActivity activity, String primaryPhone, String secondaryPhone){
		this.activity = activity;
		this.primaryPhone = primaryPhone;
		this.secondaryPhone = secondaryPhone;
	}
	@Override
	public void onMobileClick() {
		Uri uri = Uri.parse("tel:" + primaryPhone);
		// ACTION_CALL places the call directly instead of opening the dialer, which on Android
		// requires the call-phone permission.
		Intent it = new Intent(Intent.ACTION_CALL, uri);
		activity.startActivity(it);
		CallAction call = new CallAction(ZhiyueApplication.getInstance());
		// The report is sent right after the call activity is started, whatever the call's
		// outcome.
		call.reportCall(primaryPhone, activity.productId);
	}

	@Override
	public void onTelephoneClick() {
		// Follows the same steps as onMobileClick, but for secondaryPhone.
		Uri uri = Uri.parse("tel:" + secondaryPhone);
		Intent it = new Intent(Intent.ACTION_CALL, uri);
		activity.startActivity(it);

		CallAction call = new CallAction(ZhiyueApplication.getInstance());
		call.reportCall(secondaryPhone, activity.productId);
	}

}
