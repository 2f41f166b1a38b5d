/*
 * Read-only group-order settings: close and start times as longs, plus the minimum amount, sold
 * amount and a notice, all kept as strings.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class OrderGroupMeta implements Serializable {

	long closeTime;
	long startTime;
	String minAmount;
	String sellAmount;
	String notice;

	public long getCloseTime() {
		return closeTime;
	}

	public long getStartTime() {
		return startTime;
	}

	public String getMinAmount() {
		return minAmount;
	}

	public String getSellAmount() {
		return sellAmount;
	}

	public String getNotice() {
		return notice;
	}
}
