/*
 * Finishes verification: the verified number is bound into the form, and the phone is saved under
 * the current user's id in user settings.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.widget.PhoneVerifyDialog;

class PhoneVerifiedCallback implements PhoneVerifyDialog.PhoneVerifyCallback {
	final OrderDataSource owner;

	PhoneVerifiedCallback(OrderDataSource owner) {
		this.owner = owner;
	}

	@Override
	public void onPhoneVerified(String phone) {
		owner.bindPhone(phone);
		((Button) owner.activity.findViewById(R.id.btn_waitting_verify_code))
				.setText(R.string.pay_order_custormer_phone_verified);
		ZhiyueApplication app = (ZhiyueApplication) owner.activity
				.getApplication();
		app.getUserSettings().saveUserPhone(owner.user.getId(), phone);
	}
}
