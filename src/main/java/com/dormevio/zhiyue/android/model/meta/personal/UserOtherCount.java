/*
 * Holds two fixed counts given once in the constructor, plus their sum. Nothing can change them
 * afterwards.
 */
package com.dormevio.zhiyue.android.model.meta.personal;

public class UserOtherCount {
	private int contribs = 0;
	private int chats = 0;

	/**
	 * The arguments come chats first and then contribs, which is the reverse of the field order.
	 */
	public UserOtherCount(int chats, int contribs) {
		this.contribs = contribs;
		this.chats = chats;
	}

	public int getChats() {
		return chats;
	}

	public int getContribs() {
		return contribs;
	}

	/**
	 * Adds contribs and chats, for example 4 + 1 = 5.
	 */
	public int totalMenuCount() {
		return this.contribs + this.chats;
	}

}
