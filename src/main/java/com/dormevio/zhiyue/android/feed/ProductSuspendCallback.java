/*
 * Reports the result of a request that suspends or resumes one product. onBegin and onResult
 * bracket the request with the controller's scroll listener begin and end events. onResult makes
 * the tapped view clickable again and shows a toast, and on result code 0 it reloads the list.
 */
package com.dormevio.zhiyue.android.feed;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

class ProductSuspendCallback implements QueryCallback {

	final ServiceListController serviceList;
	final View view;
	final ProductMeta product;

	ProductSuspendCallback(ServiceListController serviceList, View view, ProductMeta product) {
		this.serviceList = serviceList;
		this.view = view;
		this.product = product;
	}

	@Override
	public void onBegin() {

		if (serviceList.listener != null) {
			serviceList.listener.onLoadBegin();
		}
	}

	@Override
	public void handle(Exception exception, Object data, int action) {
		// The data must be an ActionMessage (or null), otherwise the cast throws.
		onResult(exception, (ActionMessage) data, action);
	}

	public void onResult(Exception exception, ActionMessage message, int action) {
		view.setClickable(true);

		if (serviceList.listener != null) {
			serviceList.listener.onLoadEnd();
		}

		if (exception == null && message != null) {
			switch (message.getCode()) {
			case 0:
				// 已暂停
				if (!product.isSuspendedEx1()) {
					ToastUtils.show(serviceList.activity, "已停止该服务");
					// 已继续
				} else {
					ToastUtils.show(serviceList.activity, "已继续该服务");
				}

				// Reloads from the first page so the row shows its new state.
				serviceList.adapter.requestLoadMore(true);
				break;
				// 操作失败
			default:

				// A non-blank server message is shown first, and the generic failure toast follows
				// it either way.
				if (StringUtils.isNotBlank(message.getMessage())) {
					ToastUtils.show(serviceList.activity, message.getMessage());
				}
				ToastUtils.show(serviceList.activity, "操作失败");
			}
		} else {
			ToastUtils.show(serviceList.activity, "操作失败");
		}

	}
}
