/*
 * Reacts to a finished bitmap load for the detail image by hiding the image progress bar and
 * setting the image view's height from the width supplied at construction.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask;

class ItemImageLoadCallback extends ImageLoadTask.BitmapLoadCallback {

	final SpDetailActivity activity;
	final ImageView imageView;
	final int width;

	ItemImageLoadCallback(SpDetailActivity activity, ImageView imageView, int width) {
		super();
		this.activity = activity;
		this.imageView = imageView;
		this.width = width;
	}

	@Override
	public void onLoadFinished(ImageLoadTask imageLoadTask, Bitmap bitmap) {
		// A null bitmap leaves the progress bar visible and the layout unchanged.
		if (bitmap != null) {
			ProgressBar progressBar = (ProgressBar) activity.findViewById(R.id.progress_bar_image_sp);
			progressBar.setVisibility(View.GONE);
			// Integer math with multiplication first: for width 720, height is 720 * 360 / 640 =
			// 405.
			ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
			// keep a 640:360 aspect ratio
			layoutParams.height = width * 360 / 640;
		}
	}

}
