/*
 * Dialog button listener and query callback in one. The confirm click asks the product service to
 * delete the product, passing itself as the callback, and handle reacts to the reply.
 */
package com.dormevio.zhiyue.android.feed;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

/**
 * Confirmed deletion of a service: deletes it, then reloads the list, or shows why it failed.
 */
class DeleteConfirmCallback implements CommonDialogs.ViewClickListener,
		AsyncQueryTask.QueryCallback<ActionMessage> {
	final ServiceListController serviceList;
	final ProductMeta meta;

	DeleteConfirmCallback(ServiceListController serviceList, ProductMeta meta) {
		this.serviceList = serviceList;
		this.meta = meta;
	}

	@Override
	public void onClick(View view) {
		serviceList.productService.deleteProduct(meta.getProduct_id(), this);
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception e, ActionMessage result, int count) {
		// Success needs no exception, a result and code 0; then the list is reloaded.
		if (e == null && result != null && result.getCode() == 0) {
			serviceList.reload();
		} else {
			// The server's message is shown when a result came back; with no result, the fixed
			// failure text is shown.
			ToastUtils.show(serviceList.activity, result != null ? result.getMessage() : "删除失败");
		}
	}
}
