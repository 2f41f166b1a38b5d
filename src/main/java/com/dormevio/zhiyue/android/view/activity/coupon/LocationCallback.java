/*
 * Drives the locating dialog used when taking a coupon. onLocating shows the dialog and arms a
 * timeout. onLocated closes the dialog and requests the coupon with latitude and longitude as
 * strings. onUnavailable only shows a toast.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Dialog;
import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.R;

class LocationCallback implements LocationHelper.LocationCallback {
	final Dialog dialog;
	final CouponCustomerDetailCheckActivity activity;

	LocationCallback(CouponCustomerDetailCheckActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onUnavailable() {
		activity.showToast(R.string.coupon_need_location);
	}

	@Override
	public void onLocated(AMapLocation location) {
		if (dialog.isShowing())
			dialog.dismiss();
		activity.requestTakeCoupon(Double.toString(location.getLatitude()),
				Double.toString(location.getLongitude()));
	}

	@Override
	public void onLocating() {
		// 弹出dialog提示用户正在定位，并设置一个5秒的倒计时，到时如果没有定位回调，取消定位获取，关闭dialog，并且提示定位失败。
		dialog.show();
		//先将前面的定时器取消
		activity.cancelTimer();
		// The earlier timer is cancelled first, so only the newest LocationTimeoutTask runs, 5000
		// ms after this call.
		activity.handler = new Handler();
		activity.runnable = new LocationTimeoutTask(this);
		if (activity.handler != null && activity.runnable != null)
			activity.handler.postDelayed(activity.runnable, 5000);
	}

}
