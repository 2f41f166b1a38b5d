/*
 * Image-load callback that hides the progress bar inside one item view once loading finishes.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

class HideItemProgressBarCallback
		extends
			BitmapRecycler.ImageLoadTask.BitmapLoadCallback {

	final ProductDetailView host;
	final View view;

	HideItemProgressBarCallback(ProductDetailView host, View view) {
		this.host = host;
		this.view = view;
	}

	@Override
	public void onLoadFinished(BitmapRecycler.ImageLoadTask task, Bitmap bitmap) {
		// The bitmap is not checked, so the bar is hidden even when the bitmap is null.
		view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
	}

}
