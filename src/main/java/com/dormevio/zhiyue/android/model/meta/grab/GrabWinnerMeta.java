/*
 * Read-only winner entry, except agreed and agrees, which setters can change after the entry is
 * built. Floor and rank are kept as strings, not numbers.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import java.io.Serializable;

public class GrabWinnerMeta implements Serializable {

	String userId;
	int agreed;
	int agrees;
	String avatar;
	String name;
	int amount;
	String floor;
	String rank;

	public String getUserId() {
		return userId;
	}

	public int getAgreed() {
		return agreed;
	}

	/**
	 * The setters change this instance in place, so any list that holds the same entry sees the
	 * new value at once.
	 */
	public void setAgreed(int agreed) {
		this.agreed = agreed;
	}

	public int getAgrees() {
		return agrees;
	}

	public void setAgrees(int agrees) {
		this.agrees = agrees;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getName() {
		return name;
	}

	public int getAmount() {
		return amount;
	}

	public String getFloor() {
		return floor;
	}

	public String getRank() {
		return rank;
	}
}
