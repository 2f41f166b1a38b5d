/*
 * Bitmap-load callback tied to a product row's view holder whose finish handler does nothing, so
 * any loaded bitmap is dropped.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask;

class ItemImageLoadCallback extends ImageLoadTask.BitmapLoadCallback {
	final OrderPlacedListActivity.OrderItemHolder.OrderProductViewHolder holder;

	ItemImageLoadCallback(OrderPlacedListActivity.OrderItemHolder.OrderProductViewHolder holder) {
		this.holder = holder;
	}

	/**
	 * The body is empty, so neither the bitmap nor the holder is used.
	 */
	@Override
	public void onLoadFinished(ImageLoadTask loadTask, Bitmap bitmap) {
	}

}
