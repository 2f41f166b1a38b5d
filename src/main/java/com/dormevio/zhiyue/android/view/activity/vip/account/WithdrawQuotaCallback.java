/*
 * Reads the withdraw quota for the withdraw-apply screen. It stores the quota data on the activity
 * when the code is "0", then calls the activity's show.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.model.meta.order.AccountWithdrawQuotaMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.okhttplib.a_2;
import com.okhttplib.a.e;

import java.io.IOException;

class WithdrawQuotaCallback extends
		e<AccountWithdrawQuotaMeta> {
	final VipAccountWithdrawApplyActivity activity;

	WithdrawQuotaCallback(VipAccountWithdrawApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public Class<AccountWithdrawQuotaMeta> parserResultBean() {
		return AccountWithdrawQuotaMeta.class;
	}

	@Override
	public void onResponse(a_2 httpResponse) throws IOException {
		super.onResponse(httpResponse);
		if (httpResponse != null && httpResponse.getData() != null) {
			AccountWithdrawQuotaMeta withdrawQuotaMeta = (AccountWithdrawQuotaMeta) httpResponse
					.getData();
			// A code other than "0", or null data, leaves activity.quota at its previous value,
			// but show still runs. A null response or null response data skips show entirely.
			if (StringUtils.equals(withdrawQuotaMeta.getCode(), "0")
					&& withdrawQuotaMeta.getData() != null) {
				activity.quota = withdrawQuotaMeta.getData();
			}
			activity.show();
		}
	}
}
