/*
 * Loads one coupon's item list through CouponRequest and shows it in a ListView. The constructor
 * builds the request and an item adapter with no list, then starts the first load at once. Each
 * load shows the progress bar in onBegin and hides it in onLoaded, which either toasts the error
 * or attaches the adapter and hands it the items. An optional listener hears each outcome.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.CouponRequest;

import java.util.List;

public class CouponListAdapter {
	final CouponListListener listener;
	final Activity activity;
	final ListView listView;
	final ProgressBar progressBar;
	final int status;
	final ZhiyueModel zhiyueModel;
	final String couponId;
	final CouponRequest couponLoader;
	final CouponItemListAdapter adapter;

	class LoadCallback implements CouponRequest.ListCallback {

		@Override
		public void onBegin() {
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onLoaded(Exception ex, CouponItemMetas itemMetas, int count) {
			if (ex != null) {
				ToastUtils.showError(activity, ex);
				if (listener != null) {
					listener.onCouponsLoadFailed(ex.getMessage());
				}
			} else {
				List<CouponItemMeta> items = itemMetas.getItems();
				// The adapter is attached on each successful load rather than in the constructor,
				// so the list has no adapter until data arrives.
				listView.setAdapter(adapter);
				adapter.setList(items);
				if (listener != null) {
					listener.onCouponsLoaded(itemMetas);
				}
			}

			// This runs after both branches, so the bar is hidden on failure as well as on
			// success.
			progressBar.setVisibility(View.GONE);
		}
	}

	public CouponListAdapter(Activity activity, ZhiyueModel zhiyueModel, ListView listView, ProgressBar progressBar,
			String couponId, boolean b, int bannerIndex, int status, CouponListListener listener) {
		this.activity = activity;
		this.zhiyueModel = zhiyueModel;
		this.listView = listView;
		this.progressBar = progressBar;
		couponLoader = new CouponRequest(zhiyueModel);
		this.couponId = couponId;
		this.status = status;
		this.listener = listener;
		adapter = new CouponItemListAdapter(null, activity, couponId, b, bannerIndex, progressBar);
		loadCoupons(false);
	}

	/**
	 * Passes append on to CouponRequest together with the fixed coupon id and status. The
	 * constructor's call uses false.
	 */
	public void loadCoupons(boolean append) {
		couponLoader.loadCoupons(couponId, status, new LoadCallback(), append);
	}

	public interface CouponListListener {
		public void onCouponsLoaded(CouponItemMetas items);

		public void onCouponsLoadFailed(String message);
	}
}
