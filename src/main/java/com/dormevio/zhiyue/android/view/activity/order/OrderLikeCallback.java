/*
 * Progress and result handler for a like-status task. The bar shows on begin and hides on result,
 * and a successful status is copied into the presenter's liked flag before its like buttons are
 * redrawn.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.model.manager.OrderStatusManager;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.OrderTasks;

class OrderLikeCallback implements OrderTasks.LikeStatusCallback {

	final OrderShopPresenter presenter;
	final ProgressBar progressBar;

	OrderLikeCallback(OrderShopPresenter presenter,
			ProgressBar progressBar) {
		this.presenter = presenter;
		this.progressBar = progressBar;
	}

	@Override
	public void onBegin() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResult(Exception ex, OrderStatusManager.Status status) {
		progressBar.setVisibility(View.GONE);
		// A null status without an exception also goes to the error toast, which then receives a
		// null exception.
		if (ex == null && status != null) {
			presenter.liked = status.isLiked();
			presenter.updateLikeButtons();
		} else {
			ToastUtils.showError(presenter.activity, ex);
		}
	}
}
