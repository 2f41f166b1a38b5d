/*
 * Sets the detail activity's collect icon from a can-favor check, so that the icon is selected
 * only when the reply says the item can not be favored.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanFavorMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

class FavorStateCallback implements QueryCallback {
	final ServiceDetailInfoActivity activity;
	FavorStateCallback(ServiceDetailInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onBegin() {

	}

	@Override
	public void handle(Exception e, Object data, int retry) {
		onFavorChecked(e, (CanFavorMeta) data, retry);
	}

	// CanFavor
	public void onFavorChecked(Exception e, CanFavorMeta data, int retry) {
		// A null reply or null payload falls back to unselected, the same result as a reply that
		// allows favoring.
		if (data != null && data.getData() != null) {
			if (data.getData().isCan_favor()) {
				// add
				activity.collectIcon.setSelected(false);
			} else {
				// cancel
				activity.collectIcon.setSelected(true);
			}
		} else {
			// default
			activity.collectIcon.setSelected(false);
		}
	}

}
