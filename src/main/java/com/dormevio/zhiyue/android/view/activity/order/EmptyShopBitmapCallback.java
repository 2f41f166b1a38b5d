/*
 * Bitmap load callback tied to the shop comment screen whose onLoadFinished does nothing, whether
 * the bitmap loaded or is null.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask;

class EmptyShopBitmapCallback extends ImageLoadTask.BitmapLoadCallback {

	EmptyShopBitmapCallback(ProductCommentShopActivity parent) {
		this.activity = parent;
	}

	final ProductCommentShopActivity activity;

	@Override
	public void onLoadFinished(ImageLoadTask task, Bitmap bitmap) {
	}

}
