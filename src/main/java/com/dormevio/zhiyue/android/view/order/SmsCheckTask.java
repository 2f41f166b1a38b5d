/*
 * Checks an SMS code through the model and stores the VoSendSmsResult or the caught exception.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;

class SmsCheckTask extends AsyncQueryTask<VoSendSmsResult> {
			
			final TaskHost host;
			final String code;
			
			SmsCheckTask(TaskHost host, String code) {
				this.host = host;
				this.code = code;
			}
			
			@Override
			protected void query(QueryResult queryResult) throws Exception {
				try {
					queryResult.result = host.zhiyueModel.smsCheck(code);
					// This line runs only if smsCheck did not throw, so a count of 1 marks a
					// completed check.
					queryResult.count = 1;
				} catch (Exception e) {
					queryResult.e = e;
				}
			}

		}
