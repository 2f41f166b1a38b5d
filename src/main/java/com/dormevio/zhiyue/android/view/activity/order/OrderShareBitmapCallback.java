/*
 * Image-load callback used when sharing an order. It turns the result of loading the product image
 * into the share dialog's icon and passes the order's share text, description, name, code and URL
 * from order.getData().
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

/**
 * Shows the share dialog once the product image load ends, whether or not a bitmap was loaded.
 */
class OrderShareBitmapCallback extends BitmapRecycler.ImageLoadTask.BitmapLoadCallback {

	/**
	 * Read when the load finishes, so activity.order must be set by then.
	 */
	final OrderPlacedDetailActivity activity;

	OrderShareBitmapCallback(OrderPlacedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadFinished(BitmapRecycler.ImageLoadTask task, Bitmap bitmap) {

		// fall back to the launcher icon when no image was loaded
		Bitmap shareIcon = bitmap;
		if (shareIcon == null) {
			// This assumes ic_launcher resolves to a BitmapDrawable; any other drawable type
			// throws ClassCastException here.
			shareIcon = ((BitmapDrawable) activity.getActivity()
					.getResources().getDrawable(R.drawable.ic_launcher))
					.getBitmap();
		}
		// The share fields are read from order.getData() by key and cast to String. A missing key
		// passes null, and a non-String value throws ClassCastException.
		CommonDialogs.showShareDialog(((ZhiyueApplication) activity
				.getActivity().getApplication()), activity.getActivity(),
				activity.getLayoutInflater(), activity.getActivity()
						.getString(R.string.title_share_group_dialog),
				activity.order.getData().get("shareText"),
				activity.order.getData().get("shareDesc"),
				activity.order.getData().get("shareName"),
				activity.order.getData().get("shareCode"),
				activity.order.getData().get("shareUrl"), shareIcon);
	}

}
