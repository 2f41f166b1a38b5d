/*
 * Runnable that scrolls the product_detail view fully downward; that view must be a
 * VerticalScrollView or the cast throws.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;

class ScrollToDetailRunnable implements Runnable {

	final ProductDetailView host;

	ScrollToDetailRunnable(ProductDetailView host) {
		this.host = host;
	}

	@Override
	public void run() {
		((VerticalScrollView) host.activity
				.findViewById(R.id.product_detail)).fullScroll(View.FOCUS_DOWN);
	}

}
