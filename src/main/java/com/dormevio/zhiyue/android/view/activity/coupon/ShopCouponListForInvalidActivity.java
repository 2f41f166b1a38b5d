/*
 * Lists a shop's invalid coupons. It reuses the customer list layout, sets the header title to
 * invalid_coupon, and binds rows from the expired-item layout with InvalidCouponBinder. onCreate
 * builds the adapter and requests the coupons at once, with no saved-state restore, so each
 * creation makes a new request. InvalidCouponLoadCallback then either fills the adapter or shows
 * the empty layout.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.order.CouponRequest;

import java.util.List;

public class ShopCouponListForInvalidActivity extends FrameActivityBase {

	ItemAdapterBase<CouponItemMeta> couponAdapter;

	/**
	 * Opens the screen for one shop through the shopItemId extra, the same key the customer list
	 * uses.
	 */
	public static void start(Activity act, String shopItemId) {
		Intent intent = new Intent(act, ShopCouponListForInvalidActivity.class);
		intent.putExtra("shopItemId", shopItemId);
		act.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_list_shop_for_customer);
		enableLoginIntercept(true);

		findViewById(R.id.header_progress).setVisibility(View.GONE);
		((TextView) findViewById(R.id.text_header_title))
				.setText(R.string.invalid_coupon);
		ZhiyueApplication activity = (ZhiyueApplication) getApplication();

		String shopId = getIntent().getStringExtra("shopItemId");

		couponAdapter = new ItemAdapterBase<CouponItemMeta>(getActivity(),
				R.layout.coupon_list_item_expired, null, null,
				((ListView) findViewById(R.id.list)),
				new InvalidCouponBinder(this, shopId));

		CouponRequest couponRequest = new CouponRequest(activity.getModel());
		// Passes 1 as the second argument, where the customer list passes 0 for the same shop id.
		couponRequest.loadCoupons(shopId, 1, new InvalidCouponLoadCallback(),
				true);
	}

	class InvalidCouponLoadCallback implements CouponRequest.ListCallback {

		@Override
		public void onBegin() {
			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
		}

		@Override
		public void onLoaded(Exception e, CouponItemMetas result, int stat) {
			// The spinner is hidden in both cases. An error only shows a toast and leaves the
			// adapter untouched. On success the adapter's data is replaced, and the list or the
			// empty layout is shown depending on whether the item list is null or empty.
			findViewById(R.id.header_progress).setVisibility(View.GONE);
			if (e != null) {
				ToastUtils.showError(getActivity(), e);
			} else {
				// 显示优惠券列表
				List<CouponItemMeta> couponItems = result.getItems();
				couponAdapter.setData(couponItems);
				if (couponItems == null || couponItems.size() == 0) {
					findViewById(R.id.list).setVisibility(View.GONE);
					findViewById(R.id.lay_coupon_created_empty).setVisibility(
							View.VISIBLE);
				} else {
					findViewById(R.id.list).setVisibility(View.VISIBLE);
					findViewById(R.id.lay_coupon_created_empty).setVisibility(
							View.GONE);
				}

			}
		}
	}

}
