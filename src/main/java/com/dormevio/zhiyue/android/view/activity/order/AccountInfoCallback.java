package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountPayModeActivity;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Handles the account-info reply started by ShopAccountClickListener.
 */
class AccountInfoCallback implements AsyncQueryTask.QueryCallback {

	final ShopAccountClickListener clickListener;

	AccountInfoCallback(ShopAccountClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onBegin() {
		clickListener.listener.editActivity.notice(R.string.loading);
	}

	@Override
	public void handle(Exception ex, Object data, int requestId) {
		// The cast expects the loader to deliver an AccountInfoMeta; any other type throws
		// ClassCastException here.
		onResult(ex, (AccountInfoMeta) data, requestId);
	}

	public void onResult(Exception ex, AccountInfoMeta meta, int requestId) {
		// Success needs no exception, a non-null meta and code "0". A non-blank account is then
		// passed to the pay mode screen as true.
		if (ex == null && meta != null && StringUtils.equals(meta.getCode(),
				"0")) {
			ShopAccountPayModeActivity.start(clickListener.listener.editActivity
					.getActivity(),
					clickListener.listener.editActivity.itemId,
					clickListener.listener.editActivity.onlinePayEnable,
					clickListener.listener.editActivity.shopCashPayEnable,
					StringUtils.isNotBlank(meta.getAccount()),
					5);
		} else {
			// Both the exception message and the server message are appended when present, so
			// either part may be absent.
			clickListener.listener.editActivity
					.noticeMessage(clickListener.listener.editActivity
							.getString(R.string.load_data_failed)
							+ (ex != null ? ex.getMessage() : "")
							+ (meta != null ? meta.getMessage() : ""));
		}
	}
}
