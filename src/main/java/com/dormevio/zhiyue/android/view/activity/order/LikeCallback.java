/*
 * Receives the progress of a like request started by OrderShopPresenter.doLike. onBegin blocks the
 * like layout and shows the presenter's shared progress bar. handle hides the bar again; on
 * success it sets the presenter's liked flag, stores it for the order in the order status manager
 * and swaps the like layout for the liked one.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ActionTask;

class LikeCallback implements ActionTask.ActionCallback {
	OrderShopPresenter presenter;

	LikeCallback(OrderShopPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onBegin() {
		((LinearLayout) presenter.activity.findViewById(R.id.lay_like))
				.setClickable(false);
		presenter.progressBar.setVisibility(View.VISIBLE);
		ToastUtils.show(presenter.activity, R.string.shop_like_doing);
	}

	@Override
	public void handle(Exception ex, ActionMessage msg) {
		presenter.progressBar.setVisibility(View.GONE);
		// Success needs no exception, a message and result code 0; any other outcome, including a
		// null message, takes the error branch.
		if (ex == null && msg != null && msg.getCode() == 0) {
			presenter.liked = true;
			((ZhiyueApplication) presenter.activity.getApplicationContext())
					.getModel().getOrderManagers()
					.getOrderStatusManager()
					.set(presenter.shopInfo.getOrderId(), presenter.liked);
			((LinearLayout) presenter.activity.findViewById(R.id.lay_like))
					.setVisibility(View.GONE);
			((LinearLayout) presenter.activity.findViewById(R.id.lay_like))
					.setClickable(true);
			((LinearLayout) presenter.activity.findViewById(R.id.lay_liked))
					.setVisibility(View.VISIBLE);
			((LinearLayout) presenter.activity.findViewById(R.id.lay_liked))
					.setClickable(true);
		} else {
			((LinearLayout) presenter.activity.findViewById(R.id.lay_like))
					.setClickable(true);
			// The like layout is made clickable again here because onBegin disabled it, so the
			// user can retry.
			ToastUtils.showError(presenter.activity, ex);
		}
	}
}
