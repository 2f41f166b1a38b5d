/*
 * Shows a remotely loaded shop icon, requested by OrderShopPresenter.loadShopIcon, and hides the
 * icon spinner once a bitmap arrives; a null bitmap leaves the spinner visible.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapDecoder;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask.BitmapLoadCallback;

class ShopIconLoadListener extends BitmapLoadCallback {
	OrderShopPresenter presenter;

	ImageView iconView;

	ShopIconLoadListener(OrderShopPresenter presenter, ImageView iconView) {
		this.presenter = presenter;
		this.iconView = iconView;
	}

	@Override
	public void onLoadFinished(ImageLoadTask task, Bitmap bmp) {
		
		if (bmp != null) {
			 Bitmap reflectionBmp = BitmapDecoder.transform(bmp);
		        // The source is recycled only when transform returns a bitmap; when it returns
		        // null the source itself stays in the view and must not be recycled.
		        if (reflectionBmp != null) {
		        	iconView.setImageBitmap(reflectionBmp);
		        	bmp.recycle();
		        }else {
					iconView.setImageBitmap(bmp);

		        }
			presenter.activity.findViewById(R.id.shop_icon_progress_bar)
					.setVisibility(View.GONE);
		}
	}
}
