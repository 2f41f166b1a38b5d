/*
 * Extends VoActionResult with a data field that holds an InfoMeta payload, set and read without
 * any checks.
 */
package com.dormevio.zhiyue.android.model.meta.pay;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;

public class PayReportRespMeta extends VoActionResult {

	InfoMeta data;

	public InfoMeta getData() {
		return data;
	}

	public void setData(InfoMeta data) {
		this.data = data;
	}
}
