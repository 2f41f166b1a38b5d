/*
 * Bitmap load callback that hides the progress_bar child of the given view as soon as a non-null
 * bitmap arrives.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask;

class ProductImageLoadCallback extends ImageLoadTask.BitmapLoadCallback {

	final OrderShopPresenter presenter;
	final View progressView;

	ProductImageLoadCallback(OrderShopPresenter presenter, View progressView) {
		this.presenter = presenter;
		this.progressView = progressView;
	}

	@Override
	public void onLoadFinished(ImageLoadTask task, Bitmap bitmap) {
		// A null bitmap keeps the progress bar visible, so a failed load looks the same as one
		// still running.
		if (bitmap != null) {
			progressView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
		}
	}

}
