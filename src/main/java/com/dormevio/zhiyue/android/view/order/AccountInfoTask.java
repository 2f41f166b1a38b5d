/*
 * Fetches account information for one account id through the order account manager and stores
 * either the returned meta or the caught exception in the QueryResult.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;

class AccountInfoTask extends AsyncQueryTask<AccountInfoMeta> {
			
			final TaskHost host;
			final String accountId;
			
			AccountInfoTask(TaskHost host, String accountId) {
				this.host = host;
				this.accountId = accountId;
			}

			@Override
			protected void query(QueryResult queryResult) throws Exception {
				try {
					// A failure is caught here instead of being thrown, so whoever reads the
					// result checks queryResult.e.
					queryResult.result = host.zhiyueModel.getOrderManagers().getOrderAccountManager().accountInfo(accountId);
				} catch (Exception e) {
					queryResult.e = e;
				}
			}

		}
