/*
 * Shows a loaded bitmap in one ImageView, preferring the version BitmapUtils.transform returns; a
 * null bitmap leaves the view unchanged.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask.BitmapLoadCallback;

class ImageViewCallback extends BitmapLoadCallback {

	final TrackingImageLoader owner;
	final ImageView imageView;

	ImageViewCallback(TrackingImageLoader owner, ImageView imageView) {
		this.owner = owner;
		this.imageView = imageView;
	}

	@Override
	public void onLoadFinished(ImageLoadTask req, Bitmap bmp) {
		if (bmp != null) {
			Bitmap new_bmp = BitmapUtils
					.transform(bmp);
			if (new_bmp != null) {
				imageView.setImageBitmap(new_bmp);
				// The source is recycled only after the transformed copy is displayed; when
				// transform returns null, the original is shown and kept.
				bmp.recycle();
			} else {
				imageView.setImageBitmap(bmp);
			}
		}
	}

}
