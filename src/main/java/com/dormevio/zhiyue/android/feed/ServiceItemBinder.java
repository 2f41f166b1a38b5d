/*
 * Binds one product row. bind casts the item to ProductMeta and runs DefaultViewBinder's default
 * binding first. Then ServiceListController.bindItem fills the row holder's views and click
 * handlers.
 */
package com.dormevio.zhiyue.android.feed;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

class ServiceItemBinder extends DefaultViewBinder {

	final ServiceListController serviceList;

	ServiceItemBinder(ServiceListController serviceList) {
		this.serviceList = serviceList;
	}

	@Override
	public void bind(View view, Object data) {
		onItemBound(view, (ProductMeta) data);
	}

	public void onItemBound(View view, ProductMeta meta) {

		super.bind(view, meta);

		serviceList.bindItem(view, meta);
	}
}
