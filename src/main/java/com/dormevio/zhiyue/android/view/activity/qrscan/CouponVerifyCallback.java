/*
 * Receives the result of a coupon verification request started by the scanner. The header spinner
 * shows while the request runs. Each outcome goes to either the verified-result screen or the
 * verify-preview screen.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponManageDetailVerifiedResultActivity;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponManageDetailVerifyPreviewActivity;
import com.dormevio.zhiyue.android.view.order.CouponRequest;

class CouponVerifyCallback implements CouponRequest.CouponItemLoadCallback {
	private QrScanActivity activity;

	CouponVerifyCallback(QrScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void onResult(Exception e, CouponItemMeta couponInfo) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);

		// On a request failure or missing data, the result screen opens with mode 1 and no
		// message, then the scanner closes.
		if (e != null || couponInfo == null) {
			CouponManageDetailVerifiedResultActivity.launch(activity.getActivity(), "", false, "", 0, 1);
			activity.finish();
		} else if (couponInfo.getResult() != 0) {
			CouponManageDetailVerifiedResultActivity.launch(activity.getActivity(), "", false, couponInfo.getMessage(), 0, 3);
		} else {
			// Status 2 goes to the result screen with that status and mode 2; any other status
			// opens the preview screen for verification.
			if (couponInfo.getStatus() == 2) {
				CouponManageDetailVerifiedResultActivity.launch(activity.getActivity(), "", false, couponInfo.getMessage(),
                        couponInfo.getStatus(), 2);
				activity.finish();
			} else {
				CouponManageDetailVerifyPreviewActivity.launch(activity.getActivity(), couponInfo, 3);
				activity.finish();
			}
		}
	}
}
