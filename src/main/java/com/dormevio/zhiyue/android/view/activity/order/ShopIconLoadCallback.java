/*
 * Shows the shop icon once it loads. The bitmap is transformed, the image view's old bitmap is
 * recycled, the new one is set and the shop icon progress bar is hidden.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapDecoder;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

class ShopIconLoadCallback extends
		BitmapRecycler.ImageLoadTask.BitmapLoadCallback {

	final ProductDetailView host;
	final ImageView imageView;

	ShopIconLoadCallback(ProductDetailView host, ImageView imageView) {
		this.host = host;
		this.imageView = imageView;
	}

	@Override
	public void onLoadFinished(BitmapRecycler.ImageLoadTask task, Bitmap bitmap) {
		// A null bitmap changes nothing, so the progress bar stays visible.
		if (bitmap != null) {
			Bitmap scaled = BitmapDecoder.transform(bitmap);
			BitmapRecycler.recycleImageView(imageView);

			if (scaled != null) {
				imageView.setImageBitmap(scaled);
				// The original is recycled only after the transformed copy is set. If transform
				// returns null, the original itself is shown and kept.
				bitmap.recycle();
			} else
				imageView.setImageBitmap(bitmap);
			host.activity.findViewById(R.id.shop_icon_progress_bar)
					.setVisibility(View.GONE);
		}
	}

}
