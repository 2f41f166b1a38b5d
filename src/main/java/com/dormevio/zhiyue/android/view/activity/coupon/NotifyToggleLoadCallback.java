/*
 * Loads a coupon's notify setting into a checkbox. onBegin disables the box and shows a spinner.
 * onResult hides the spinner, then either sets the box from canNotify or reports failure and
 * finishes the activity; after that it re-enables the box and attaches
 * NotifyCheckedChangeListener. Its fields are shared with that listener and with
 * NotifyUpdateCallback.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.view.order.CouponRequest;

/**
 * 加载是否推送的优惠券状态时用到的回调函数
 */
class NotifyToggleLoadCallback implements CouponRequest.CouponItemLoadCallback {
	final CouponCustomerListActivity listActivity;
	final CheckBox checkBox;
	final ProgressBar progressBar;
	final String couponId;

	NotifyToggleLoadCallback(CouponCustomerListActivity activity,
			CheckBox check, ProgressBar progressBar, String couponId) {
		this.listActivity = activity;
		this.checkBox = check;
		this.progressBar = progressBar;
		this.couponId = couponId;
	}

	@Override
	public void onBegin() {
		checkBox.setEnabled(false);
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResult(Exception e, CouponItemMeta itemMeta) {
		progressBar.setVisibility(View.GONE);
		// An error and a missing item both count as failure.
		if (e != null || itemMeta == null) {
			listActivity.showMessage(listActivity.getString(R.string.load_data_failed));
			listActivity.finish();
		} else {
			if (itemMeta.canNotify()) {
				checkBox.setChecked(true);
			} else {
				checkBox.setChecked(false);
			}
		}
		checkBox.setEnabled(true);
		// The change listener is attached only after setChecked above, so filling in the loaded
		// state does not send an update back to the server.
		checkBox.setOnCheckedChangeListener(new NotifyCheckedChangeListener(
				this));
	}
}
