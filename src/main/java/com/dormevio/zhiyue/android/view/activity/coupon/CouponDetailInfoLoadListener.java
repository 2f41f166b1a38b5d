/*
 * Drives the detail screen through one coupon load. onBegin shows the header spinner and hides the
 * body; onResult hides the spinner and then either shows the body or closes the screen.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.view.order.CouponRequest;

class CouponDetailInfoLoadListener implements CouponRequest.CouponItemLoadCallback {

	final CouponCustomerDetailInfoActivity activity;

	CouponDetailInfoLoadListener(CouponCustomerDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.body).setVisibility(View.GONE);
	}

	@Override
	public void onResult(Exception e, CouponItemMeta item) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		// A null item with no exception also counts as a failure. The notice is shown before
		// finish, so the user sees why the screen closed.
		if (e != null || item == null) {
			activity.showNotice(R.string.error_data_format);
			activity.finish();
		} else {
			// The item is stored before the views are set up, so the click listeners that read
			// activity.couponItemMeta find the loaded coupon.
			activity.couponItemMeta = item;
			activity.findViewById(R.id.body).setVisibility(View.VISIBLE);
			activity.setupViews();
		}
	}

}
