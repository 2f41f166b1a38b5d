/*
 * Adds one data field, with a getter and setter, to whatever VoActionResult already holds; data
 * stays null until it is set.
 */
package com.dormevio.zhiyue.android.model.meta.user.master;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;

/**
 * The server's answer to the talent home page request, carrying its data.
 */
public class MasterHomeResult extends VoActionResult {

	MasterHomeData data;

	public MasterHomeData getData() {
		return data;
	}

	public void setData(MasterHomeData data) {
		this.data = data;
	}
}
