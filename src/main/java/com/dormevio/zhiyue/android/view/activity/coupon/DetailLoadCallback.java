/*
 * Receives the coupon detail request for the check screen, in two modes chosen by refresh. A first
 * load hides the body while loading, stores the returned meta, rebuilds the body, starts locating
 * if the coupon enables it, and shows the body. A refresh keeps the body visible and copies only
 * left, total and the client start and end times onto the existing meta.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.view.order.CouponRequest;

class DetailLoadCallback implements CouponRequest.CouponItemLoadCallback {
	
	final CouponCustomerDetailCheckActivity activity;
	final boolean refresh;
	DetailLoadCallback(CouponCustomerDetailCheckActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
		if (!refresh) {
			activity.findViewById(R.id.body).setVisibility(View.GONE);
		}
	}

	@Override
	public void onResult(Exception exception,
			CouponItemMeta couponItemMeta) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		activity.refreshView.finishRefresh2();
		// A null meta or any nonzero result counts as failure. After a failed first load the body
		// stays hidden, because only the success path shows it.
		if (couponItemMeta == null
				|| couponItemMeta.getResult() != 0)
			activity.showToast(R.string.load_fail);
		else {
			if (refresh) {
				// 只需要部分更新优惠券的状态。
				if (activity.couponMeta != null) {
					activity.couponMeta
							.setLeft(couponItemMeta.getLeft());
					activity.couponMeta
							.setTotal(couponItemMeta.getTotal());
					activity.couponMeta
							.setClientStartTime(couponItemMeta
									.getClientStartTime());
					activity.couponMeta
							.setClientEndTime(couponItemMeta
									.getClientEndTime());
					activity.setupCouponViews(true);
					if (activity.bannerView != null) {
						activity.bannerView.updateState();
					}
				}
			} else {
				// 首次加载优惠券信息
				activity.couponMeta = couponItemMeta;
				activity.refreshBody();
				if (activity.bannerView != null) {
					activity.bannerView.updateState();
				}
				if (activity.couponMeta.isEnableLbs()
						&& activity.lbsHelper == null) {
					activity.lbsHelper = new LocationHelper(
							activity.getActivity());
					activity.lbsHelper.startLocating();
				}
				activity.findViewById(R.id.body).setVisibility(View.VISIBLE);
			}
		}
	}

}
