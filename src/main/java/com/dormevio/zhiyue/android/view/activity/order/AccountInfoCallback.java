/*
 * Receives the reply to an account-info query and either opens the pay-mode screen or shows a
 * load-failure notice. Only one of the two listener fields is set, and the constructor used
 * decides which one. Both onBegin and handle test accountClickListener first and fall back to
 * clickListener, so that field picks the screen that gets the loading tip and the result. A reply
 * counts as success only when there is no exception, the meta is non-null and its code equals "0".
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountPayModeActivity;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Handles the account-info reply started by ShopAccountClickListener or AccountClickListener, and
 * opens the pay-mode screen only once the account info has loaded.
 */
class AccountInfoCallback implements AsyncQueryTask.QueryCallback {

	/**
	 * Set only by the ShopAccountClickListener constructor; the screen is reached through its
	 * listener.editActivity.
	 */
	final ShopAccountClickListener clickListener;
	final AccountClickListener accountClickListener;

	AccountInfoCallback(ShopAccountClickListener clickListener) {
		this.clickListener = clickListener;
		this.accountClickListener = null;
	}

	AccountInfoCallback(AccountClickListener clickListener) {
		this.clickListener = null;
		this.accountClickListener = clickListener;
	}

	@Override
	public void onBegin() {
		if (accountClickListener != null) {
			accountClickListener.activity.showTip(R.string.loading);
			return;
		}
		clickListener.listener.editActivity.notice(R.string.loading);
	}

	/**
	 * Casts data to AccountInfoMeta with no check, so the query must deliver that type or null;
	 * null passes the cast and is then reported as a failure.
	 */
	@Override
	public void handle(Exception ex, Object data, int requestId) {
		if (accountClickListener != null) {
			applyAccountInfo(ex, (AccountInfoMeta) data, requestId);
			return;
		}
		onResult(ex, (AccountInfoMeta) data, requestId);
	}

	public void onResult(Exception ex, AccountInfoMeta meta, int requestId) {
		if (ex == null && meta != null && StringUtils.equals(meta.getCode(),
				"0")) {
			// The pay-mode screen gets whether the account string is non-blank, so a code "0"
			// reply with no account still opens it, passing false.
			ShopAccountPayModeActivity.start(clickListener.listener.editActivity
					.getActivity(),
					clickListener.listener.editActivity.itemId,
					clickListener.listener.editActivity.onlinePayEnable,
					clickListener.listener.editActivity.shopCashPayEnable,
					StringUtils.isNotBlank(meta.getAccount()),
					5);
		} else {
			// The failure text joins the load-failed string, the exception message and the meta
			// message with no separator; a part is left out when its source object is null.
			clickListener.listener.editActivity
					.noticeMessage(clickListener.listener.editActivity
							.getString(R.string.load_data_failed)
							+ (ex != null ? ex.getMessage() : "")
							+ (meta != null ? meta.getMessage() : ""));
		}
	}

	/**
	 * Mirrors onResult with the test inverted, but reads every value from the
	 * AccountClickListener's activity.
	 */
	public void applyAccountInfo(Exception error, AccountInfoMeta r, int taskId) {
		if (error != null || r == null || !StringUtils.equals(r.getCode(), "0")) {
			accountClickListener.activity
					.showNotice(accountClickListener.activity.getString(R.string.load_data_failed) + (error != null ? error.getMessage() : "")
							+ (r != null ? r.getMessage() : ""));

		} else {
			ShopAccountPayModeActivity.start(accountClickListener.activity.getActivity(), accountClickListener.activity.itemId, accountClickListener.activity.onlinePayEnable,
					accountClickListener.activity.shopCashPayEnable, StringUtils.isNotBlank(r.getAccount()), 5);
		}
	}
}
