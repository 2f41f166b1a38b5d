/*
 * Watches the image attachment count on the customer's comment screen and shows the
 * images_reach_limit tip whenever the current count reaches or passes the total.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ImageAttachmentView;

class ProductCommentImageLimitListener implements ImageAttachmentView.ImageCountChangeListener {

	ProductCommentImageLimitListener(ProductCommentCustomerActivity parent) {
		this.activity = parent;
	}

	final ProductCommentCustomerActivity activity;

	@Override
	public void onImageCountChanged(int total, int current) {
		if (current >= total)
			activity.showTip(R.string.images_reach_limit);
	}

}
