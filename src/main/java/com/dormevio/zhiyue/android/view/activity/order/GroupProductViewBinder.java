/*
 * Fills one product row on the group list and makes the row open the product editor. The price
 * shows the group price for group-type products and the regular price otherwise. Stock shows
 * either a count or a "none" message in a different color. The image area switches between a
 * placeholder and an image loaded through the activity's loader. A click passes the shop fields
 * from the activity and the product fields from the meta, then finishes the list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GroupProductViewBinder extends DefaultViewBinder<OrderProductMeta> {
	final OrderGroupListActivity activity;

	GroupProductViewBinder(OrderGroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void bind(final View view, final OrderProductMeta meta) {
		if (meta != null) {
			((TextView) view.findViewById(R.id.text_product_name))
					.setText(meta.getName());
			// getProductTypeGroup picks the displayed price. The click handler instead passes both
			// prices and compares getType against PRODUCT_TYPE_GROUP.
			if (meta.getProductTypeGroup()) {
				((TextView) view.findViewById(R.id.text_product_price))
						.setText(String.format(
								activity.getString(R.string.order_shop_amount),
								meta.getGroupPrice()));
			} else {
				((TextView) view.findViewById(R.id.text_product_price))
						.setText(String.format(
								activity.getString(R.string.order_shop_amount),
								meta.getPrice()));
			}
			((TextView) view.findViewById(R.id.text_sales_volume))
					.setText(String.format(
							activity.getString(R.string.product_sales_volume),
							meta.getStat().getTotal()));
			// Stock of 0 or below, for example -1, counts as none and uses the iOS7_f0 color.
			// Positive stock is formatted and uses text_sub.
			if (meta.getStock() > 0) {
				((TextView) view.findViewById(R.id.text_product_stock))
						.setText(String.format(
								activity.getString(R.string.product_stock),
								meta.getStock()));
				((TextView) view.findViewById(R.id.text_product_stock))
						.setTextColor(activity.getResources().getColor(
								R.color.text_sub));
			} else {
				((TextView) view.findViewById(R.id.text_product_stock))
						.setText(R.string.product_stock_none);
				((TextView) view.findViewById(R.id.text_product_stock))
						.setTextColor(activity.getResources().getColor(
								R.color.iOS7_f0));
			}
			// img_option is hidden on every row this binder fills.
			view.findViewById(R.id.img_option).setVisibility(View.INVISIBLE);
			// A null or empty image list shows image_null and hides both the progress bar and the
			// image view.
			if (meta.getImages() == null || meta.getImages().size() <= 0) {
				view.findViewById(R.id.image_null).setVisibility(View.VISIBLE);
				view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
				view.findViewById(R.id.image_product).setVisibility(View.GONE);
			} else {
				// With images, the progress bar stays up until the load callback hides it. Only
				// the first image is requested, at 150 by 150.
				view.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
				view.findViewById(R.id.image_product).setVisibility(View.VISIBLE);
				view.findViewById(R.id.image_loading).setVisibility(View.GONE);
				view.findViewById(R.id.image_null).setVisibility(View.GONE);
				activity.imageLoader.displayImage(meta.getImages().get(0).getImageId(),
						150,
						150,
						(ImageView) view.findViewById(R.id.image_product),
						new BitmapRecycler.ImageLoadTask.BitmapLoadCallback() {

							@Override
							public void onLoadFinished(BitmapRecycler.ImageLoadTask task, Bitmap bitmap) {
								// Hides the progress bar of the row view captured at bind time;
								// the bitmap argument is not used here.
								view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
							}
						});
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NBSEventTraceEngine.onClickEventEnter(view,this);
					// Stock is turned into a string, so 5 becomes "5". The group and rush flags
					// are both computed from getType.
					OrderProductDetailEditActivity.launchForProduct(
							activity.getActivity(),
							meta.getId(),
							activity.itemId,
							activity.shopImageId,
							activity.shopName,
							activity.shopSalesVolume,
							activity.shopScore,
							activity.shopCanPayOnline,
							activity.shopCashPayEnable,
							meta.getImages(),
							meta.getName(),
							meta.getDesc(),
							meta.getPrice(),
							meta.getRegularPrice(),
							meta.getStock() + "",
							meta.isProductPin(),
							meta.getType() == OrderProductMeta.PRODUCT_TYPE_GROUP,
							meta.getType() == OrderProductMeta.PRODUCT_TYPE_RUSH,
							meta.getGroupPrice(),
							meta.getGroupMinAmount(),
							meta.getGroupMaxAmount(),
							meta.getGroupLimit(),
							meta.getGroupStartTime(),
							meta.getGroupCloseTime(),
							meta.getGroupNotice(),
							meta.getDeliveryTime(),
							meta.getDeliveryArea(),
							meta.getGroupStatus(),
							meta.isProductEditable(),
							true,
							2);
					// The group list is finished after the editor is launched, as on the
					// add-button path.
					activity.finish();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}
	}
}
