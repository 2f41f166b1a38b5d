/*
 * Read-only serializable record of one account history entry; every value is a string except the
 * integer amount, and with no setters it is filled only by parsing or code in this package.
 */
package com.dormevio.zhiyue.android.model.meta;

import java.io.Serializable;

public class AccountHistoryItem implements Serializable {

	String type;
	int amount;
	String time;
	String title;
	String seqId;
	String memo;

	public String getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public String getSeqId() {
		return seqId;
	}

	public String getMemo() {
		return memo;
	}
}
