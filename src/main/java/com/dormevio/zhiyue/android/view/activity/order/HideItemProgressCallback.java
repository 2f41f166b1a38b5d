/*
 * Image-load callback that hides the progress bar found in the given view when the load finishes.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

class HideItemProgressCallback extends
		BitmapRecycler.ImageLoadTask.BitmapLoadCallback {

	final ProductDetailView host;
	final View view;

	HideItemProgressCallback(ProductDetailView host, View view) {
		this.host = host;
		this.view = view;
	}

	@Override
	public void onLoadFinished(BitmapRecycler.ImageLoadTask task, Bitmap bitmap) {
		// There is no bitmap check, so a null bitmap still hides the bar.
		view.findViewById(R.id.progress_bar).setVisibility(View.GONE);

	}

}
