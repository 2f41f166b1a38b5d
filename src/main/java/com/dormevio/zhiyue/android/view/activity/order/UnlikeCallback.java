/*
 * Receives the progress of an unlike request started by OrderShopPresenter.doUnlike, in the same
 * way as LikeCallback. onBegin blocks the liked layout and shows the shared progress bar. handle
 * hides the bar; on success it clears the liked flag, stores it for the order and swaps back to
 * the like layout.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ActionTask;

class UnlikeCallback implements ActionTask.ActionCallback {
	OrderShopPresenter presenter;

	UnlikeCallback(OrderShopPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onBegin() {
		((LinearLayout) presenter.activity.findViewById(R.id.lay_liked))
				.setClickable(false);
		// progressBar is set only by initLikeState, so that method must run before any unlike
		// starts.
		presenter.progressBar.setVisibility(View.VISIBLE);
		ToastUtils.show(presenter.activity, R.string.shop_unlike_doing);
	}

	@Override
	public void handle(Exception ex, ActionMessage msg) {
		presenter.progressBar.setVisibility(View.GONE);
		// The success test matches LikeCallback's: no exception, a message and code 0.
		if (ex == null && msg != null && msg.getCode() == 0) {
			presenter.liked = false;
			((ZhiyueApplication) presenter.activity.getApplicationContext())
					.getModel().getOrderManagers()
					.getOrderStatusManager()
					.set(presenter.shopInfo.getOrderId(), presenter.liked);
			((LinearLayout) presenter.activity.findViewById(R.id.lay_liked))
					.setVisibility(View.GONE);
			((LinearLayout) presenter.activity.findViewById(R.id.lay_liked))
					.setClickable(true);
			((LinearLayout) presenter.activity.findViewById(R.id.lay_like))
					.setVisibility(View.VISIBLE);
			((LinearLayout) presenter.activity.findViewById(R.id.lay_like))
					.setClickable(true);
			// Only a successful unlike sets an activity result here; a successful like sets none.
			presenter.activity.setResult(13);
		} else {
			((LinearLayout) presenter.activity.findViewById(R.id.lay_liked))
					.setClickable(true);
			ToastUtils.showError(presenter.activity, ex);
		}
	}
}
