/*
 * Holds a total, a next value and a list of CommentMessage items, read and written only through
 * plain getters and setters with no checks or defaults beyond Java's.
 */
package com.dormevio.zhiyue.android.model.meta.personal;

import java.util.List;

public class CommentMessageListBvo {

	int totoal;
	/**
	 * Starts at 0 and keeps whatever value was last set; the class gives it no further meaning.
	 */
	long next;
	List<CommentMessage> items;

	public int getTotoal() {
		return totoal;
	}

	public void setTotoal(int totoal) {
		this.totoal = totoal;
	}

	public long getNext() {
		return next;
	}

	public void setNext(long next) {
		this.next = next;
	}

	public List<CommentMessage> getItems() {
		return items;
	}

	public void setItems(List<CommentMessage> items) {
		this.items = items;
	}

}
