/*
 * Carries an AccountWithdrawQuotaDataMeta as the data payload on top of VoActionResult; data stays
 * null until set.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;

public class AccountWithdrawQuotaMeta extends VoActionResult {
   AccountWithdrawQuotaDataMeta data;

   public AccountWithdrawQuotaDataMeta getData() {
      return this.data;
   }

   public void setData(AccountWithdrawQuotaDataMeta data) {
      this.data = data;
   }
}
