/*
 * Bitmap load callback for one review thumbnail container: once its bitmap arrives, it hides that
 * container's progress_bar; the holder field is not read.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask;

class ReviewImageBitmapCallback extends ImageLoadTask.BitmapLoadCallback {

	ReviewImageBitmapCallback(ProductReviewViewHolder parent, View itemView) {
		this.holder = parent;
		this.itemView = itemView;
	}

	final ProductReviewViewHolder holder;
	final View itemView;

	@Override
	public void onLoadFinished(ImageLoadTask task, Bitmap bitmap) {
		// A null bitmap leaves the progress bar showing.
		if (bitmap != null) {
			itemView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
		}
	}

}
