/*
 * Read-only account reply that mixes identity, bank, balance and withdrawal data. account is the
 * only field that has a setter.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class AccountInfoMeta implements Serializable {

	String account;
	AccountBankInfoMeta bank;
	/**
	 * minAmount is a float while amount and withdrawTotal are ints. Comparing them widens the int
	 * to float, so 10 versus 9.5f compares as 10.0f versus 9.5f.
	 */
	float minAmount;
	/**
	 * This code is a string, unlike the int status and couponCount below, so it must be compared
	 * as text.
	 */
	String code;
	int amount;
	String message;
	String certId;
	String bankName;
	String accountType;
	String name;
	String time;
	int status;
	int couponCount;
	/**
	 * Kept as a string rather than a boolean, so callers must compare its text to decide anything.
	 */
	String showMyAdvert;
	String itemId;
	String tipUrl;
	int withdrawTotal;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public AccountBankInfoMeta getBank() {
		return bank;
	}

	public float getMinAmount() {
		return minAmount;
	}

	public String getCode() {
		return code;
	}

	public int getAmount() {
		return amount;
	}

	public String getMessage() {
		return message;
	}

	public String getCertId() {
		return certId;
	}

	public String getBankName() {
		return bankName;
	}

	public String getAccountType() {
		return accountType;
	}

	public String getName() {
		return name;
	}

	public String getTime() {
		return time;
	}

	public int getStatus() {
		return status;
	}

	public int getCouponCount() {
		return couponCount;
	}

	public String getShowMyAdvert() {
		return showMyAdvert;
	}

	public String getItemId() {
		return itemId;
	}

	public String getTipUrl() {
		return tipUrl;
	}

	public int getWithdrawTotal() {
		return withdrawTotal;
	}
}
