/*
 * Bitmap load callback for the comment list activity whose onLoadFinished is empty. A loaded
 * bitmap or a null result leaves every view unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask;

class ProductImageCallback extends ImageLoadTask.BitmapLoadCallback {

	final OrderProductCommentListActivity listActivity;

	ProductImageCallback(OrderProductCommentListActivity listActivity) {
		this.listActivity = listActivity;
	}

	@Override
	public void onLoadFinished(ImageLoadTask task, Bitmap bitmap) {
	}
}
