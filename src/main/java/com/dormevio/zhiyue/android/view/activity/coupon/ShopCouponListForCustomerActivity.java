/*
 * Lists a shop's coupons for a customer. onCreate builds the list adapter with a
 * CustomerCouponBinder, then either restores the list saved as JSON in the instance state or
 * requests it through CouponRequest, whose CouponLoadCallback stores the result in couponItems.
 * showCoupons pushes couponItems into the adapter and switches between the list and the
 * empty-state layout. onActivityResult updates one coupon's remaining count in that same list and
 * redraws it. couponItems is therefore the shared state that saving, restoring, loading and result
 * handling all read or write.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.utils.JsonUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.order.CouponRequest;

import java.util.List;

public class ShopCouponListForCustomerActivity extends FrameActivityBase {

	/**
	 * Adapter over the list view. It is created in onCreate before any data arrives, so
	 * showCoupons can call setData on it.
	 */
	ItemAdapterBase<CouponItemMeta> couponAdapter;
	/**
	 * The last coupon list received or restored. It is null until then, and while it is null
	 * onSaveInstanceState saves nothing.
	 */
	CouponItemMetas couponItems;

	/**
	 * Opens the screen for one shop. The id travels as the shopItemId extra, which onCreate reads
	 * back.
	 */
	public static void start(Activity act, String shopItemId) {
		Intent intent = new Intent(act,
				ShopCouponListForCustomerActivity.class);
		intent.putExtra("shopItemId", shopItemId);
		act.startActivity(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The list is written as JSON under CouponItems, so a recreated activity can show it
		// without a new request. A serialization error only leaves the key out.
		if (couponItems != null) {
			try {
				outState.putString("CouponItems",
						JsonUtils.JsonWriter.toJson(couponItems));
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_list_shop_for_customer);
		enableLoginIntercept(true);

		// Despite its name, this local is the application object, which supplies both the image
		// loader and the model for CouponRequest.
		ZhiyueApplication activity = (ZhiyueApplication) getApplication();
		TrackingImageLoader imageLoader = activity.getImageDisplay();

		String shopId = getIntent().getStringExtra("shopItemId");

		// The spinner starts hidden; CouponLoadCallback.onBegin shows it when a request is made.
		findViewById(R.id.header_progress).setVisibility(View.GONE);
		View footerView = getLayoutInflater().inflate(R.layout.line_view, null);
		couponAdapter = new ItemAdapterBase<CouponItemMeta>(getActivity(),
				R.layout.coupon_list_item_for_shop_customer, footerView, null,
				((ListView) findViewById(R.id.list)),
				new CustomerCouponBinder(this, imageLoader, shopId));

		// Restoring reads the same CouponItems key. Any exception from parsing is swallowed, and
		// if couponItems is still null the next step requests the list.
		if (savedInstanceState != null) {
			try {
				String couponItemsStr = savedInstanceState
						.getString("CouponItems");
				couponItems = JsonUtils.JsonReader.parseObject(couponItemsStr,
						CouponItemMetas.class);
			} catch (Exception e) {
			}
		}

		if (couponItems == null) {
			CouponRequest couponRequest = new CouponRequest(activity.getModel());
			// The second argument is 0 here, while ShopCouponListForInvalidActivity passes 1 with
			// the same shop id.
			couponRequest.loadCoupons(shopId, 0,
					new CouponLoadCallback(), true);
		} else {
			showCoupons(couponItems);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Applies a remaining-count update returned under request code 0. A missing "CouponLeft"
		// reads as -1 and is ignored; 0 is written back.
		if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
			String couponId = data.getStringExtra("CouponId");
			int couponLeft = data.getIntExtra("CouponLeft", -1);
			if (couponLeft >= 0) {
				// The loop stops at the first coupon whose id matches and redraws once; if no id
				// matches, nothing changes. For example, CouponLeft 3 for a matching id sets that
				// coupon's left count to 3 and refreshes the adapter.
				for (CouponItemMeta coupon : couponItems.getItems()) {
					if (StringUtils.equals(coupon.getId(), couponId)) {
						coupon.setLeft(couponLeft);
						showCoupons(couponItems);
						return;
					}
				}
			}
		}
	}

	/**
	 * Called both on the restore path and after a load. setData runs before the visibility check,
	 * so the adapter gets the new list even when it is empty. A null or empty list hides the list
	 * view and shows lay_coupon_created_empty; any other list does the reverse.
	 */
	private void showCoupons(CouponItemMetas couponItemMetas) {
		// 显示优惠券列表
		List<CouponItemMeta> couponItemMeta = couponItemMetas
				.getItems();
		couponAdapter.setData(couponItemMeta);
		if (couponItemMeta == null || couponItemMeta.size() == 0) {
			findViewById(R.id.list).setVisibility(View.GONE);
			findViewById(R.id.lay_coupon_created_empty).setVisibility(
					View.VISIBLE);
		} else {
			findViewById(R.id.list).setVisibility(View.VISIBLE);
			findViewById(R.id.lay_coupon_created_empty).setVisibility(
					View.GONE);
		}
	}

	/**
	 * Callback for the coupon request. It toggles the header spinner and, on success, stores the
	 * result as couponItems before showing it, so a later save or count update works on that list.
	 * On error it shows a toast and keeps any earlier list.
	 */
	class CouponLoadCallback implements CouponRequest.ListCallback {

		@Override
		public void onBegin() {
			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
		}

		@Override
		public void onLoaded(Exception e, CouponItemMetas result, int stat) {
			findViewById(R.id.header_progress).setVisibility(View.GONE);
			if (e != null) {
				ToastUtils.showError(getActivity(), e);
			} else {
				couponItems = result;
				showCoupons(couponItems);
			}
		}
	}

	/**
	 * Holds the views of one coupon row, each looked up once by id, so bind can set them without
	 * further lookups.
	 */
	class CouponItemViewHolder {

		TextView nameText;
		TextView freegainText;
		View progressBar;
		ImageView couponImage;
		View nullImage;
		ImageView loadingImage;
		ImageView ingImage;
		ImageView overImage;
		View rushImage;
		View view;

		public CouponItemViewHolder(View itemView) {
			this.view = itemView;
			nameText = (TextView) view.findViewById(R.id.text_coupon_name);
			freegainText = (TextView) view.findViewById(R.id.coupon_freegain);
			progressBar = view.findViewById(R.id.coupon_progress_bar);
			couponImage = (ImageView) view.findViewById(R.id.images_coupon);
			nullImage = view.findViewById(R.id.image_coupon_null);
			rushImage = view.findViewById(R.id.image_coupon_rush);
			loadingImage = (ImageView) view
					.findViewById(R.id.image_coupon_loading);
			ingImage = (ImageView) view.findViewById(R.id.image_coupon_ing);
			overImage = (ImageView) view.findViewById(R.id.image_coupon_over);
		}

		/**
		 * When the coupon has images, the first one is loaded at 150 by 150 with the progress bar
		 * visible, and CustomerCouponImageCallback handles the outcome. With no images, the
		 * placeholder takes the place of both the image and the progress bar.
		 */
		public void bind(CouponItemMeta couponItem, TrackingImageLoader imageLoader) {
			nameText.setText(couponItem.getTitle());
			if (couponItem.getImages() != null
					&& couponItem.getImages().size() > 0) {
				progressBar.setVisibility(View.VISIBLE);
				couponImage.setVisibility(View.VISIBLE);
				nullImage.setVisibility(View.GONE);
				loadingImage.setVisibility(View.GONE);
				imageLoader.displayImageWithListener(couponItem.getImages()
						.get(0).getImageId(), 150, 150, couponImage,
						new CustomerCouponImageCallback(this));
			} else {
				nullImage.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				couponImage.setVisibility(View.GONE);
			}

			// 活动状态的显示
			rushImage.setVisibility(View.GONE);
			// All three state badges are reset first, so a state matched by no branch below leaves
			// every badge hidden. Then WAIT shows rushImage, BEGIN shows ingImage, END shows
			// overImage, and INVALID shows none.
			ingImage.setVisibility(View.GONE);
			overImage.setVisibility(View.GONE);
			if (couponItem.getCouponRushState() == CouponItemMeta.CouponRushStateType.WAIT) {
				// 即将开始
				rushImage.setVisibility(View.VISIBLE);
				ingImage.setVisibility(View.GONE);
				overImage.setVisibility(View.GONE);
			} else if (couponItem.getCouponRushState() == CouponItemMeta.CouponRushStateType.BEGIN) {
				// 正在进行中
				rushImage.setVisibility(View.GONE);
				ingImage.setVisibility(View.VISIBLE);
				overImage.setVisibility(View.GONE);
			} else if (couponItem.getCouponRushState() == CouponItemMeta.CouponRushStateType.END) {
				// 活动已经结束
				rushImage.setVisibility(View.GONE);
				ingImage.setVisibility(View.GONE);
				overImage.setVisibility(View.VISIBLE);
				// Only the END branch sets freegainText to the community_btn_text_color_normal
				// color.
				freegainText.setTextColor(getResources().getColor(
						R.color.community_btn_text_color_normal));
			} else if (couponItem.getCouponRushState() == CouponItemMeta.CouponRushStateType.INVALID) {
				rushImage.setVisibility(View.GONE);
				ingImage.setVisibility(View.GONE);
				overImage.setVisibility(View.GONE);
			}
		}

	}
}
