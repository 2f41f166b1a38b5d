/*
 * Tracks the server update of the notify field. It disables the checkbox and shows the spinner
 * while the request runs, then restores both and shows a failure message if an error came back.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.view.order.CouponRequest;

/**
 * 更新是否推送优惠券时的回调函数
 */
class NotifyUpdateCallback implements CouponRequest.CouponItemLoadCallback {
	final NotifyCheckedChangeListener owner;

	NotifyUpdateCallback(NotifyCheckedChangeListener owner) {
		this.owner = owner;
	}

	@Override
	public void onBegin() {
		// owner.owner is the NotifyToggleLoadCallback that holds the checkbox, the spinner and the
		// list activity.
		owner.owner.checkBox.setEnabled(false);
		owner.owner.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResult(Exception e, CouponItemMeta itemMeta) {
		owner.owner.progressBar.setVisibility(View.GONE);
		owner.owner.checkBox.setEnabled(true);
		// Only an error triggers the message; the checkbox stays in the state the user set.
		if (e != null) {
			owner.owner.listActivity.showMessageRes(R.string.action_fail);
		}
	}
}
