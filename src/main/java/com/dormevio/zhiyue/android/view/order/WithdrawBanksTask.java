/*
 * Fetches the BankInfoMeta list from the withdrawBanks call of the order account manager and
 * stores the list or the caught exception in the QueryResult.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;

import java.util.List;

class WithdrawBanksTask extends AsyncQueryTask<List<BankInfoMeta>> {

			final TaskHost host;

			WithdrawBanksTask(TaskHost host) {
				this.host = host;
			}

			@Override
			protected void query(QueryResult queryResult) throws Exception {
				try {
					queryResult.result = host.zhiyueModel.getOrderManagers().getOrderAccountManager().withdrawBanks();
				} catch (Exception e) {
					queryResult.e = e;
				}
			}
			
		}
