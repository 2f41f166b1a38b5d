/*
 * Holds a next value, a total and a list of Message2Me items. These are filled and read through
 * setters and getters that do no validation.
 */
package com.dormevio.zhiyue.android.model.meta.personal;

import java.util.List;

public class Message2MeListBvo {

	long next;
	int totoal;
	List<Message2Me> items;

	public long getNext() {
		return next;
	}

	public void setNext(long next) {
		this.next = next;
	}

	public int getTotoal() {
		return totoal;
	}

	public void setTotoal(int totoal) {
		this.totoal = totoal;
	}

	public List<Message2Me> getItems() {
		return items;
	}

	public void setItems(List<Message2Me> items) {
		this.items = items;
	}

}
