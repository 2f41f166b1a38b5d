/*
 * Requests an SMS for the given phone number through the order account manager and puts the
 * VoSendSmsResult or the caught exception into the QueryResult.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;

class AccountSmsTask extends AsyncQueryTask<VoSendSmsResult> {
			
			final TaskHost host;
			final String phone;
			
			AccountSmsTask(TaskHost host, String phone) {
				this.host = host;
				this.phone = phone;
			}
			
			@Override
			protected void query(QueryResult queryResult) throws Exception {
				try {
					// A failure here is stored in queryResult.e instead of leaving query.
					queryResult.result = host.zhiyueModel.getOrderManagers().getOrderAccountManager().accountSms(phone);
				} catch (Exception e) {
					queryResult.e = e;
				}
			}
			
		}
