/*
 * Submits bank account details for one account through the order account manager and stores either
 * the returned AccountInfoMeta or the caught exception in the QueryResult.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;

class AccountSetTask extends AsyncQueryTask<AccountInfoMeta> {
			
			final TaskHost host;
			final String accountId;
			final String bankCode;
			final String name;
			final String bankBranch;
			final String cardNo;
			final String phone;
			final String idCard;
			
			/**
			 * All seven values are kept unchanged and passed in this same order to accountSet when
			 * the task runs.
			 */
			AccountSetTask(TaskHost host, String accountId, String bankCode, String name, String bankBranch, String cardNo,
					String phone, String idCard) {
				this.host = host;
				this.accountId = accountId;
				this.bankCode = bankCode;
				this.name = name;
				this.bankBranch = bankBranch;
				this.cardNo = cardNo;
				this.phone = phone;
				this.idCard = idCard;
			}
			
			@Override
			protected void query(QueryResult queryResult) throws Exception {
				try {
					// Any Exception from accountSet is stored in queryResult.e, so it does not
					// leave query.
					queryResult.result = host.zhiyueModel.getOrderManagers().getOrderAccountManager()
							.accountSet(accountId, bankCode, name, bankBranch, cardNo, phone, idCard);
				} catch (Exception e) {
					queryResult.e = e;
				}
			}

		}
