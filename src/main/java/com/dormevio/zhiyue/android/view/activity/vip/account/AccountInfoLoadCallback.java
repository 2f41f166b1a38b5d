/*
 * Query callback for the card-binding screen. It shows a loading message when the query begins.
 * When the query completes, it copies the returned account's bank and cardholder fields into the
 * activity and its inputs, then calls the activity's init.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class AccountInfoLoadCallback implements AsyncQueryTask.QueryCallback {
	final VipAccountCardBindActivity activity;

	AccountInfoLoadCallback(VipAccountCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handle(Exception e, Object result, int version) {
		AccountInfoMeta accountInfoMeta = (AccountInfoMeta) result;
		fillAccountInfo(e, accountInfoMeta, version);
	}

	@Override
	public void onBegin() {
		activity.showLoadingMessage(R.string.loading);
	}

	public void fillAccountInfo(Exception e, AccountInfoMeta accountInfoMeta,
			int version) {
		// Fields are filled only when the result and its bank are both non-null. A null result
		// leaves the inputs and bankId/bankName as they were. The e argument is not read here.
		if (accountInfoMeta != null && accountInfoMeta.getBank() != null) {
			activity.bankName = accountInfoMeta.getBankName();
			activity.bankId = accountInfoMeta.getBank().getId();
			((EditText) activity.findViewById(R.id.edit_card_owner_name))
					.setText(accountInfoMeta.getName());
			((EditText) activity.findViewById(R.id.edit_card_num))
					.setText(StringUtils.formatCardNumber(accountInfoMeta
							.getAccount()));
			((EditText) activity.findViewById(R.id.edit_card_owner_certId))
					.setText(accountInfoMeta.getCertId());
		}
		// init runs on every outcome, so the screen is set up whether or not prefill happened.
		activity.init();
	}
}
