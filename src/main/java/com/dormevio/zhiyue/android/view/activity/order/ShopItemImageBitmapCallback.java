/*
 * Bitmap load callback for one item view of the shop comment screen: once a bitmap arrives, it
 * hides that view's progress_bar.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask;

class ShopItemImageBitmapCallback extends ImageLoadTask.BitmapLoadCallback {

	ShopItemImageBitmapCallback(ProductCommentShopActivity parent, View itemView) {
		this.activity = parent;
		this.itemView = itemView;
	}

	final ProductCommentShopActivity activity;
	final View itemView;

	@Override
	public void onLoadFinished(ImageLoadTask task, Bitmap bitmap) {
		// A null bitmap leaves the progress bar showing.
		if (bitmap != null) {
			itemView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
		}
	}

}
