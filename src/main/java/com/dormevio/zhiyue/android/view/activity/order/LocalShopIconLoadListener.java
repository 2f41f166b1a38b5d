/*
 * Shows the shop icon decoded from a local file once the loader delivers it, as requested by
 * OrderShopPresenter.loadLocalShopIcon, and then hides the icon spinner.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapDecoder;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask.BitmapLoadCallback;

class LocalShopIconLoadListener extends BitmapLoadCallback {
	OrderShopPresenter presenter;

	ImageView iconView;

	LocalShopIconLoadListener(OrderShopPresenter presenter, ImageView iconView) {
		this.presenter = presenter;
		this.iconView = iconView;
	}

	@Override
	public void onLoadFinished(ImageLoadTask task, Bitmap bmp) {
		// A null bitmap changes nothing, so the spinner stays visible.
		if (bmp != null) {
			Bitmap reflectionBmp = BitmapDecoder.transform(bmp);
			// When transform returns a bitmap, that one is shown and the source is recycled;
			// otherwise the source itself is shown and kept.
			if (reflectionBmp != null) {
				iconView.setImageBitmap(reflectionBmp);
				bmp.recycle();
			} else {
				iconView.setImageBitmap(bmp);
			}
			presenter.activity.findViewById(R.id.shop_icon_progress_bar)
					.setVisibility(View.GONE);
		}
	}
}
