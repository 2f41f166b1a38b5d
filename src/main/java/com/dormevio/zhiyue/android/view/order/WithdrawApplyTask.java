/*
 * Submits a withdrawal request for an account, with an account number, an amount and a remark,
 * through the order account manager. It stores the returned AccountInfoMeta or the caught
 * exception.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;

class WithdrawApplyTask extends AsyncQueryTask<AccountInfoMeta> {

			final TaskHost host;
			final String accountId; 
			final String accountNo;
			/**
			 * A boxed Float, so it may be null; it is passed to withdrawApply as it is.
			 */
			final Float amount;
			final String remark;
			
			WithdrawApplyTask(TaskHost host, String accountId, String accountNo, Float amount, String remark) {
				this.host = host;
				this.accountId = accountId;
				this.accountNo = accountNo;
				this.amount = amount;
				this.remark = remark;
			}
			
			@Override
			protected void query(QueryResult queryResult) throws Exception {
				try {
					queryResult.result = host.zhiyueModel.getOrderManagers().getOrderAccountManager().withdrawApply(accountId, accountNo, amount, remark);
				} catch (Exception e) {
					queryResult.e = e;
				}
			}
			
		}
