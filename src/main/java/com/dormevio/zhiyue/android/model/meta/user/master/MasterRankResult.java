/*
 * Adds one data field, with a getter and setter, to whatever VoActionResult holds; data stays null
 * until set.
 */
package com.dormevio.zhiyue.android.model.meta.user.master;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;

/**
 * The server's answer to the talent rank request, carrying its data.
 */
public class MasterRankResult extends VoActionResult {

	MasterRankData data;

	public MasterRankData getData() {
		return data;
	}

	public void setData(MasterRankData data) {
		this.data = data;
	}
}
