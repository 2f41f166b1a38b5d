/*
 * Click listener bound to one service product, which opens its detail screen.
 */
package com.dormevio.zhiyue.android.feed;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the detail page of the tapped service.
 */
@NBSInstrumented
class ServiceItemClickListener implements View.OnClickListener {
	final ServiceListController serviceList;
	final ProductMeta meta;

	ServiceItemClickListener(ServiceListController serviceList, ProductMeta meta) {
		this.serviceList = serviceList;
		this.meta = meta;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The list controller's activity and provider are passed along with this product's id, so
		// the detail screen shows it in that provider's context.
		ServiceDetailInfoActivity.start(serviceList.activity, serviceList.provider, meta.getProduct_id());
		NBSEventTraceEngine.onClickEventExit();
	}
}
