/*
 * Click listener bound to one service product, which starts that product's edit screen from the
 * list's activity.
 */
package com.dormevio.zhiyue.android.feed;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the editor for the tapped service; the list reloads when the editor returns RESULT_OK
 * (request code 10).
 */
@NBSInstrumented
class ServiceEditClickListener implements View.OnClickListener {
	final ServiceListController serviceList;
	final ProductMeta meta;

	ServiceEditClickListener(ServiceListController serviceList, ProductMeta meta) {
		this.serviceList = serviceList;
		this.meta = meta;
	}

	@Override
	public void onClick(View view) {
		// The click work is wrapped in the trace engine's enter and exit calls, and exit must
		// follow enter on every path.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// Request code 10 is passed to startForEdit; the activity's result handling has to check
		// for the same number.
		ServiceProductEditActivity.startForEdit(serviceList.activity, meta, 10);
		NBSEventTraceEngine.onClickEventExit();
	}
}
