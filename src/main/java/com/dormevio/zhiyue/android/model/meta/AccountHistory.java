/*
 * Holds one page of account history: its entries, a next value and an e string, which is the only
 * field that can also be set.
 */
package com.dormevio.zhiyue.android.model.meta;

import java.util.List;
import java.io.Serializable;

public class AccountHistory implements Serializable {

	List<AccountHistoryItem> items;
	String e;
	String next;

	public List<AccountHistoryItem> getItems() {
		return items;
	}

	public String getE() {
		return e;
	}

	public void setE(String e) {
		this.e = e;
	}

	public String getNext() {
		return next;
	}
}
