/*
 * Pairs an int result code with the PushVO it relates to; both references are fixed at
 * construction.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.model.meta.push.PushVO;

public class PushRecord {

	final int resultCode;
	final PushVO pushData;

	public PushRecord(int resultCode, PushVO pushData) {
		this.resultCode = resultCode;
		this.pushData = pushData;
	}

	public int getResultCode() {
		return resultCode;
	}

	public PushVO getPushData() {
		return pushData;
	}
}
