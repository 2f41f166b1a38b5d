/*
 * Read-only withdrawal record: an integer amount, an account number string and an integer status.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class OrderWithdrawMeta implements Serializable {

	int amount;
	String accountNo;
	int status;

	public int getAmount() {
		return amount;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public int getStatus() {
		return status;
	}
}
