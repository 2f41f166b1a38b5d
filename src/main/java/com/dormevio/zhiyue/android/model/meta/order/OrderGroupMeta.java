package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class OrderGroupMeta implements Serializable {

	long closeTime;
	long startTime;
	int minAmount;
	int sellAmount;
	String notice;

	public long getCloseTime() {
		return closeTime;
	}

	public long getStartTime() {
		return startTime;
	}

	public int getMinAmount() {
		return minAmount;
	}

	public int getSellAmount() {
		return sellAmount;
	}

	public String getNotice() {
		return notice;
	}
}
