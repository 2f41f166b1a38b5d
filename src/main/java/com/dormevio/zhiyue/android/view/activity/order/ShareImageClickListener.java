/*
 * Handles a tap on an order's share control. It loads the first image of the order's first product
 * and then, once loading ends, opens the share dialog through ShareImageLoadCallback. The image is
 * loaded at 100 by 100 into a new ImageView created just for this request. The dialog itself is
 * built in the callback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareImageClickListener implements View.OnClickListener {
	final OrderPlacedListActivity.OrderItemHolder.OrderProductViewHolder holder;
	final OrderOrderMeta meta;

	ShareImageClickListener(OrderPlacedListActivity.OrderItemHolder.OrderProductViewHolder holder, OrderOrderMeta meta) {
		this.holder = holder;
		this.meta = meta;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The URL starts empty and changes only when an image is found, so the load call below
		// always gets a non-null string.
		String url = "";
		// Without products, or when the first product has no images, the URL stays empty.
		if (meta.getProducts() != null && meta.getProducts().size() > 0) {
			// Only the first product counts; with two products, the second one's images are never
			// used.
			String[] images = meta.getProducts().get(0)
					.getImages();
			// This check assumes getImages returns an array and not null.
			if (images.length > 0) {
				url = images[0];
			}
		}
		((ZhiyueApplication) holder.owner.owner.getApplication()).getImageDisplay().displayImageWithListener(url, 100, 100, new ImageView(
				holder.owner.owner.getActivity()), new ShareImageLoadCallback(this));
		NBSEventTraceEngine.onClickEventExit();
	}

}
