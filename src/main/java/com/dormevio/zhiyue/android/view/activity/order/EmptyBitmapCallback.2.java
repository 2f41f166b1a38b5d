package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask;

/**
 * Bitmap callback that ignores the result, for loads that need no follow-up.
 */
class EmptyBitmapCallback extends ImageLoadTask.BitmapLoadCallback {

	EmptyBitmapCallback(ProductCommentCustomerActivity parent) {
		this.activity = parent;
	}

	final ProductCommentCustomerActivity activity;

	@Override
	public void onLoadFinished(ImageLoadTask task, Bitmap bitmap) {
	}

}
