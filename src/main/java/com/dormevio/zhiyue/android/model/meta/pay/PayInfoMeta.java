/*
 * Extends VoActionResult with a data field that holds the PayInfoDataMeta payload, read and
 * written through plain accessors.
 */
package com.dormevio.zhiyue.android.model.meta.pay;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;

public class PayInfoMeta extends VoActionResult {

	PayInfoDataMeta data;

	public PayInfoDataMeta getData() {
		return data;
	}

	public void setData(PayInfoDataMeta data) {
		this.data = data;
	}
}
