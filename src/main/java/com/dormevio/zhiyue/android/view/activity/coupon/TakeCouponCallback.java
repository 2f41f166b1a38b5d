/*
 * Handles the take-coupon request started from a view. The view is unclickable while the request
 * runs and clickable again on any result. On success the taken meta is stored and the left count
 * drops by one. The state view then switches to TAKED with a QR code listener, locating stops, and
 * the QR code page opens.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.view.order.CouponRequest;

class TakeCouponCallback implements CouponRequest.CouponItemLoadCallback {
	final CouponCustomerDetailCheckActivity activity;
	final View view;

	TakeCouponCallback(CouponCustomerDetailCheckActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onBegin() {
		view.setClickable(false);
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void onResult(Exception exception,
			CouponItemMeta meta) {
		view.setClickable(true);
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		// An exception or a missing meta shows a generic failure. A nonzero result shows the
		// meta's own message instead.
		if (exception != null || meta == null)
			activity.showToast(R.string.action_fail);
		else {
			if (meta.getResult() != 0) {
				activity.showMessage(meta.getMessage());
			} else {

				// 更新界面，余量减一。
				activity.takenCouponMeta = meta;
				// Left is clamped at zero: 5 becomes 4, and 0 stays 0 rather than going to -1.
				int leave = activity.couponMeta.getLeft()-1 < 0 ? 0
						: activity.couponMeta.getLeft()-1;
				activity.couponMeta.setLeft(leave);
				activity.couponStateView.updateState(activity.couponMeta.getTotal(), activity.couponMeta.getLeft(), CouponState.CouponStatus.TAKED, true);
				activity.couponStateView.setCheckClickListener(new ViewQrcodeClickListener(this));
				activity.showToast(R.string.take_coupon_success);
				if (activity.lbsHelper != null)
					activity.lbsHelper.destory();

				// 领取成功后跳转至券二维码详情页
				Intent intent = activity.getIntent();
				CouponCustomerInfoQrcodeActivity.launch(activity.getActivity(),
						activity.takenCouponMeta,
						intent.getBooleanExtra("Canjump", false), 0);
			}
		}
	}
}
