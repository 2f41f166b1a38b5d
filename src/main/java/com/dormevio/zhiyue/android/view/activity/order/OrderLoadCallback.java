/*
 * Drives the preview screen while an order item loads. On begin, the body is hidden and the
 * progress view shown; when loading ends, the code shows either an error toast or the loaded meta.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

class OrderLoadCallback implements OrderItemLoader.ItemLoadCallback {
	final OrderPlacePreviewActivity activity;

	OrderLoadCallback(OrderPlacePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.body).setVisibility(View.INVISIBLE);
	}

	@Override
	public void onLoaded(final Exception e, final OrderItemMeta meta) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		// On failure the body stays INVISIBLE. When only meta is missing, e is null at this point
		// and is passed to showError as it is.
		if (e != null || meta == null) {
			ToastUtils.showError(activity.getActivity(), e);
		} else {
			activity.findViewById(R.id.body).setVisibility(View.VISIBLE);
			activity.showOrderMeta(meta);
		}
	}
}
