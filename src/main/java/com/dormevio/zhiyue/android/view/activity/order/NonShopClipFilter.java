/*
 * Clip filter used by the order edit screen's clip selector. It decides acceptance only from the
 * clip's isShop() value, and accept never reads the stored activity.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.ClipSelector;

class NonShopClipFilter implements ClipSelector.ClipFilter {
	final OrderDetailEditActivity activity;

	NonShopClipFilter(OrderDetailEditActivity activity) {
		this.activity = activity;
	}

	// Shop clips are left out of the selection.
	@Override
	public boolean accept(ClipMeta clipMeta) {
		return !clipMeta.isShop();
	}
}
