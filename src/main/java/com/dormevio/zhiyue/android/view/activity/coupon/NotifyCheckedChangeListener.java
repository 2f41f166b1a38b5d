/*
 * When the notify checkbox changes, sends the new state to the server as the coupon's notify
 * field: 1 when checked and 0 when unchecked. NotifyUpdateCallback handles progress and errors.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.widget.CompoundButton;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.CouponRequest;

/**
 * 点击是否推送优惠券状态按钮时用到的响应函数
 */
class NotifyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final NotifyToggleLoadCallback owner;

	NotifyCheckedChangeListener(NotifyToggleLoadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Reads the box through the owning load callback, which also supplies the coupon id and
		// the activity whose application model builds the request.
		String notify = owner.checkBox.isChecked() ? "1" : "0";
		CouponRequest request = new CouponRequest(
				((ZhiyueApplication) owner.listActivity.getApplicationContext())
						.getModel());
		request.updateCouponField(
				owner.couponId, "notify", notify, new NotifyUpdateCallback(this));
	}
}
