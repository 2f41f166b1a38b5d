/*
 * Stores the provider returned by a query on the detail activity, then rebinds its page.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

class ProviderLoadCallback implements QueryCallback{
	final ServiceDetailInfoActivity activity;
	ProviderLoadCallback(ServiceDetailInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onBegin() {

	}

	@Override
	public void handle(Exception e, Object data, int retry) {
		onProviderLoaded(e, (ProviderRespMeta) data, retry);
	}

	public void onProviderLoaded(Exception e, ProviderRespMeta data, int retry) {
		// Any exception, null reply, nonzero code or null payload leaves the old provider and page
		// untouched.
		if (e != null || data == null || data.getCode() != 0 || data.getData() == null) {
			return;
		}

		// The provider is assigned before bindPage, because bindPage and the click listeners read
		// it from the activity.
		activity.provider = data.getData();
		activity.bindPage();
	}
}
