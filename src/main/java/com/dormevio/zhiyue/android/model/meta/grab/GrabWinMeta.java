/*
 * Read-only outcome holding a GrabShareMeta for sharing, an integer amount and an integer result
 * code.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import java.io.Serializable;

public class GrabWinMeta implements Serializable {

	GrabShareMeta shareInfo;
	int amount;
	int result;

	public GrabShareMeta getShareInfo() {
		return shareInfo;
	}

	public int getAmount() {
		return amount;
	}

	public int getResult() {
		return result;
	}
}
