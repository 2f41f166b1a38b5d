/*
 * Read-only reply in which every field is a string, including result and amount, so numeric use
 * needs parsing. It also carries the account number, name and bank name.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class OrderRemoveMeta implements Serializable {

	String result;
	String message;
	String accountNo;
	String name;
	String amount;
	String bankName;

	public String getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public String getName() {
		return name;
	}

	public String getAmount() {
		return amount;
	}

	public String getBankName() {
		return bankName;
	}
}
