package com.dormevio.zhiyue.android.utils.bitmap;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.utils.bitmap.ImageWorker.ImageRequest;
import com.dormevio.zhiyue.android.utils.bitmap.ImageWorker.ImageRequest.ImageRequestListener;

/**
 * Displays a transformed copy of the loaded bitmap; a null bitmap leaves the view unchanged.
 */
class ImageViewCallback extends ImageRequestListener {

	final ImageLoader2 owner;
	final ImageView imageView;

	ImageViewCallback(ImageLoader2 owner, ImageView imageView) {
		this.owner = owner;
		this.imageView = imageView;
	}

	@Override
	public void onComplete(ImageRequest req, Bitmap bmp) {
		if (bmp != null) {
			Bitmap new_bmp = BitmapUtils
					.transform(bmp);
			// The source is recycled only after the view holds the new bitmap; when transform
			// returns null the original is shown and kept alive.
			if (new_bmp != null) {
				imageView.setImageBitmap(new_bmp);
				bmp.recycle();
			} else {
				imageView.setImageBitmap(bmp);
			}
		}
	}

}
